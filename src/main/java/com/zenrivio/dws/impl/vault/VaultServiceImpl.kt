/*
 * Implements the vault operations of VaultService by building request models, sending them
 * asynchronously with Retrofit's enqueue, and turning replies into VaultService result types for
 * the caller's listener. Each public method first calls the listener's onProgress and then issues
 * one request. Add and update route through vaultPatchApi, with a header value from
 * AccessTokenInterceptor.getToken, when a non-empty OTP token is supplied, and through vaultApi
 * otherwise. Only status 200 counts as success; other codes go to DWSUtility.notifyErrorListener,
 * and transport failures become a DWSError built from the throwable. Add and delete also report
 * each outcome to a new VaultAnalyticsTracker after the listener has been told.
 */
package com.zenrivio.dws.impl.vault

import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.dws.impl.common.DWSUtility
import com.zenrivio.dws.impl.vault.analytics.VaultAnalyticsTracker
import com.zenrivio.dws.impl.vault.cloudservices.AddAssetRequest
import com.zenrivio.dws.impl.vault.cloudservices.AddAssetResponseModel
import com.zenrivio.dws.impl.vault.cloudservices.AssetOwnerDetailModel
import com.zenrivio.dws.impl.vault.cloudservices.GetAssetsResponseModel
import com.zenrivio.dws.impl.vault.cloudservices.Meta
import com.zenrivio.dws.impl.vault.cloudservices.UpdateAssetRequestModel
import com.zenrivio.dws.impl.vault.cloudservices.UpdateMetaModel
import com.zenrivio.dws.impl.vault.cloudservices.VaultApi
import com.zenrivio.dws.impl.vault.cloudservices.VaultPatchApi
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_INTERNAL
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no mutable state of its own; the three constructor dependencies are shared by every call,
 * and add, delete, update and list requests are all scoped to dwsConfigurations.vaultName.
 */
