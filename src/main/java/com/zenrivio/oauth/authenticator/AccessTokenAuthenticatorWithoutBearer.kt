/*
 * Retries rejected requests with a new token, the same way as the bearer variant. The difference
 * is that the Authorization value is the raw token with no "Bearer " prefix, and refreshToken() is
 * called on the provider itself. The token is read before the lock and again inside it: a changed
 * token is reused, and an unchanged one is refreshed.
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
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Inject

class AccessTokenAuthenticatorWithoutBearer @Inject constructor(
    private val application: Application,
    private val mAppStateManager: AppStateManager,
    private val mLedgerManager: LedgerManager,
    private val tokenProvider: AccessTokenProvider) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // If no token is held, the response is returned without a retry and without locking.
        val tokenInUse = tokenProvider.token() ?: return null
        synchronized(this) {
            val currentToken = tokenProvider.token()
            // Only requests that already carried an Authorization header are retried.
            response.request.header("Authorization") ?: return null
            // Another request may already have obtained a newer token
            if (currentToken != tokenInUse) {
                return response.request.newBuilder().removeHeader("Authorization")
                    .addHeader("Authorization", "$currentToken").build()
            } else {
                val refreshToken = tokenProvider.refreshToken()
                // A blank refresh result returns null without logging out. Only a null result,
                // with logout enabled, publishes a LogoutEvent with the TOKEN trigger.
                return if (!refreshToken.isNullOrBlank()) {
                    response.request.newBuilder().removeHeader("Authorization")
                        .addHeader("Authorization", "$refreshToken").build()
                } else if (refreshToken == null && AppUtil.isLogoutEnabled(mAppStateManager, mLedgerManager)) {
                    McLog.d("AccessTokenAuthNoBearer", "Token expired so logging out")
                    Command.publish(LogoutEvent(application, LogoutTrigger.TOKEN))
                    null
                } else {
                    null
                }
            }
        }
    }
}
