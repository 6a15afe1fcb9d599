/*
 * Starts an account deletion by publishing an EventDeleteFtmAccount that carries the id and a
 * fresh MutableLiveData. It returns that LiveData so the caller can observe whatever Bundle is
 * later posted into it.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.event.EventDeleteFtmAccount
import javax.inject.Inject

/**
 * The remove-account sheet of the accounts list: removes one linked account.
 */
class RemoveAccountBottomSheetViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context) {

    /**
     * Each call makes its own LiveData, so results of separate deletions never mix; nothing is
     * posted to it here.
     */
    fun deleteBankAccount(accountId: String): LiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        EventDeleteFtmAccount(accountId, data).publish()
        return data
    }
}
