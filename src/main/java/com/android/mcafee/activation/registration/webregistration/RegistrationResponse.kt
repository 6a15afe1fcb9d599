package com.android.mcafee.activation.registration.webregistration

import com.google.gson.annotations.SerializedName

/**
 * The tokens a web registration returns.
 */
data class RegistrationResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null
)
