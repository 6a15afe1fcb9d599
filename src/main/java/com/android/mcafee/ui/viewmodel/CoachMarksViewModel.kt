/*
 * Builds the card list for the unlock-more-protection coach mark from feature-visibility checks
 * and publishes it through one state flow held by the view model. Each call to
 * unlockMoreProtectCardList rebuilds the list from scratch, pushes it into the lazily created flow
 * and returns that same flow. As a result, repeated calls update one observable rather than
 * handing out new ones.
 */
package com.android.mcafee.ui.viewmodel

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ui.framework.R

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
class CoachMarksViewModel @Inject constructor(
    val context: Application,
    val featureManager: FeatureManager
) : AndroidViewModel(context) {

    private fun isEmailMonitoringVisible() : Boolean {
        return featureManager.isFeatureVisible(Feature.EMAIL_MONITORING)
    }

    private fun isSafeBrowsingVisible() : Boolean {
        return featureManager.isFeatureVisible(Feature.SAFE_BROWSING)
    }

    private fun  isTmoPremiumUser() : Boolean {
        return featureManager.isTMOPremiumUser()
    }

    // Flow holding the cards shown in the "unlock more protection" coach mark
    private val cardListLazy: Lazy<MutableStateFlow<ArrayList<ProtectMoreCompose>>> =
        lazy { MutableStateFlow(ArrayList<ProtectMoreCompose>()) }

    /**
     * The flow is created on first access, so it holds an empty list until
     * unlockMoreProtectCardList first emits.
     */
    private fun getCardListFlow(): MutableStateFlow<ArrayList<ProtectMoreCompose>> =
        cardListLazy.value

    private fun isVpnVisible() : Boolean {
        return featureManager.isFeatureVisible(Feature.VPN)
    }


    /**
     * Cards are added in a fixed order: VPN, identity monitoring, safe browsing, then more devices
     * for TMO premium users. For example, with only VPN and safe browsing visible the list holds
     * those two cards in that order, and with none visible it is empty.
     */
    fun unlockMoreProtectCardList() : MutableStateFlow<ArrayList<ProtectMoreCompose>> {
        val cardsList = ArrayList<ProtectMoreCompose>()
        val resources = context.resources
        if(isVpnVisible())
            cardsList.add(ProtectMoreCompose(resources.getString(R.string.secure_vpn),  "",
                resources.getColor(R.color.secure_vpn_coachmark_card_bg)))

        if(isEmailMonitoringVisible())
            cardsList.add(ProtectMoreCompose(resources.getString(R.string.identity_monitoring),  "",
                resources.getColor(R.color.identity_scan_coach_mark_card_bg)))

        if(isSafeBrowsingVisible())
            cardsList.add(ProtectMoreCompose(resources.getString(R.string.coach_mark_safe_browsing),  "",
            resources.getColor(R.color.safe_browsing_coach_mark_card_bg)))

        if(isTmoPremiumUser())
            cardsList.add(ProtectMoreCompose(resources.getString(R.string.protect_more_devices),  "",
            resources.getColor(R.color.dashboard_menu_protect_more_device_normal)))

        // tryEmit on a MutableStateFlow never suspends and replaces the current value, so it
        // always succeeds here.
        getCardListFlow().tryEmit(cardsList)
        return getCardListFlow()
    }

}
