package com.zenrivio.settingsstore.impl.auth.authenticator

import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import com.zenrivio.settingsstore.impl.auth.interceptor.AccessTokenInterceptor
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator that initiates access token refresh if response code == 401.
 *
 * @param tokenProvider access token getter.
 * @param addBearer If true adds `Bearer` prefix to token.
 */
class AccessTokenAuthenticator(
    private val tokenProvider: AccessTokenProvider,
    private val addBearer: Boolean = true
) : Authenticator {
    /**
     * Returning null tells OkHttp to give up and deliver the 401 response; returning a request
     * makes it retry.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val accessToken = tokenProvider.getAccessToken()
        // With no current token there is nothing to refresh, so the 401 is passed on.
        if (AccessTokenInterceptor.isInValidToken(accessToken)) {
            SettingsLogger.e(TAG_NAME, "RefreshToken: token is null, We need to have a token in order to refresh it")
            return null
        }
        // Serializes refreshes so concurrent 401s trigger one refreshToken call; later threads see
        // a changed token and reuse it.
        synchronized(this) {
            // Re-read inside the lock to detect a refresh done by another thread while this one
            // waited.
            val newAccessToken = tokenProvider.getAccessToken()
            val prevToken = response.request.header(HEADER_AUTHORIZATION)
            // Check if this request was not made with the same failed token and hence avoid payload
            if (prevToken == null) {
                // This means auth header was not added for some reason hence we skip the auth
                return null
            } else if (newAccessToken == null || newAccessToken == accessToken) { // Token was not refreshed by other thread so getting a new one
                // Reached when the token is unchanged (or now null), so this thread must refresh.
                val refreshToken = tokenProvider.refreshToken()
                if (AccessTokenInterceptor.isInValidToken(refreshToken)) {
                    SettingsLogger.e(TAG_NAME, "Refresh token is null")
                    return null
                }

                // Formatted the same way as the sent header, so the comparison below is like for
                // like.
                val finalRefreshToken = AccessTokenInterceptor.getToken(refreshToken!!, addBearer)

                // Retrying with the same header would just get another 401, so stop here.
                if (prevToken == finalRefreshToken) {
                    SettingsLogger.e(TAG_NAME, "Refresh token and previous token same so not retrying")
                    return null
                }

                // The old header is removed first because addHeader appends rather than replaces.
                return response.request
                    .newBuilder()
                    .removeHeader(HEADER_AUTHORIZATION)
                    .addHeader(HEADER_AUTHORIZATION, AccessTokenInterceptor.getToken(refreshToken, addBearer))
                    .build()
            } else {
                // If newAccessToken and accessToken are not the same then we have new access token so we retry
                return response.request
                    .newBuilder()
                    .removeHeader(HEADER_AUTHORIZATION)
                    .addHeader(HEADER_AUTHORIZATION, AccessTokenInterceptor.getToken(newAccessToken, addBearer))
                    .build()
            }
        }
    }

    companion object {
        private const val TAG_NAME = "AccessTokenAuthenticator"
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
