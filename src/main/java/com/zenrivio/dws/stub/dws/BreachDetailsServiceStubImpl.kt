/*
 * Answers BreachDetailsService calls with responses built from BreachUtils and local helpers,
 * after a chain of checks on configuration, credentials and request fields. Every public query
 * method wraps its work in BackgroundWorker.submit and reports through its listener from inside
 * that block, and each path ends in exactly one onFailure or onSuccess call. The checks run in a
 * fixed order: first the idsBaseUrl from DWSConfigurations through StubUtil.validateUrl, then
 * either the shared AccessTokenProvider or the authorization carried in the request, then the
 * request's own fields. The content of a response does not depend on request values beyond those
 * checks.
 */
package com.zenrivio.dws.stub.dws

import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.dws.stub.common.BreachUtils
import com.zenrivio.dws.stub.common.StubUtil
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.ERROR_UNAUTHORIZED
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.ids.AccountBreachesResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsResponseHeader
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.RemediationInfo
import com.zenrivio.sdk.dws.ids.RemediationStatus
import com.zenrivio.sdk.dws.ids.ResponseHeader
import com.zenrivio.sdk.dws.ids.SensitiveBreachDetailsResponse
import com.zenrivio.sdk.dws.ids.UserBreachesResponse
import com.zenrivio.sdk.dws.storage.DWSConfigurations

/**
 * mAccessTokenProvider may be null; StubUtil.validateToken then fails, with ERROR_UNAUTHORIZED,
 * every call that checks it.
 */
