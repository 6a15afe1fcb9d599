/*
 * Chooses between the plan comparison and the upsell catalog from the build's partner setting and
 * the ledger, then navigates there.
 */
package com.android.mcafee.navigation

import androidx.navigation.NavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager

/**
 * Opens the purchase flow.
 */
object UpsellNavigationHelper {

    /** ConfigManager key naming the partner of a partner build; empty in the app's own build. */
    const val CONFIG_PARTNER_ID = "PARTNER_ID"

    /**
     * A partner's user (a partner build, or a carrier user verified by phone number) buys through
     * the partner and sees the plan comparison; everyone else gets the upsell catalog, told the
     * [trigger], whether it comes from onboarding and the encoded deep link to return to.
     */
    @JvmStatic
    fun navigateToPurchaseWithPartnerCheck(
        navController: NavController,
        ledgerManager: LedgerManager,
        configManager: ConfigManager,
        trigger: String,
        isFromOnboarding: String,
        encodedDeepLink: String
    ) {
        // Either condition alone makes a partner user. A ConfigManager without PARTNER_ID returns
        // the empty default.
        val isPartnerUser = configManager.getString(CONFIG_PARTNER_ID, "").isNotEmpty() ||
            ledgerManager.isStatePresent("phone_verification_done")
        // Example: in the app's own build, with "phone_verification_done" in the ledger, the
        // comparison screen opens and trigger, isFromOnboarding and encodedDeepLink are not
        // passed.
        val uri = if (isPartnerUser) NavigationUri.URI_COMPARE_PLAN_SCREEN.uri
            else NavigationUri.URI_UPSELL_CATALOG_SCREEN.getUri(trigger, isFromOnboarding, encodedDeepLink)
        navController.navigate(uri)
    }
}
