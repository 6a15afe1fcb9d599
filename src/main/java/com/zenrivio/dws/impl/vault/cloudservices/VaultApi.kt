/*
 * Declares Retrofit calls for the assets of a named vault: looking up the asset owner ID, listing
 * assets with optional filters, adding, updating and deleting. Each method returns an unexecuted
 * Call, so the caller decides whether to execute or enqueue it. Paths begin with a slash, so
 * Retrofit resolves them against the host of the base URL and drops any path segment on that URL.
 */
package com.zenrivio.dws.impl.vault.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VaultApi {

    @GET("/v1/vaults/GetAssetOwnerId")
    fun getAssetOwnerId(): Call<AssetOwnerDetailModel>

    /**
     * Retrofit omits null query and header arguments, so a null eTag or filter sends the request
     * without that part.
     */
    @GET("/v1/vaults/{vaultName}/assets")
    fun getAssets(@Path("vaultName") vaultName: String, @Header("ETag") eTag: String?, @Query("type") type: String?, @Query("dwsMonitor") dwsMonitor: String?, @Query("tag") tag: String?): Call<GetAssetsResponseModel>

    @POST("/v1/vaults/{vaultName}/assets")
    fun addAsset(@Path("vaultName") vaultName: String, @Body addAssetRequest: AddAssetRequest): Call<AddAssetResponseModel>

    @POST("/v1/vaults/{vaultName}/assets/{key}")
    fun addAsset(@Path("vaultName") vaultName: String, @Path("key") key: String, @Body addAssetRequest: AddAssetRequest): Call<AddAssetResponseModel>

    @PATCH("/v1/vaults/{vaultName}/assets/{publicId}")
    fun updateAsset(@Path("vaultName")vaultName: String, @Path("publicId")publicId: String, @Body updateAssetRequestModel: UpdateAssetRequestModel) : Call<AddAssetResponseModel>

    @DELETE("/v1/vaults/{vaultName}/assets/{publicId}")
    fun deleteAsset(@Path("vaultName") vaultName: String, @Path("publicId") publicId: String): Call<AddAssetResponseModel>
}
