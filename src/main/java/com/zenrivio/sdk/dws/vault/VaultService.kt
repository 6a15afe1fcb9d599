package com.zenrivio.sdk.dws.vault

import android.os.Parcelable
import com.zenrivio.sdk.dws.DWSService
import kotlinx.parcelize.Parcelize

interface VaultService : DWSService {

    /**
     * Request object for the add asset api
     */
    data class AssetRequest (
            val meta: AssetMeta,
            val value: String,
            val name: String?,
            val key: String?=null,
            val otpAccessToken: String? = null
    )

    /**
     * Request object for the edit asset api
     */
    data class UpdateAssetRequest(
            val publicId : String,
            val assetMeta: UpdateAssetMeta,
            val value : String?=null,
            val name: String?=null,
            val key : String?=null,
            val otpAccessToken: String? = null
    )

    /**
     * Shared by the add request and the parsed response, so it must stay Parcelable;
     * ownerValidated and tags are optional and null when absent.
     */
    @Parcelize
    data class AssetMeta(
            val assetType: AssetType,
            val monitorState: DWSMonitor,
            val ownerValidated: Boolean? = null,
            val tags: List<String>? = null
    ) : Parcelable

    @Parcelize
    data class AssetResponse(
            val meta: AssetMetaResponse,
            val name: String?,
            val value: String?,
            val publicId : String,
            val key : String? = null


    ) : Parcelable

    @Parcelize
    data class AssetMetaResponse(
            val assetMeta: AssetMeta,
            val created : String,
            val lastUpdated : String,
            val ownerPublicId:String?=null
    ) : Parcelable

    /**
     * Each request owns its own builders; both start with every field null, and a null getter
     * result means that filter or header was never set.
     */
    class GetAssetsRequest {
        /**
         * Exposed as a val so callers configure the request through the builder's chained setters
         * rather than replacing the builder.
         */
        val headerBuilder : GetAssetHeaderBuilder = GetAssetHeaderBuilder()
        val urlQueryBuilder : GetUrlQueryBuilder = GetUrlQueryBuilder()

        class GetUrlQueryBuilder {
            private var mAssetType: AssetType? = null
            private var mDwsMonitor: DWSMonitor? = null
            private var mTag: String? = null

            /**
             * set the tag value
             * @param tag  - set the tag
             * @return - {@link GetUrlQueryBuilder} instance
             */
            fun setTag(tag: String): GetUrlQueryBuilder {
                // An empty tag is ignored rather than stored, so a previously set tag survives a
                // later call with "" and getTag() stays null if no non-empty tag was ever given.
                if(tag.isNotEmpty()) {
                    this.mTag = tag
                }
                return this
            }

            /**
             * set the asset type
             * @param assetType - set the asset type
             * @return - {@link GetUrlQueryBuilder} instance
             */
            fun setAssetType(assetType: AssetType): GetUrlQueryBuilder {
                this.mAssetType = assetType
                return this
            }

            /**
             * set the dws monitor value
             * @param dwsMonitor - set the dws monitor value
             * @return - {@link GetUrlQueryBuilder} instance
             */

            fun setDwsMonitor(dwsMonitor: DWSMonitor): GetUrlQueryBuilder {
                this.mDwsMonitor = dwsMonitor
                return this
            }

            /**
             * get the tag
             */
            fun getTag() : String? {
                return mTag
            }

            /**
             * get the type
             */
            fun getType() : AssetType? {
                return mAssetType
            }

            /**
             * get the monitor state
             */
            fun getMonitorState() : DWSMonitor? {
                return mDwsMonitor
            }
        }


        class GetAssetHeaderBuilder {
            private var mETag: String? = null

            /**
             * set the etag value, ignored when empty
             * @param eTag  - set the etag
             * @return - {@link GetAssetHeaderBuilder} instance
             */
            fun addETag(eTag: String): GetAssetHeaderBuilder {
                // Same rule as setTag: an empty value never overwrites an earlier ETag, so there
                // is no way to clear it once set short of a new builder.
                if(eTag.isNotEmpty()) {
                    this.mETag = eTag
                }
                return this
            }

            /**
             * Get the etag value
             */
            fun getETag() : String? {
                return mETag
            }
        }

    }

    /**
     * The assets list holds AssetResponse values, which is why that class and its nested metadata
     * are Parcelable too.
     */
    @Parcelize
    data class GetAssetsResponse(val vaultName : String, val assets: List<AssetResponse>) : Parcelable

    data class AssetOwnerResponse(val ownerPublicId: String)

    /**
     * Enum value to represent different asset types
    */
    enum class AssetType(val value: String) {
        /**
         * The string value, not the enum name, carries the wire form; EMAIL maps to "Email" with a
         * capital letter.
         */
        EMAIL("Email")
    }

    /**
     * Enum value to represent different monitor states
     * 1. ENABLED
     * 2. DISABLED
     */
    enum class DWSMonitor(val value: String) {
        /**
         * Wire values are lower case, unlike AssetType, so compare against value rather than name.
         */
        ENABLED("enabled"),
        DISABLED("disabled")
    }

    /**
     * Asset meta for the edit asset api
     */
    data class UpdateAssetMeta(
            val assetType: AssetType? = null,
            val monitorState: DWSMonitor? = null,
            val ownerValidated: Boolean? = null,
            val tags: List<String>? = null
    )


    /**
     * Listener for the asset owner id request
     */
    interface GetAssetOwnerIdListener : DWSService.BaseListener {
        /**
         * Call back to send the response
         *
         */
        fun onSuccess(assetOwnerResponse: AssetOwnerResponse?)

    }

    /**
     * onSuccess is called with the asset response
     */
    interface AssetListener : DWSService.BaseListener {
        /**
         * Call back to send the response
         *
         */

        fun onSuccess(assetResponse: AssetResponse?)
    }

    /**
     * Listener for the get assets request
     */
    interface GetAssetsListener : DWSService.BaseListener {
        /**
         * Call back to send the response
         *
         */
        fun onSuccess(getAssetsResponse: GetAssetsResponse)

    }

    /**
     * Add Asset
     * @param addAssetRequest The Request object for add assets.
     * @param addAssetListener - signal the listener for response
     *         onSuccess is called with the add asset response
     */
    fun addAsset(
            addAssetRequest: AssetRequest, addAssetListener: AssetListener? = null
    )
    /**
     * Get Assets
     * @param getAssetsRequest The Request object for get assets.
     * @param getAssetsListener to signal the listener for response
     *         onSuccess with the asset response
     */
    fun getAssets(getAssetsRequest: GetAssetsRequest, getAssetsListener: GetAssetsListener)

    /**
     * Delete Asset
     *
     * @param assetPublicId     The unique id of the asset which needs to be deleted
     * @param deleteAssetListener - signal the listener for response
     *        onSuccess is called to notify that the request is successful
     */
    fun deleteAsset(assetPublicId: String, deleteAssetListener: AssetListener? = null)


    /**
     * Edit Asset
     *
     * @param updateAssetRequest      The object representing a put request for Update asset
     * @param updateAssetListener - signal the listener for response
     */

    fun updateAsset(updateAssetRequest: UpdateAssetRequest, updateAssetListener: AssetListener?)

    /**
     * getAssetOwnerId
     *
     * @param getAssetOwnerIdListener - signal the listener for response
     */

    fun getAssetOwnerId( getAssetOwnerIdListener: GetAssetOwnerIdListener)

}
