/*
 * Manages the Auth0 session through three lazily built layers. The account, built from the app's
 * config on first use, feeds the authentication client, which feeds the credentials manager stored
 * in shared preferences. getAccessTokenSync blocks until it has the stored credentials.
 * renewAuthToken reads the refresh token through getAccessTokenSync, asks the server for new
 * tokens with optional custom claims, and saves the reply before the caller hears of it. logout
 * clears the stored credentials. When a server URL is configured, every call the account makes
 * goes through RedirectingClient instead of the default client.
 */
package com.zenrivio.oauth.auth0

import android.app.Activity
import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.request.DefaultClient
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.auth0.android.result.Credentials
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Auth0 sign-in session: keeps the user's credentials with the Auth0 client's credentials
 * manager, renews the access token with the refresh token, and forgets them on logout. The Auth0
 * tenant is the app's AUTH0_CLIENT_ID and AUTH0_DOMAIN settings; AUTH0_SERVER_URL, when set, is
 * where the tenant's calls are actually sent (the local stand-in server, which speaks plain HTTP).
 */
@Singleton
class AuthOManager @Inject constructor(
    application: Application,
    private val configManager: ConfigManager
) {
    private val account: Auth0 by lazy {
        // Config is read once, on first use, so later config changes do not reach an account
        // already built; an empty server URL keeps the default networking client.
        Auth0(configManager.getString(CLIENT_ID, ""), configManager.getString(DOMAIN, "")).also {
            val serverUrl = configManager.getString(SERVER_URL, "")
            if (serverUrl.isNotEmpty()) {
                it.networkingClient = RedirectingClient(it.getDomainUrl(), serverUrl)
            }
        }
    }
    private val apiClient by lazy { AuthenticationAPIClient(account) }
    private val credentialsManager by lazy {
        CredentialsManager(apiClient, SharedPreferencesStorage(application))
    }

    /**
     * Blocks until the stored credentials are read, renewed first when the access token expired.
     *
     * @throws CredentialsManagerException when there are none or they cannot be renewed
     */
    fun getAccessTokenSync(): Credentials {
        // Blocks the calling thread with no timeout until either callback runs; if the callback is
        // delivered on the waiting thread, this never returns.
        val latch = CountDownLatch(1)
        var result: Credentials? = null
        var failure: CredentialsManagerException? = null
        credentialsManager.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
            override fun onSuccess(credentials: Credentials) {
                result = credentials
                latch.countDown()
            }

            override fun onFailure(error: CredentialsManagerException) {
                failure = error
                latch.countDown()
            }
        })
        latch.await()
        // Exactly one callback runs before countDown, so when result is null, failure holds the
        // error.
        return result ?: throw failure!!
    }

    /**
     * Renews the access token with the stored refresh token, sending customClaims (a JSON text,
     * possibly empty) with the request, and stores the new credentials.
     */
    fun renewAuthToken(customClaims: String, callback: Callback<Credentials, AuthenticationException>) {
        // Any failure to read the stored credentials is treated the same as having no refresh
        // token.
        val refreshToken = try {
            getAccessTokenSync().refreshToken
        } catch (e: CredentialsManagerException) {
            null
        }
        if (refreshToken.isNullOrEmpty()) {
            callback.onFailure(AuthenticationException("no_refresh_token", "There is no session to renew"))
            return
        }
        val request = apiClient.renewAuth(refreshToken)
        if (customClaims.isNotEmpty()) {
            request.addParameter(CUSTOM_CLAIMS, customClaims)
        }
        request.start(object : Callback<Credentials, AuthenticationException> {
            override fun onSuccess(result: Credentials) {
                // A renewal reply may carry no refresh token; in that case the one just used is
                // kept, so the next renewal still has one.
                val renewed = if (result.refreshToken.isNullOrEmpty()) {
                    Credentials(result.idToken, result.accessToken, result.type, refreshToken, result.expiresAt, result.scope)
                } else {
                    result
                }
                // Saved before the caller is told, so a getAccessTokenSync call from within
                // onSuccess already sees the new tokens.
                credentialsManager.saveCredentials(renewed)
                callback.onSuccess(renewed)
            }

            override fun onFailure(error: AuthenticationException) {
                callback.onFailure(error)
            }
        })
    }

    /**
     * Forgets the session on this device; the callback gets true once it is gone.
     */
    fun logout(activity: Activity, callback: (Boolean) -> Unit) {
        credentialsManager.clearCredentials()
        // The callback gets true when no valid credentials remain after clearing; the activity is
        // not used.
        callback(!credentialsManager.hasValidCredentials())
    }

    /**
     * Sends the tenant's calls to the configured server instead of the tenant's domain.
     */
    private class RedirectingClient(private val domainUrl: String, private val serverUrl: String) :
        NetworkingClient {
        private val client = DefaultClient()

        /**
         * Swaps the domain prefix for the server URL, with exactly one slash at the joint. The
         * domain URL followed by oauth/token becomes the server URL, one slash, then oauth/token,
         * whether or not either side already carries a slash there.
         */
        override fun load(url: String, options: RequestOptions): ServerResponse =
            client.load(serverUrl.trimEnd('/') + "/" + url.removePrefix(domainUrl).trimStart('/'), options)
    }

    companion object {
        private const val CLIENT_ID = "AUTH0_CLIENT_ID"
        private const val DOMAIN = "AUTH0_DOMAIN"
        private const val SERVER_URL = "AUTH0_SERVER_URL"
        private const val CUSTOM_CLAIMS = "custom_claims"
    }
}
