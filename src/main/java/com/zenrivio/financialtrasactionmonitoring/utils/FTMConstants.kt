package com.zenrivio.financialtrasactionmonitoring.utils

/**
 * Values of the transaction monitoring plan configuration.
 */
object FTMConstants {

    /** The ftm_config of the plans that also monitor investment and loan accounts. */
    const val FTM_ULTIMATE_PLAN = "ultimate"

    /**
     * Whether the plan's ftm_config (features metadata) is the ultimate one.
     */
    fun isFtmUltimatePlan(ftmConfig: String?): Boolean = FTM_ULTIMATE_PLAN.equals(ftmConfig, ignoreCase = true)
}
