/*
 * UnenrollTransactionMonitoringBottomSheet implements this and hands itself to its composable as
 * the click target.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

/**
 * The two answers of the turn-off sheet, handled by its fragment.
 */
interface UnenrollMonitoringInterfaceImpl {
    fun keepMonitoringClick()

    fun unEnrollClick()
}
