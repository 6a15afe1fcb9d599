/*
 * Simulates the vault service with generated asset data. Every public call submits a task to
 * BackgroundWorker that first checks the vault base URL and then the access token through
 * StubUtil, stopping at the first error. Calls that pass get fake responses built by
 * buildAssetResponse, either from the request's own values or, for listings, from generateAssets.
 * addAsset, deleteAsset and updateAsset take a nullable listener and do nothing when it is null.
 * getAssets takes the number of assets to return from the request's eTag header.
 */
package com.zenrivio.dws.stub.vault

import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.dws.stub.common.StubUtil
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * accessTokenProvider is passed unchanged to StubUtil.validateToken on every call; this class
 * never reads it directly.
 */
class VaultServiceStubImpl(
    private val dwsConfigurations: DWSConfigurations,
    private val accessTokenProvider: AccessTokenProvider?
) : VaultService {

    /**
     * The one input string fills assetPublicId, ownerPublicId, storePublicId and value, so all
     * four are always equal. The created and modified times are fixed strings, and tag is null
     * unless one is passed in.
     */
    private fun buildAssetResponse(
        meta: VaultService.AssetMeta,
        value: String,
        tag: String? = null
    ): VaultService.AssetResponse {
        val metaResponse = VaultService.AssetMetaResponse(
            meta = meta,
            created = "1234567890",
            modified = "9876543210",
            tag = tag
        )
        return VaultService.AssetResponse(
            metaResponse = metaResponse,
            assetPublicId = value,
            ownerPublicId = value,
            storePublicId = value,
            value = value
        )
    }

    /**
     * Monitor state alternates, starting at ENABLED. For count 3 you get email0 enabled, email1
     * disabled and email2 enabled, each using its address as both value and tag. A count of zero
     * or less gives an empty range, so the list is empty.
     */
    private fun generateAssets(count: Int): VaultService.GetAssetsResponse {
        val enable =
            VaultService.AssetMeta(type = VaultService.AssetType.EMAIL, monitorState = VaultService.DWSMonitor.ENABLED)
        val disable =
            VaultService.AssetMeta(type = VaultService.AssetType.EMAIL, monitorState = VaultService.DWSMonitor.DISABLED)
        var meta = enable
        val assets = ArrayList<VaultService.AssetResponse>()
        for (i in 0 until count) {
            val value = "email$i@email.com"
            val asset = buildAssetResponse(meta = meta, value = value, tag = value)
            assets.add(asset)
            // enable and disable differ only in monitorState, which is enough for this comparison
            // to tell them apart.
            if (meta == enable) {
                meta = disable
            } else {
                meta = enable
            }
        }
        return VaultService.GetAssetsResponse("mms", assets)
    }

    /**
     * Uses the request's meta and value as given, with no tag.
     */
    private fun toAssetResponse(request: VaultService.AssetRequest): VaultService.AssetResponse {
        return buildAssetResponse(meta = request.meta, value = request.value)
    }

    override fun addAsset(
        addAssetRequest: VaultService.AssetRequest,
        listener: VaultService.AssetListener?
    ) {
        // With no listener there is nothing to report to, so no task is submitted and no checks
        // run.
        if (listener == null) {
            return
        }
        BackgroundWorker.submit(Runnable {
            // A URL error or a token error is reported and stops the run.
            var error = StubUtil.validateUrl(dwsConfigurations.vaultBaseUrl)
            error?.let {
                listener.onFailure(it)
                return@Runnable
            }
            error = StubUtil.validateToken(accessTokenProvider)
            error?.let {
                listener.onFailure(it)
                return@Runnable
            }
            // Only the asset value is validated. On success the request is echoed back through
            // toAssetResponse.
            if (!StubUtil.validateEmail(addAssetRequest.value)) {
                listener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid Email address")
                )
            }else {
                listener.onSuccess(toAssetResponse(addAssetRequest))
            }
        })
    }

    override fun deleteAsset(
        assetPublicId: String,
        listener: VaultService.AssetListener?
    ) {
        if (listener == null) {
            return
        }
        BackgroundWorker.submit(Runnable {
            var error = StubUtil.validateUrl(dwsConfigurations.vaultBaseUrl)
            error?.let {
                listener.onFailure(it)
                return@Runnable
            }
            error = StubUtil.validateToken(accessTokenProvider)
            error?.let {
                listener.onFailure(it)
                return@Runnable
            }
            // The public id goes through the email validator, which matches generateAssets using
            // email strings as assetPublicId. Success reports null, not an asset.
            if (!StubUtil.validateEmail(assetPublicId)) {
                listener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid asset public id")
                )
            }else{
                listener.onSuccess(null)
            }
        })
    }

    /**
     * There is no null guard here. onProgress fires before any check, so the listener gets a
     * progress call even when the call then fails.
     */
    override fun getAssetOwnerId(getAssetOwnerIdListener: VaultService.GetAssetOwnerIdListener) {
        BackgroundWorker.submit(Runnable {
            getAssetOwnerIdListener.onProgress()
            var error = StubUtil.validateUrl(dwsConfigurations.vaultBaseUrl)
            error?.let {
                getAssetOwnerIdListener.onFailure(it)
                return@Runnable
            }
            error = StubUtil.validateToken(accessTokenProvider)
            error?.let {
                getAssetOwnerIdListener.onFailure(it)
                return@Runnable
            }
            getAssetOwnerIdListener.onSuccess(VaultService.AssetOwnerResponse("some-owner-id"))
        })
    }

    override fun getAssets(
        getAssetsRequest: VaultService.GetAssetsRequest,
        getAssetsListener: VaultService.GetAssetsListener
    ) {
        // The count is parsed on the caller's thread before the task is submitted. A null eTag
        // gives 5; "12" gives 12; "abc" prints the stack trace and gives 5; "-3" gives -3, which
        // produces an empty list.
        val count: Int = getAssetsRequest.headerBuilder.eTag?.let {
            try {
                it.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                5
            }
        } ?: 5
        BackgroundWorker.submit(Runnable {
            var error = StubUtil.validateUrl(dwsConfigurations.vaultBaseUrl)
            error?.let {
                getAssetsListener.onFailure(it)
                return@Runnable
            }
            error = StubUtil.validateToken(accessTokenProvider)
            error?.let {
                getAssetsListener.onFailure(it)
                return@Runnable
            }
            val response: VaultService.GetAssetsResponse = generateAssets(count)
            getAssetsListener.onSuccess(response)
        })
    }

    override fun updateAsset(
        updateAssetRequest: VaultService.UpdateAssetRequest,
        listener: VaultService.AssetListener?
    ) {
        if (listener == null) {
            return
        }
        BackgroundWorker.submit(Runnable {
            var error = StubUtil.validateUrl(dwsConfigurations.vaultBaseUrl)
            error?.let {
                listener.onFailure(it)
                return@Runnable
            }
            error = StubUtil.validateToken(accessTokenProvider)
            error?.let {
                listener.onFailure(it)
                return@Runnable
            }

            // A null value skips the email check, while a non-null value must pass it.
            updateAssetRequest.value?.let {
                if (!StubUtil.validateEmail(it)) {
                    listener.onFailure(
                        DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid Email address")
                    )
                    return@Runnable
                }
            }
            // The type is always EMAIL whatever the request says. A null monitorState defaults to
            // ENABLED.
            val type: VaultService.AssetType = VaultService.AssetType.EMAIL
            val monitorState = updateAssetRequest.assetMeta.monitorState ?: VaultService.DWSMonitor.ENABLED
            val meta = VaultService.AssetMeta(type = type, monitorState = monitorState)
            // A null value becomes "", so all the id fields and value in the response are empty
            // strings.
            listener.onSuccess(buildAssetResponse(meta = meta, value = updateAssetRequest.value ?: ""))
        })
    }
}
