package com.zenrivio.sdk.settingsstore.auth

/**
 * Interface for getting access token to authenticate API
 */
interface AccessTokenProvider {
    /**
     * Current access token for the API
     */
    fun getAccessToken(): String?

    /**
     * This method will be called on API request unauthorized response
     *
     * @return New access token or `null` if it cannot be refreshed.
     */
    fun refreshToken(): String?
}
