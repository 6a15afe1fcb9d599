/*
 * Result of a verify call: an access token with two integer lifetimes, mapped by Gson from
 * snake_case keys.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import com.google.gson.annotations.SerializedName

internal data class VerifyResponseModel(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("access_token_ttl")
    val accessTokenTtl: Int,
    @SerializedName("expires_in")
    val expiresIn: Int
)
