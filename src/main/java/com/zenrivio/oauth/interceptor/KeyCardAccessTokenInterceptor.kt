/*
 * Sets the stored access token as the raw Authorization value.
 */
package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Adds the user's access token to each request as the raw Authorization value (no "Bearer "
 * prefix), as the account settings service takes it; AccessTokenAuthenticatorWithoutBearer renews
 * it the same way. A request goes without the header while no token is stored.
 */
class KeyCardAccessTokenInterceptor @Inject constructor(
    private val mAppStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read straight from AppStateManager on each request rather than through
        // AccessTokenFactory, so this header follows whatever token is stored there, whatever the
        // sign-in mode.
        val token = mAppStateManager.accessToken
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", token).build()
        return chain.proceed(request)
    }
}
