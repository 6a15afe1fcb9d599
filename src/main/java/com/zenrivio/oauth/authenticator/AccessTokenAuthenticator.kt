/*
 * Retries requests the server rejected, acting as an OkHttp Authenticator. It reads the token
 * before taking the lock and again inside it. If another thread changed the token in the meantime,
 * the request is resent with that token; otherwise a refresh is requested. A non-blank refreshed
 * token is sent as "Bearer <token>". A null result publishes a LogoutEvent when logout is enabled.
 * Returning null tells OkHttp to stop retrying and hand back the failed response.
 */
package com.zenrivio.oauth.authenticator

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AppUtil
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Inject

class AccessTokenAuthenticator @Inject constructor(
    private val application: Application,
    private val mAppStateManager: AppStateManager,
    private val mLedgerManager: LedgerManager,
    private val tokenProvider: AccessTokenFactory) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // With no token at all there is nothing to retry with, so the lock is never taken.
        val tokenInUse = tokenProvider.accessTokenProvider.token() ?: return null
        // Locking on this instance makes concurrent failures wait, so a single refresh serves
        // every waiting request.
        synchronized(this) {
            val currentToken = tokenProvider.accessTokenProvider.token()
            // A request that was sent without an Authorization header is not retried.
            response.request.header("Authorization") ?: return null
            // Another request may already have obtained a newer token
            if (currentToken != tokenInUse) {
                return response.request.newBuilder().removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer $currentToken").build()
            } else {
                // The result is used directly as the new bearer value, so refreshToken(true) is
                // expected to return a fresh access token (the Auth0 session renews only when asked so).
                val refreshToken = tokenProvider.accessTokenProvider.refreshToken(true)
                // Only null leads to logout; a blank string such as "" falls through to the last
                // branch and just returns null.
                return if (!refreshToken.isNullOrBlank()) {
                    response.request.newBuilder().removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer $refreshToken").build()
                } else if (refreshToken == null && AppUtil.isLogoutEnabled(mAppStateManager, mLedgerManager)) {
                    McLog.d("AccessTokenAuth", "Token expired so logging out")
                    McLog.d("logout", "AccessTokenAuthenticator >> "+response.request.url)
                    Command.publish(LogoutEvent(application, LogoutTrigger.TOKEN))
                    null
                } else {
                    null
                }
            }
        }
    }
}
