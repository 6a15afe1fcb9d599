/*
 * Declares the two remote calls, the eligibility check and CSID enrolment, with the builders for
 * their request bodies, plus shared keys for fetching their security tokens and the
 * subscription-change trigger value.
 */
package com.android.mcafee.tmobile.cloudservice

import com.android.mcafee.tmobile.csid.CsidEnrollmentRequest
import com.android.mcafee.tmobile.entitlement.CheckEntitlementRequest

interface TMobileApiManager {
    fun getCheckEligibility(securityHeader: Map<String, String>, transactionId: String)
    fun getCheckEntitlementRequest(transactionId: String): CheckEntitlementRequest
    fun getCsidRequest(): CsidEnrollmentRequest
    fun getCsidEnrolement(trigger: String, securityHeader: Map<String, String>)

    companion object {
        const val FETCH_CHECK_ENTITLEMENT_CSP_SECURITY_TOKEN = "CSPSecurityTokenForCheckEntitlement"
        const val FETCH_CSID_CSP_SECURITY_TOKEN = "CSPSecurityTokenForCSIDEnrolment"
        // This is the same literal that ActionTMOCheckEntitlementSuccess tests for to take its
        // subscription-change path.
        const val CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER = "subscription_change"

    }
}
