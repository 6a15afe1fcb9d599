package com.zenrivio.sdk.dws.auth

/**
 *   Developer should create a class implementing AccessTokenProvider
 *   to initialize the SDK.
 */
interface AccessTokenProvider {

    /**
     *   getAccessToken
     *
     *   SDK will use this string for authentication.  This token is needed
     *   to call the DWS API.
     *
     *   @return Access Token
     */
    val accessToken: String?


    /**
     *   refreshToken
     *
     *   SDK will use this function call to refresh the access token.
     *   This call should return a new access token string.
     *
     *   @return Access Token
     */
    fun refreshToken(): String?
}
