/*
 * Offers text checks for the over-limit entry fields, and every method here looks only at whether
 * its input is empty. The validate methods return true for empty input. isLargeDepositValid and
 * isBillChangedValid return true for non-empty input, so for the same text each pair gives
 * opposite answers.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class FinancialMonitoringOverLimitSetOverLimitViewModel @Inject constructor(
    context: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(context) {
    var mStateManager: AppStateManager = mStateManager


    fun validateLargePurchase(input: String): Boolean {
        return input.isEmpty()    }

    fun validateLargeDeposit(input: String): Boolean {
        return input.isEmpty()    }

    fun validateBillChanged(input: String): Boolean {
        return input.isEmpty()    }

    fun validateSubChanged(input: String): Boolean {
        return input.isEmpty()
    }

    /**
     * Input made only of spaces is not empty, so it counts as valid here.
     */
    fun isLargeDepositValid(input: String): Boolean {
        return input.isNotEmpty()
    }

    fun isBillChangedValid(input: String): Boolean {
        return input.isNotEmpty()    }


}
