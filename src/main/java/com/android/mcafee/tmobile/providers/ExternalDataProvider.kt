/*
 * Declares the user and account state this module reads and writes, such as phone number, partner
 * customer id, upsell eligibility, CSID enrolment flags and premium status.
 */
package com.android.mcafee.tmobile.providers

interface ExternalDataProvider {
    val phoneNumber: String
    val affid: String
    var partnerCustomerId: String
    val dailingcode: Int
    val eulaAcceptedDate: String
    val upsellEligibleStatus: Boolean
    val csidEnrolementStatus: Boolean
    val isCSIDEnrolementCompleted: Boolean
    val USerEmail: String
    val TMobileFeatureType: String
    /**
     * One of only two mutable properties here, so callers can both read and change premium status.
     */
    var isTMobilePremiumUser: Boolean
    val isUserAuthenticated: Boolean

    fun setTMobileUpsellEligible(showUpsellUpgrade: Boolean)

    fun setTMobileFeaturetype(value: String)

    fun setTMobileFeatureName(value: String)

    fun setCsidProfileCreated(profileCreated: Boolean)

    fun setCsidEnrolementActive(enrolementActive: Boolean)

    fun setCsidEnrolementDone(enrolementDone: Boolean)
    fun setCheckEligibilityCallRequired(value: Boolean)
}
