/*
 * Gives the FAQ screen its two question-and-answer entries, built from string resources, and
 * publishes a click analytics event for a chosen FAQ. The resources property reads from the
 * Application each time it is used, so the texts follow the app's current configuration.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.ui.R
import javax.inject.Inject

class TransactionMonitoringFaqViewModel @Inject constructor(
    context: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(context) {

    var mStateManager: AppStateManager = mStateManager
    val yodleeURL = "https://www.yodlee.com/company/secure-data"
    val resources: Resources get() = getApplication<Application>().resources

    /**
     * Row model for one FAQ entry. toString prints all three fields, and shouldShowHyperLinkText
     * is set true only for the second entry that getTransactionsData builds.
     */
    data class TransactionMonitoringFAQItem(

        var FaqTitle: String = "",
        var FaqDesc: String = "",
        var shouldShowHyperLinkText: Boolean = false

    ) {
        override fun toString(): String {
            return "TransactionMonitoringFAQItem(FaqTitle=$FaqTitle, FaqDesc=$FaqDesc, shouldShowHyperLinkText=$shouldShowHyperLinkText)"
        }
    }


    fun getTransactionsData(context: Context): List<TransactionMonitoringFAQItem> {
        // The order is fixed: index 0 is the what-is entry and index 1 is the safe-and-secure
        // entry with the link flag set.
        val dataList = arrayListOf<TransactionMonitoringFAQItem>()

        dataList.add(
            TransactionMonitoringFAQItem(
                FaqTitle = resources.getString(R.string.what_is_ftm),
                FaqDesc = resources.getString(R.string.what_is_ftm_desc),
                false
            )
        )

        //Safe and Secure
        dataList.add(
            TransactionMonitoringFAQItem(
                FaqTitle = resources.getString(R.string.safe_and_secure_text),
                FaqDesc = resources.getString(R.string.safe_and_secure_desc),
                true
            )
        )

        return dataList
    }
  

    /**
     * The index goes straight into the label, so 1 gives actionType "faq_1". There is no range
     * check, so any Int is sent as it is.
     */
    fun sendFTMFactorClickActionAnalytics(index: Int) {

        TransactionMonitoringActionAnalytics(
            actionName = "pps_ftm_factor_click",
            feature = "id_protection",
            artifact = "engagement",
            location = "ftm_faqs",
            actionMechanism = "success",
            actionType = "faq_" + index
        ).publish()

    }

}