internal class VaultServiceImpl(
    private val dwsConfigurations: DWSConfigurations,
    private val vaultApi: VaultApi,
    private val vaultPatchApi: VaultPatchApi
) :
    VaultService {

    companion object {
        /**
         * Only this exact status is treated as success, so other 2xx codes such as 201 or 204 fall
         * into the error branch of every callback.
         */
        const val RESPONSE_OK = 200
        const val TAG = "DWS.VaultSvc"
    }

    /**
     * Chooses one of four endpoints from two independent tests: a non-null, non-empty OTP token
     * selects vaultPatchApi with the wrapped token as an extra argument, and a non-empty assetKey
     * selects the overload that carries the key. For example, a null token with key "k" goes to
     * vaultApi.addAsset(vaultName, "k", body). The call is only built here; addAsset enqueues it.
     */
    private fun addAssetCall(
        addAssetRequest: AddAssetRequest,
        assetKey: String,
        otpAccessToken: String?
    ): Call<AddAssetResponseModel> {
        val call: Call<AddAssetResponseModel> = if (otpAccessToken != null && otpAccessToken.isNotEmpty()) {
            val assetOtpTokenHeaderValue = AccessTokenInterceptor.getToken(otpAccessToken)
            if (assetKey.isNotEmpty()) {
                vaultPatchApi.addAsset(dwsConfigurations.vaultName, assetKey, addAssetRequest, assetOtpTokenHeaderValue)
            } else {
                vaultPatchApi.addAsset(dwsConfigurations.vaultName, addAssetRequest, assetOtpTokenHeaderValue)
            }
        } else {
            if (assetKey.isNotEmpty()) vaultApi.addAsset(dwsConfigurations.vaultName, assetKey, addAssetRequest)
            else vaultApi.addAsset(dwsConfigurations.vaultName, addAssetRequest)
        }
        return call
    }

    /**
     * Skips silently when no listener was supplied, so callers may pass null and the request still
     * completes without any callback.
     */
    private fun notifySuccessListener(listener: VaultService.AssetListener?, response: VaultService.AssetResponse?) {
        listener?.let {
            it.onSuccess(response)
        }
    }

    /**
     * Returns null for a null body, which callers pass on as onSuccess(null) rather than as an
     * error. The monitor state is ENABLED only when meta.dwsMonitor equals ENABLED's value
     * ignoring case; any other string maps to DISABLED. The asset type is set to EMAIL whatever
     * the reply contains, and missing created or lastUpdated timestamps become empty strings.
     */
    private fun toAssetResponse(responseModel: AddAssetResponseModel?): VaultService.AssetResponse? {
        if (responseModel == null) {
            DWSLogger.d(TAG, "onResponseReceived Asset response is null")
            return null
        } else {
            DWSLogger.d(TAG, "onResponseReceived Asset response is not null")
        }
        val enabled = VaultService.DWSMonitor.ENABLED
        val dwsMonitor =
            if (enabled.value.equals(responseModel.meta.dwsMonitor, ignoreCase = true)) enabled
            else VaultService.DWSMonitor.DISABLED
        val assetMeta =
            VaultService.AssetMeta(
                VaultService.AssetType.EMAIL,
                dwsMonitor,
                responseModel.meta.ownerValidated,
                responseModel.meta.tags
            )
        val assetMetaResponse = VaultService.AssetMetaResponse(
            assetMeta,
            responseModel.meta.created ?: "",
            responseModel.meta.lastUpdated ?: "",
            responseModel.meta.ownerPublicId
        )
        return VaultService.AssetResponse(
            assetMetaResponse,
            responseModel.name,
            responseModel.value,
            responseModel.publicId,
            responseModel.key
        )
    }

    /**
     * Converts each asset through toAssetResponse and keeps only non-null results, so the output
     * list can be shorter than responseModel.assets while keeping their order.
     */
    private fun toGetAssetsResponse(responseModel: GetAssetsResponseModel): VaultService.GetAssetsResponse {
        val vaultName = responseModel.vaultName
        val assetList = mutableListOf<VaultService.AssetResponse>()
        val assets: List<AddAssetResponseModel> = responseModel.assets
        assets.forEach { addAssetResponseModel ->
            val assetResponse = toAssetResponse(addAssetResponseModel)
            assetResponse?.let { assetList.add(assetResponse) }
        }
        return VaultService.GetAssetsResponse(vaultName, assetList)
    }

    /**
     * Maps the SDK request onto the wire model, converting monitor state and asset type to their
     * value strings. A null key is passed on as empty, which makes addAssetCall pick the overload
     * without a key.
     */
    override fun addAsset(request: VaultService.AssetRequest, listener: VaultService.AssetListener?) {

        DWSLogger.d(
            TAG, "addAsset: called type:" +
                    "${request.meta.assetType}, state:${request.meta.monitorState}"
        )

        // Signalled before the request is even built, so the listener sees onProgress ahead of any
        // result callback.
        listener?.onProgress()

        val requestBody = AddAssetRequest(
            Meta(
                dwsMonitor = request.meta.monitorState.value,
                type = request.meta.assetType.value,
                ownerValidated = request.meta.ownerValidated,
                tags = request.meta.tags
            ),
            value = request.value,
            name = request.name
        )

        addAssetCall(requestBody, request.key ?: "", request.otpAccessToken).enqueue(
            object : Callback<AddAssetResponseModel> {

                override fun onFailure(call: Call<AddAssetResponseModel>, aThrowable: Throwable) {
                    DWSLogger.e(TAG, "[FAILED]addAsset: onFailure: Throwable:$aThrowable, ")

                    // Falls back to toString when the throwable has no message, so both the
                    // listener and analytics get a non-null reason here.
                    val reason = aThrowable.message ?: aThrowable.toString()
                    DWSUtility.notifyErrorListener(listener, DWSService.DWSError(msg = reason))
                    // A new tracker is created per event, and the event is keyed by the asset
                    // value, not by any id.
                    VaultAnalyticsTracker().sendVaultAdditionCompleteEvent(request.value, false, reason)
                }

                override fun onResponse(
                    call: Call<AddAssetResponseModel>,
                    response: Response<AddAssetResponseModel>
                ) {
                    val responseCode = response.code()
                    DWSLogger.i(TAG, "addAsset: onResponse: Code:$responseCode")
                    // Defaults describe failure; only the 200 branch flips the status, and the
                    // reason stays empty on success.
                    var analyticsSuccessStatus = false
                    var analyticsFailureReason = ""
                    if (responseCode != RESPONSE_OK) {
                        // The DWSError returned by notifyErrorListener supplies the analytics
                        // reason; a null errorMsg is recorded as an empty string.
                        val dwsError = DWSUtility.notifyErrorListener(listener, response)
                        analyticsFailureReason = dwsError.errorMsg ?: ""
                    } else {
                        analyticsSuccessStatus = true
                        val responseBody = response.body()
                        // A 200 with no body still counts as success for analytics, while the
                        // listener receives onSuccess(null).
                        val assetResponse = toAssetResponse(responseBody)
                        notifySuccessListener(listener, assetResponse)
                    }

                    // Sent after the listener has been notified, in both the success and the error
                    // branch.
                    VaultAnalyticsTracker().sendVaultAdditionCompleteEvent(
                        request.value,
                        analyticsSuccessStatus, analyticsFailureReason
                    )
                }
            })
    }

    /**
     * Deletes by public id through vaultApi only, with no OTP path. The reply is read as the same
     * model as add and converted with toAssetResponse, and analytics are keyed by assetPublicId
     * rather than by the asset value.
     */
    override fun deleteAsset(assetPublicId: String, listener: VaultService.AssetListener?) {

        DWSLogger.d(TAG, "deleteAsset: called")
        listener?.onProgress()

        vaultApi.deleteAsset(dwsConfigurations.vaultName, assetPublicId).enqueue(
            object : Callback<AddAssetResponseModel> {

                override fun onFailure(call: Call<AddAssetResponseModel>, aThrowable: Throwable) {
                    DWSLogger.e(TAG, "[FAILED]deleteAsset: onFailure Throwable:$aThrowable")

                    val reason = aThrowable.message ?: aThrowable.toString()
                    DWSUtility.notifyErrorListener(listener, DWSService.DWSError(msg = reason))
                    VaultAnalyticsTracker().sendVaultRemoveCompleteEvent(assetPublicId, false, reason)
                }

                override fun onResponse(
                    call: Call<AddAssetResponseModel>,
                    response: Response<AddAssetResponseModel>
                ) {

                    val responseCode = response.code()
                    DWSLogger.i(TAG, "deleteAsset: onResponse Code:$responseCode")
                    var analyticsSuccessStatus = false
                    var analyticsFailureReason = ""
                    if (responseCode != RESPONSE_OK) {
                        val dwsError = DWSUtility.notifyErrorListener(listener, response)
                        analyticsFailureReason = dwsError.errorMsg ?: ""
                    } else {
                        analyticsSuccessStatus = true
                        val assetResponse = toAssetResponse(response.body())
                        notifySuccessListener(listener, assetResponse)
                    }

                    VaultAnalyticsTracker().sendVaultRemoveCompleteEvent(
                        assetPublicId, analyticsSuccessStatus,
                        analyticsFailureReason
                    )
                }
            })
    }

    /**
     * Unlike the other operations, the listener is required, the request carries no vault name,
     * and no analytics are sent.
     */
    override fun getAssetOwnerId(getAssetOwnerIdListener: VaultService.GetAssetOwnerIdListener) {

        DWSLogger.d(TAG, "getAssetOwnerId: called")
        getAssetOwnerIdListener.onProgress()

        vaultApi.getAssetOwnerId().enqueue(object : Callback<AssetOwnerDetailModel> {

            override fun onFailure(call: Call<AssetOwnerDetailModel>, aThrowable: Throwable) {
                DWSLogger.e(TAG, "[FAILED]getAssetOwnerId: onFailure: Throwable:$aThrowable, ")
                // Passes the throwable message straight through, so the error message may be null
                // here, unlike add and delete which fall back to toString.
                DWSUtility.notifyErrorListener(
                    getAssetOwnerIdListener,
                    DWSService.DWSError(msg = aThrowable.message)
                )
            }

            override fun onResponse(
                call: Call<AssetOwnerDetailModel>,
                response: Response<AssetOwnerDetailModel>
            ) {
                val responseCode = response.code()
                DWSLogger.i(TAG, "getAssetOwnerId: onResponse: Code:$responseCode")
                if (responseCode != RESPONSE_OK) {
                    DWSUtility.notifyErrorListener(getAssetOwnerIdListener, response)
                } else {
                    val assetOwnerDetailModel = response.body()
                    // A 200 with a missing body or a null ownerPublicOd yields onSuccess(null)
                    // rather than an error.
                    val ownerPublicId = assetOwnerDetailModel?.ownerPublicOd
                    val assetOwnerResponse =
                        if (ownerPublicId != null) VaultService.AssetOwnerResponse(ownerPublicId) else null
                    getAssetOwnerIdListener.onSuccess(assetOwnerResponse)
                }
            }
        })
    }

    /**
     * Always uses vaultApi. It forwards the caller's ETag and optional filters, and converts type
     * and monitor state to their value strings only when present, leaving them null otherwise.
     */
    override fun getAssets(
        getAssetsRequest: VaultService.GetAssetsRequest,
        getAssetsListener: VaultService.GetAssetsListener
    ) {

        val header = getAssetsRequest.headerBuilder
        val queryParam = getAssetsRequest.urlQueryBuilder

        DWSLogger.d(
            TAG, "getAssets: called eTag:${getAssetsRequest.headerBuilder.getETag()}, " +
                    "state:${queryParam.getType()}, ${queryParam.getMonitorState()}"
        )

        getAssetsListener.onProgress()

        vaultApi.getAssets(
            dwsConfigurations.vaultName,
            header.getETag(),
            queryParam.getType()?.value,
            queryParam.getMonitorState()?.value,
            queryParam.getTag()
        )
            .enqueue(object : Callback<GetAssetsResponseModel> {

                override fun onFailure(call: Call<GetAssetsResponseModel>, aThrowable: Throwable) {
                    DWSLogger.e(TAG, "[FAILED]getAssets: onFailure: Throwable:$aThrowable, ")
                    DWSUtility.notifyErrorListener(
                        getAssetsListener,
                        DWSService.DWSError(msg = aThrowable.message)
                    )
                }

                override fun onResponse(
                    call: Call<GetAssetsResponseModel>,
                    response: Response<GetAssetsResponseModel>
                ) {
                    val responseCode = response.code()
                    DWSLogger.i(TAG, "getAssets: onResponse: Code:$responseCode")
                    if (responseCode != RESPONSE_OK) {
                        DWSUtility.notifyErrorListener(getAssetsListener, response)
                    } else {
                        val getAssetsResponseModel = response.body()
                        // Unlike the single-asset calls, a 200 with no body is treated as a
                        // failure here, not as onSuccess(null).
                        if (getAssetsResponseModel != null) {
                            val assetsResponse = toGetAssetsResponse(getAssetsResponseModel)
                            getAssetsListener.onSuccess(assetsResponse)
                        } else {
                            // Handle Error
                            val errorBody: ResponseBody? = response.errorBody()
                            DWSLogger.e(TAG, "notifyListener: Error:$errorBody")
                            // Tries to parse a server error from errorBody first. When there is no
                            // error body, or parsing yields null, an internal error is built from
                            // ERROR_INTERNAL's code, -1 and the HTTP message, so onFailure always
                            // receives a non-null error.
                            val errorFromServer = if (errorBody != null) {
                                DWSUtility.getDwsError(errorBody, responseCode)
                            } else {
                                null
                            }

                            val dwsError = errorFromServer
                                ?: DWSUtility.getDwsError(ERROR_INTERNAL.errorCode, -1, response.message())

                            getAssetsListener.onFailure(dwsError)
                        }
                    }
                }
            })
    }

    /**
     * Builds a partial update in which monitor state and asset type are optional and become null
     * when absent. As in addAsset, a non-empty OTP token routes the call through vaultPatchApi
     * with the token header; otherwise vaultApi is used. No analytics are sent for updates.
     */
    override fun updateAsset(updateAssetRequest: VaultService.UpdateAssetRequest, listener: VaultService.AssetListener?) {

        DWSLogger.d(TAG, "updateAssets: called state:${updateAssetRequest.assetMeta.monitorState}")
        listener?.onProgress()

        val updateAssetRequestModel = UpdateAssetRequestModel(
            meta = UpdateMetaModel(
                dwsMonitor = updateAssetRequest.assetMeta.monitorState?.value,
                type = updateAssetRequest.assetMeta.assetType?.value,
                ownerValidated = updateAssetRequest.assetMeta.ownerValidated,
                tags = updateAssetRequest.assetMeta.tags
            ),
            name = updateAssetRequest.name,
            value = updateAssetRequest.value,
            key = updateAssetRequest.key
        )

        // Copied to a local so the null check lets Kotlin smart-cast it to non-null for isNotEmpty
        // and getToken.
        val with = updateAssetRequest.otpAccessToken
        val call = if (with != null && with.isNotEmpty()) {
            vaultPatchApi.updateAsset(dwsConfigurations.vaultName,
                updateAssetRequest.publicId, updateAssetRequestModel, AccessTokenInterceptor.getToken(with)
            )
        } else {
            vaultApi.updateAsset(dwsConfigurations.vaultName, updateAssetRequest.publicId, updateAssetRequestModel)
        }

        call.enqueue(object : Callback<AddAssetResponseModel> {

                override fun onFailure(call: Call<AddAssetResponseModel>, aThrowable: Throwable) {
                    DWSLogger.e(TAG, "[FAILED]updateAssets: onFailure: Throwable:$aThrowable, ")
                    // As in getAssetOwnerId, the possibly null message is passed straight through.
                    DWSUtility.notifyErrorListener(listener, DWSService.DWSError(msg = aThrowable.message))
                }

                override fun onResponse(
                    call: Call<AddAssetResponseModel>,
                    response: Response<AddAssetResponseModel>
                ) {
                    val responseCode = response.code()
                    DWSLogger.i(TAG, "updateAssets: onResponse: Code:$responseCode")
                    if (responseCode != RESPONSE_OK) {
                        DWSUtility.notifyErrorListener(listener, response)
                    } else {
                        val addAssetResponseModel = response.body()
                        // A 200 with no body reaches the listener as onSuccess(null).
                        notifySuccessListener(listener, toAssetResponse(addAssetResponseModel))
                    }
                }
            })
    }
}
