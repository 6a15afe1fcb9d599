/*
 * Implements the data provider by handing every read and write to AppStateManager, except
 * authentication, which asks LedgerManager whether the user_authenticated state is present. No
 * value is held in this class, so each property read returns the current stored state. A setter
 * takes effect for later reads through its matching property, for example setCsidEnrolementActive
 * followed by csidEnrolementStatus.
 */
package com.android.mcafee.tmobile.providers

import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class ExternalDataProviderImpl @Inject constructor(
    val appStateManager: AppStateManager,
    val ledgerManager: LedgerManager,
    val userInfoProvider: UserInfoProvider
) : ExternalDataProvider {
    /**
     * No property in this provider reads this flag back.
     */
    override fun setCheckEligibilityCallRequired(value: Boolean) {
        appStateManager.setTMOCheckEligibilityRequired(value)
    }

    /**
     * Read back through isCSIDEnrolementCompleted.
     */
    override fun setCsidEnrolementDone(enrolementDone: Boolean) {
        appStateManager.setTmoCsidEnrolmentDone(enrolementDone)
    }

    /**
     * Read back through csidEnrolementStatus.
     */
    override fun setCsidEnrolementActive(enrolementActive: Boolean) {
        appStateManager.setTmoCsidEnrolmentActive(enrolementActive)
    }

    /**
     * No property in this provider reads this flag back.
     */
    override fun setCsidProfileCreated(profileCreated: Boolean) {
        appStateManager.setTmoCsidProfileCreated(profileCreated)
    }

    /**
     * No property in this provider reads the feature name back.
     */
    override fun setTMobileFeatureName(value: String) {
        appStateManager.setTmoFeatureName(value)
    }

    /**
     * Read back through TMobileFeatureType.
     */
    override fun setTMobileFeaturetype(value: String) {
        appStateManager.setTmoFeatureType(value)
    }

    /**
     * Read back through upsellEligibleStatus; both use the show-upsell-upgrade state.
     */
    override fun setTMobileUpsellEligible(showUpsellUpgrade: Boolean) {
        appStateManager.setShowUpsellUpgrade(showUpsellUpgrade)
    }

    override var isTMobilePremiumUser: Boolean
        get() = appStateManager.isTMOPremiumUser()
        set(value) = appStateManager.setTMOPremiumUser(value)

    /**
     * True only when LedgerManager holds the user_authenticated state; the only member not backed
     * by AppStateManager.
     */
    override val isUserAuthenticated: Boolean
        get() = ledgerManager.isStatePresent("user_authenticated")
    override val phoneNumber: String
        get() = appStateManager.getOtpPhoneNumber()
    override val affid: String
        get() = appStateManager.getAffId()
    override var partnerCustomerId: String
        get() = appStateManager.getPartnerCustomerId()
        set(value) = appStateManager.setPartnerCustomerId(value)
    override val dailingcode: Int
        get() = appStateManager.getDialingCode()
    override val eulaAcceptedDate: String
        get() = appStateManager.getEulaAcceptedDate()
    override val upsellEligibleStatus: Boolean
        get() = appStateManager.getShowUpsellUpgrade()
    override val csidEnrolementStatus: Boolean
        get() = appStateManager.isTmoCsidEnrolmentActive()
    override val isCSIDEnrolementCompleted: Boolean
        get() = appStateManager.isTmoCsidEnrolmentDone()
    override val USerEmail: String
        get() = appStateManager.getEmail()
    override val TMobileFeatureType: String
        get() = appStateManager.getTmoFeatureType()
}
