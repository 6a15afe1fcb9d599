/*
 * Declares the Retrofit call that reads the asset limits, parsed into AssetLimitResponse.
 */
package com.zenrivio.dws.einstein.cloudservice

import com.zenrivio.dws.einstein.data.AssetLimitResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * The user's monitored-asset limits on the Einstein service (EINSTEIN_URL).
 */
interface EinsteinAssetApi {

    /**
     * The path is relative to the base URL that EinsteinModule sets.
     */
    @GET("einstein/v1/asset-limits")
    fun getAssetLimits(): Call<AssetLimitResponse>
}
