/*
 * Answers remediate requests after the same URL and access-token checks that the account, count
 * and details queries use. It then validates the request fields and replies with a success header
 * carrying code 200. The reply depends only on the configuration, the token provider and the
 * request strings.
 */
package com.zenrivio.dws.stub.dws

import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.dws.stub.common.StubUtil
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.ResponseHeader
import com.zenrivio.sdk.dws.storage.DWSConfigurations

class RemediateServiceStubImpl(
    private val mDwsConfigurations: DWSConfigurations,
    private val mAccessTokenProvider: AccessTokenProvider?
) : RemediateService {

    override fun remediate(
        remediateRequest: RemediateRequest,
        remediateListener: RemediateListener?
    ) {
        // With no listener the call returns at once without submitting work, so no checks run.
        if (null == remediateListener) return

        BackgroundWorker.submit {
            val dwsError = StubUtil.validateUrl(mDwsConfigurations.idsBaseUrl)
            if (null != dwsError) {
                remediateListener.onFailure(dwsError)
            } else {
                val dwsError = StubUtil.validateToken(mAccessTokenProvider)
                if (null != dwsError) {
                    remediateListener.onFailure(dwsError)
                    return@submit
                }

                // An empty asset id, breach reference or remediation key fails the call with
                // ERROR_BAD_REQUEST.
                if (remediateRequest.claimByReference.assetPublicId.isEmpty()
                    || remediateRequest.claimByReference.breachRefId.isEmpty()
                    || remediateRequest.remediationAttribute.remediationKey.isEmpty()
                    ) {
                    remediateListener.onFailure(DWSService.DWSError(ERROR_BAD_REQUEST,
                        "Invalid asset public id or param"))
                    return@submit
                }

                val isValidEmail = StubUtil.validateEmail(remediateRequest.claimByReference.assetPublicId)
                if(!isValidEmail) {
                    remediateListener.onFailure(DWSService.DWSError(ERROR_BAD_REQUEST,
                        "Invalid asset public id or param"))
                    return@submit
                }

                val remediateResponse = RemediateResponse(
                    ResponseHeader(
                        responseCode = 200,  //Server Response Code
                        status = "success" //Server Response Status
                    )
                )
                remediateListener.onSuccess(remediateResponse)
            }
        }
    }
}
