package com.zenrivio.oauth.tokenproviders

/**
 * Gives the access token that the app's cloud calls carry, and a renewed one when the server
 * refuses it.
 */
interface AccessTokenProvider {

    /**
     * @return the current access token, or null when there is none
     */
    fun token(refreshToken: Boolean = false): String?

    /**
     * @return a new access token; null or blank when it could not be renewed
     */
    fun refreshToken(resolveProvisionTransition: Boolean = false): String?
}
