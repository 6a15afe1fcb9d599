/*
 * Each FTM action casts its application to this type to get injected.
 */
package com.zenrivio.financialtrasactionmonitoring.dagger

/**
 * Implemented by the application: hands the FTM actions their [FTMComponent].
 */
interface FTMComponentProvider {
    fun getFTMComponent(): FTMComponent
}