class BreachDetailsServiceStubImpl(
    private val mDwsConfigurations: DWSConfigurations,
    private val mAccessTokenProvider: AccessTokenProvider?
) : BreachDetailsService {

    /**
     * Three BreachDetails entries from BreachUtils.getBreachDetails, with indexes 0 to 2.
     */
    private fun createUserBreachesResponse(): UserBreachesResponse {
        return BreachUtils.getBreachDetails(3)
    }

    /**
     * Pairs three BreachInfo entries with three RemediationInfo entries from
     * createRemediationInfoList, under a header with code 200 and status "success".
     */
    private fun createAccountBreachesResponse(): AccountBreachesResponse {
        val breachDetailsResponseHeader =
            BreachDetailsResponseHeader(
                200,
                "success",
                "2d659226-a575-4f1e-ae8c-fa58261f4492",
                null
            )

        val breachInfoNewList = BreachUtils.getBreachInfoNew(3)
        val remediationInfoList = createRemediationInfoList()

        val accountBreachesResponse = AccountBreachesResponse(
            breachDetailsResponseHeader, breachInfoNewList, remediationInfoList
        )

        return accountBreachesResponse
    }

    /**
     * Copies every entry of the sensitiveBreachInfo of a UserBreachesResponse built with a count
     * of 3, then three indexed RemediationInfo entries, into a response that uses the header from
     * createResponseHeader.
     */
    private fun createSensitiveBreachDetailsResponse(): SensitiveBreachDetailsResponse {
        val sensitiveBreachDetailsResponse = SensitiveBreachDetailsResponse(
            responseHeader = createResponseHeader()
        )
        val breachDetailsList = BreachUtils.getBreachDetails(3)
        breachDetailsList.sensitiveBreachInfo.forEach {
            sensitiveBreachDetailsResponse.add(it)
        }
        val remediationInfoList = BreachUtils.getRemediationInfo(3)
        remediationInfoList.forEach {
            sensitiveBreachDetailsResponse.add(it)
        }
        return sensitiveBreachDetailsResponse
    }

    /**
     * Uses getBreachDetailList rather than getBreachDetails, so the entries carry the address,
     * SSN, bank account and password flags and the "some-brech-id" reference.
     */
    private fun createBreachDetailsResponse(): BreachDetailsResponse {
        val breachDetailsResponse = BreachDetailsResponse(
            responseHeader = createResponseHeader()
        )

        val breachDetailsList = BreachUtils.getBreachDetailList(3)
        breachDetailsList.forEach {
            breachDetailsResponse.add(it)
        }
        val remediationInfoList = BreachUtils.getRemediationInfo(3)
        remediationInfoList.forEach {
            breachDetailsResponse.add(it)
        }
        return breachDetailsResponse
    }

    /**
     * Unlike BreachUtils.getRemediationInfo, every entry here is the same: id "breachrefid" and
     * one "password" status marked SHOWN. The count defaults to 3, and zero gives an empty list.
     */
    private fun createRemediationInfoList(count: Int = 3): MutableList<RemediationInfo> {
        val remediationInfoList = mutableListOf<RemediationInfo>()

        for (index in 0 until count) {
            remediationInfoList.add(
                RemediationInfo(
                    "breachrefid",
                    mutableListOf(
                        RemediationStatus(
                            key = "password",
                            status = RemediateService.Status.SHOWN.value
                        )
                    )
                )
            )
        }
        return remediationInfoList
    }

    private fun createResponseHeader(): ResponseHeader {
        return ResponseHeader(
            responseCode = 200,  //Server Response Code
            status = "success", //Server Response Status
            id = "2d659226-a575-4f1e-ae8c-fa58261f4492" //DWS Request Id
        )
    }

    /**
     * The count in the response is always 1, whatever the request holds.
     */
    private fun createBreachCountResponse(): BreachCountResponse {
        val responseHeader = createResponseHeader()
        return BreachCountResponse(responseHeader, 1)
    }

    /**
     * Fails on a bad idsBaseUrl or a missing access token, and otherwise succeeds with
     * createAccountBreachesResponse; the request fields are not examined.
     */
    override fun getAccountBreaches(
        accountBreachesRequest: AccountBreachesRequest,
        accountBreachesListener: AccountBreachesListener
    ) {
        BackgroundWorker.submit {
            val dwsError = StubUtil.validateUrl(mDwsConfigurations.idsBaseUrl)
            if (null != dwsError) {
                accountBreachesListener.onFailure(dwsError)
            } else {
                val dwsError = StubUtil.validateToken(mAccessTokenProvider)
                if (null != dwsError) {
                    accountBreachesListener.onFailure(dwsError)
                    return@submit
                } else {
                    val accountBreachDetailsList =
                        createAccountBreachesResponse()
                    accountBreachesListener.onSuccess(accountBreachDetailsList)
                }
            }
        }
    }

    override fun getBreachCount(
        breachCountRequest: BreachCountRequest,
        breachCountListener: BreachesCountListener
    ) {
        BackgroundWorker.submit {
            val dwsError = StubUtil.validateUrl(mDwsConfigurations.idsBaseUrl)
            if (null != dwsError) {
                breachCountListener.onFailure(dwsError)
            } else {
                val dwsError = StubUtil.validateToken(mAccessTokenProvider)
                if (null != dwsError) {
                    breachCountListener.onFailure(dwsError)
                    return@submit
                }

                // An empty claim value is rejected only for BREACH_REF_Id claims; other claim
                // types go on to the email check.
                if (breachCountRequest.claim.type == Type.BREACH_REF_Id) {
                    if (breachCountRequest.claim.value.isEmpty() == true) {
                        breachCountListener.onFailure(
                            DWSService.DWSError(
                                ERROR_BAD_REQUEST,
                                "Invalid breach ref id"
                            )
                        )
                        return@submit
                    }
                }

                // The email check runs for every claim type but only fails the call for EMAIL
                // claims, so an EMAIL claim with an empty value ends here with "Invalid email id".
                val isValidEmail = StubUtil.validateEmail(breachCountRequest.claim.value)
                if (breachCountRequest.claim.type == Type.EMAIL && !isValidEmail) {
                    breachCountListener.onFailure(
                        DWSService.DWSError(
                            ERROR_BAD_REQUEST,
                            "Invalid email id"
                        )
                    )
                    return@submit
                }

                val breachCountResponse = createBreachCountResponse()
                breachCountListener.onSuccess(breachCountResponse)
            }
        }
    }

    override fun getBreachDetails(
        breachDetailsRequest: BreachDetailsRequest,
        breachDetailsListener: BreachDetailsListener
    ) {
        BackgroundWorker.submit {
            val dwsError = StubUtil.validateUrl(mDwsConfigurations.idsBaseUrl)
            if (null != dwsError) {
                breachDetailsListener.onFailure(dwsError)
            } else {
                val dwsError = StubUtil.validateToken(mAccessTokenProvider)
                if (null != dwsError) {
                    breachDetailsListener.onFailure(dwsError)
                    return@submit
                } else {

                    // Both claimByReference fields must be non-empty; if either one is empty the
                    // call fails with ERROR_BAD_REQUEST "invalid param".
                    if (breachDetailsRequest.claimByReference.assetPublicId.isEmpty()
                        || breachDetailsRequest.claimByReference.breachRefId.isEmpty()
                    ) {
                        breachDetailsListener.onFailure(
                            DWSService.DWSError(
                                ERROR_BAD_REQUEST,
                                "invalid param"
                            )
                        )
                    } else {

                        val breachDetailsResponse = createBreachDetailsResponse()
                        breachDetailsListener.onSuccess(breachDetailsResponse)
                    }

                }
            }
        }
    }

    /**
     * Each call builds a new RemediateServiceStubImpl that shares this instance's configuration
     * and token provider.
     */
    override fun getRemediateService(): RemediateService {
        return RemediateServiceStubImpl(mDwsConfigurations, mAccessTokenProvider)
    }

    override fun getSensitiveBreachDetails(
        sensitiveBreachDetailRequest: SensitiveBreachDetailRequest,
        sensitiveBreachDetailsListener: SensitiveBreachDetailsListener
    ) {
        BackgroundWorker.submit {
            val dwsError = StubUtil.validateUrl(mDwsConfigurations.idsBaseUrl)
            if (null != dwsError) {
                sensitiveBreachDetailsListener.onFailure(dwsError)
            } else {
                // This method checks the token and transactionId in the request's authorization
                // instead of calling StubUtil.validateToken, so a null mAccessTokenProvider does
                // not fail it.
                if (sensitiveBreachDetailRequest.authorization.token.isEmpty()
                    || sensitiveBreachDetailRequest.authorization.transactionId.isEmpty()
                ) {
                    sensitiveBreachDetailsListener.onFailure(
                        DWSService.DWSError(
                            ERROR_UNAUTHORIZED,
                            "invalid token"
                        )
                    )
                } else {
                    if (sensitiveBreachDetailRequest.claimByReference.assetPublicId.isEmpty()
                        || sensitiveBreachDetailRequest.claimByReference.breachRefId.isEmpty()
                    ) {
                        sensitiveBreachDetailsListener.onFailure(
                            DWSService.DWSError(
                                ERROR_BAD_REQUEST,
                                "invalid param"
                            )
                        )
                    } else {
                        val sensitiveBreachDetailsResponse = createSensitiveBreachDetailsResponse()
                        sensitiveBreachDetailsListener.onSuccess(sensitiveBreachDetailsResponse)
                    }
                }
            }
        }
    }

    override fun getUserBreaches(
        userBreachesRequest: UserBreachesRequest,
        userBreachesListener: UserBreachesListener
    ) {
        BackgroundWorker.submit {
            val dwsError = StubUtil.validateUrl(mDwsConfigurations.idsBaseUrl)
            if (null != dwsError) {
                userBreachesListener.onFailure(dwsError)
            } else {
                // As in getSensitiveBreachDetails, authorization comes from the request: an empty
                // token or transactionId gives ERROR_UNAUTHORIZED before any claim check.
                if (userBreachesRequest.authorization.token.isEmpty()
                    || userBreachesRequest.authorization.transactionId.isEmpty()
                ) {
                    userBreachesListener.onFailure(
                        DWSService.DWSError(
                            ERROR_UNAUTHORIZED,
                            "OTP Token is invalid"
                        )
                    )
                } else {

                    // Only EMAIL claims are validated; any other claim type, even with an empty
                    // value, goes straight to the three-entry success response.
                    if (userBreachesRequest.claim.type == Type.EMAIL) {
                        val isValidEmail = StubUtil.validateEmail(userBreachesRequest.claim.value)
                        if (!isValidEmail) {
                            userBreachesListener.onFailure(
                                DWSService.DWSError(
                                    ERROR_BAD_REQUEST,
                                    "Invalid email id"
                                )
                            )
                            return@submit
                        }
                    }

                    val userBreachDetailsList = createUserBreachesResponse()
                    userBreachesListener.onSuccess(userBreachDetailsList)
                }
            }
        }
    }
}
