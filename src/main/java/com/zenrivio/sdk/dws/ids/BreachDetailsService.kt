/*
 * Declares the breach lookup contract: operations for a user's breaches, an account's breaches, a
 * breach count, breach details and sensitive breach details, plus access to a RemediateService.
 * Each operation takes a request data class and a listener, and the listener's onSuccess receives
 * that operation's response. Every request carries an APIHeaderContext. Only the user-breaches and
 * sensitive-details requests also carry an Authentication.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable
import com.zenrivio.sdk.dws.DWSService
import kotlinx.parcelize.Parcelize

interface BreachDetailsService : DWSService {

    fun getRemediateService(): RemediateService

    /**
     * Every onSuccess in these listeners takes a nullable response, so implementations must handle
     * a null result.
     */
    interface UserBreachesListener : DWSService.BaseListener {
        fun onSuccess(userBreachesResponse: UserBreachesResponse?)
    }

    interface AccountBreachesListener : DWSService.BaseListener {
        fun onSuccess(accountBreachesResponse: AccountBreachesResponse?)
    }

    interface BreachDetailsListener : DWSService.BaseListener {
        fun onSuccess(breachDetailsResponse: BreachDetailsResponse?)
    }

    interface SensitiveBreachDetailsListener : DWSService.BaseListener {
        fun onSuccess(sensitiveBreachDetailsResponse: SensitiveBreachDetailsResponse?)
    }

    interface BreachesCountListener : DWSService.BaseListener {
        fun onSuccess(breachCountResponse: BreachCountResponse?)
    }

    /**
     * Being Parcelable, a page reference can be stored in a Bundle and passed back later to fetch
     * the next page.
     */
    @Parcelize
    data class PageReference(val pageReference: String) : Parcelable

    data class Authentication(val token: String, val transactionId: String)

    /**
     * pageReference defaults to null, so a request built without one omits paging.
     */
    data class UserBreachesRequest(
        val claim: Claim,
        val authorization: Authentication,
        val apiHeaderContext: APIHeaderContext,
        val pageReference: PageReference? = null
    )

    data class Claim(val value: String, val type: Type)

    data class BreachCountRequest(val claim: Claim, val apiHeaderContext: APIHeaderContext)

    /**
     * typeAsString holds the wire form of each value, which can differ from the constant name:
     * BREACH_REF_Id maps to "BreachRefId".
     */
    enum class Type(val typeAsString: String) {
        EMAIL("email"),
        BREACH_REF_Id("BreachRefId"),
        PHONE("phone")
    }

    /**
     * Unlike UserBreachesRequest, this request has no Claim or Authentication, only paging and
     * header context.
     */
    data class AccountBreachesRequest(
        val pageReference: PageReference?,
        val apiHeaderContext: APIHeaderContext
    )

    data class BreachDetailsRequest(
        val claimByReference: ClaimByReference,
        val apiHeaderContext: APIHeaderContext
    )

    /**
     * Carries the same ClaimByReference as BreachDetailsRequest, plus an Authentication.
     */
    data class SensitiveBreachDetailRequest(
        val claimByReference: ClaimByReference,
        val authorization: Authentication,
        val apiHeaderContext: APIHeaderContext
    )

    data class ClaimByReference(val breachRefId: String, val assetPublicId: String)

    @Parcelize
    data class BreachCountResponse(val responseHeader: ResponseHeader, val totalBreaches: Int) :
        Parcelable

    /**
     * traceId is required, while clientContext may be null.
     */
    data class APIHeaderContext(
        val traceId: String,
        val clientContext: String?
    )

    fun getUserBreaches(
        userBreachesRequest: UserBreachesRequest,
        userBreachesListener: UserBreachesListener
    )

    fun getBreachCount(
        breachCountRequest: BreachCountRequest,
        breachCountListener: BreachesCountListener
    )

    fun getAccountBreaches(
        accountBreachesRequest: AccountBreachesRequest,
        accountBreachesListener: AccountBreachesListener
    )

    fun getBreachDetails(
        breachDetailsRequest: BreachDetailsRequest,
        breachDetailsListener: BreachDetailsListener
    )

    fun getSensitiveBreachDetails(
        sensitiveBreachDetailRequest: SensitiveBreachDetailRequest,
        sensitiveBreachDetailsListener: SensitiveBreachDetailsListener
    )
}
