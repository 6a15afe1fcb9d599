/*
 * Repeats the add and update calls of VaultApi, but each call takes its Authorization header value
 * as an argument. VaultModule builds this interface on a client without the access-token
 * interceptor and authenticator, so the header value comes from the caller.
 */
package com.zenrivio.dws.impl.vault.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface VaultPatchApi {
    @POST("/v1/vaults/{vaultName}/assets")
    fun addAsset(@Path("vaultName") vaultName: String, @Body addAssetRequest: AddAssetRequest, @Header("Authorization")otpToken: String): Call<AddAssetResponseModel>

    /**
     * Unlike the other add, this one posts to the asset URL for the given key.
     */
    @POST("/v1/vaults/{vaultName}/assets/{key}")
    fun addAsset(@Path("vaultName") vaultName: String, @Path("key") key: String, @Body addAssetRequest: AddAssetRequest, @Header("Authorization")otpToken: String): Call<AddAssetResponseModel>

    @PATCH("/v1/vaults/{vaultName}/assets/{publicId}")
    fun updateAsset(@Path("vaultName")vaultName: String, @Path("publicId")publicId: String, @Body updateAssetRequestModel: UpdateAssetRequestModel, @Header("Authorization")otpToken: String) : Call<AddAssetResponseModel>
}
