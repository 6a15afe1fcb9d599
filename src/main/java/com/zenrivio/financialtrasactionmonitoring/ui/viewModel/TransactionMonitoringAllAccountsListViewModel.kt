/*
 * Backs the all-accounts screen. It keeps the linked bank accounts and the provider icons as
 * Compose state. It asks for deletes and fetches by publishing events on the Command bus, and
 * reads or writes the stored account count and feature config through AppStateManager. Each
 * request method creates a fresh MutableLiveData, passes it inside the published event and returns
 * it. The caller then observes that LiveData for the Bundle that the event's handler fills in.
 * getProviderAccountIds turns a FastLink JSON response into the id list that fetchProviderAccounts
 * takes.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse
import com.zenrivio.financialtrasactionmonitoring.data.provider.FtmProviderAccountsRequestModel
import com.zenrivio.financialtrasactionmonitoring.event.EventDeleteFtmAccount
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderAccounts
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderIcon
import com.zenrivio.financialtrasactionmonitoring.model.FastLinkResponseModel
import com.zenrivio.financialtrasactionmonitoring.model.Sites
import javax.inject.Inject

class TransactionMonitoringAllAccountsListViewModel @Inject constructor(
    context: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(context) {

      var mStateManager: AppStateManager = mStateManager

    var bankAccountsList = mutableStateOf<List<Accounts>>(arrayListOf())
    var bankAccountsListValue = bankAccountsList

    var bankProviderIconsList = mutableStateOf<List<FtmProviderIconResponse>>(arrayListOf())
    /**
     * bankProviderIconsValue is the same state object as bankProviderIconsList, and nothing in
     * this class writes to either.
     */
    var bankProviderIconsValue = bankProviderIconsList

    /**
     * Always returns true after swapping in the new list.
     */
    fun bindAllBankAccountsList(accounts: List<Accounts>) : Boolean {
        bankAccountsListValue.value = accounts
        return true
    }

    fun deleteBankAccount(accountId: String): LiveData<Bundle> {
        // A new LiveData on each call means each caller observes only the result of its own
        // request.
        val data = MutableLiveData<Bundle>()
        Command.publish(EventDeleteFtmAccount(accountId, data))
        return data
    }

    fun getFTMAccountsList(): LiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        Command.publish(EventFetchFtmAccountsList(data))
        return data
    }

    fun fetchProviderAccounts(providerAccounts: ArrayList<String>): LiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        Command.publish(
            EventFetchFtmProviderAccounts(
                ftmProviderAccountsRequestModel = FtmProviderAccountsRequestModel(
                    providerAccountId = providerAccounts
                ), data
            )
        )
        return data
    }

    fun updateBankAccountsList(accounts: List<Accounts>) {
        // Stores only the count, not the accounts themselves. getAllBankAccountsCount reads it
        // back, so saving three accounts here later yields 3.
        mStateManager.setFtmBankAccountsCount(accounts.size)
    }

    fun getAllBankAccountsCount(): Int {

        return mStateManager.getFtmBankAccountsCount()
    }

    fun getFTMProviderIcon(providerId: Int): LiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        Command.publish(EventFetchFtmProviderIcon(providerId, data))
        return data
    }


    fun getFeaturesPlanMetaData(): String {
        // Any exception, including from malformed metadata JSON, is caught and gives an empty
        // string, and so does a missing FTM plan entry or config.
        return try {
            val featuresPlanMetadata: FeaturesPlanMetadata =
                Gson().fromJson(
                    mStateManager.getFeaturesMetadata(),
                    FeaturesPlanMetadata::class.java
                )

            featuresPlanMetadata.getPlanMetadata().getFinancialTransactionMonitoring()?.getFtmConfig() ?: ""
        } catch (e : Exception){
            ""
        }
    }

    fun getProviderAccountIds(fastLinkResponse: String): ArrayList<String> {

        val array = arrayListOf<String>()

        val gson = Gson().fromJson(fastLinkResponse, FastLinkResponseModel::class.java)

        // When the data object is absent or the site list is null or empty, the method returns an
        // empty list at once.
        if (gson.getData() != null && !gson.getData()?.getSites().isNullOrEmpty()) {

            // Sites whose provider id is null are skipped, so the result can be shorter than the
            // site list.
            gson.getData()?.getSites()?.forEach { site: Sites ->
                site.getProviderId()
                    ?.let {
                        // Each provider id passes through toInt() and then toString() before it is
                        // added.
                        array.add(it.toInt().toString())
                    }
            }
        } else {
            return arrayListOf()
        }

        return array

    }
}
