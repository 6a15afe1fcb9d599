package com.zenrivio.oauth.tokenproviders

import android.app.Application

import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AppUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.runBlocking

/**
 * Auth0 specific implementation of the [AccessTokenProvider] interface.
 */
class AccessTokenProviderAuth0Impl constructor(
    private val application: Application,
    val mAppStateManager: AppStateManager,
    val mLedgerManager: LedgerManager,
    private val customClaimsManager: Auth0CustomClaimsManager,
    private val mAuthOManager: AuthOManager,
    val settings: ProductSettings
) : AccessTokenProvider {

    companion object {
        private const val TAG = "AccessTokenAuth0"
    }

    /**
     * Internal method to fetch the Access Token using coroutines. Handles
     * [CredentialsManagerException] due to some internet gotcha blip if any.
     * And later gets the credentials.
     *
     * @return [String] the AccessToken, or the stored one when fetching fails.
     */
    private suspend fun fetchAccessToken(): String? {
        val commonPhoneUtils = CommonPhoneUtils()
        // Starts as the stored token, so if the flow fails without emitting, the stored value is
        // returned.
        var token: String? = mAppStateManager.getAccessToken()
        var hasInternetFailure = false //flag to denote there is an internet failure

        // Retries at most three times, and only for CredentialsManagerException while online,
        // after a 2 second pause. Anything else, or an offline device, stops retrying and falls
        // through to the catch block below.
        accessTokenFlow()
            .retry(3) { cause: Throwable ->
                var shouldRetry = false
                when {
                    //check if there is internet failure and handle it
                    !commonPhoneUtils.isConnectedToInternet(application) -> {
                        McLog.d(TAG, "Internet Failure")
                        hasInternetFailure = true
                    }

                    cause !is CredentialsManagerException -> {
                        hasInternetFailure = false
                        //if any other exception is thrown
                        McLog.d(TAG, "Unknown Exception $cause")
                    }

                    else -> {
                        //delay for internet hiccup, if any
                        delay(2000)
                        McLog.d(TAG, "Credential Exception $cause")
                        hasInternetFailure = false
                        shouldRetry = true
                    }
                }
                shouldRetry
            }
            .catch { cause: Throwable ->
                //Exception leads to forced logout of the user.
                McLog.d(TAG, "In catch block $hasInternetFailure")
                // No logout is published when the last failure was seen while offline, so a
                // connectivity drop keeps the session. Note the flag reflects only the last retry
                // check, not every attempt.
                if (AppUtil.isLogoutEnabled(mAppStateManager, mLedgerManager) && !hasInternetFailure) {
                    cause.printStackTrace()
                    McLog.d(
                        "logout", "AccessTokenProviderAuth0Impl " +
                                Unit + " \n " +
                                cause.localizedMessage + " \n" +
                                cause.message + " \n " +
                                cause.cause
                    )
                    ErrorActionAnalytics(
                        hitTrigger = "auth0SdkAccessTokenService",
                        errorCode = "-2",
                        errorApi = "getCredentials",
                        errorDetails = "",
                        errorOriginType = ErrorActionAnalytics.ErrorOriginType.SDK,
                        errorMessage = cause.message
                    ).publish()
                    LogoutEvent(application, LogoutTrigger.TOKEN).publish()
                }
            }.collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    McLog.d(TAG, "In collect block $hasInternetFailure")
                    // If an earlier attempt saw no internet but a later one succeeded, the flag is
                    // still true and the stored token wins over the fresh one.
                    token = if (hasInternetFailure) {
                        mAppStateManager.getAccessToken() //if there is a internet hicupp, pick from local
                    } else {
                        value
                    }
                }
            })

        McLog.d(TAG, "AccessToken returned")
        //finally.. return the token
        return token
    }

    private fun accessTokenFlow(): Flow<String> = flow {
        // Blocking call; exceptions it throws propagate through the flow to the retry and catch
        // operators above.
        val credentials = mAuthOManager.getAccessTokenSync()
        emit(credentials.accessToken)
    }

    /**
     * Serializes callers so only one fetch and its possible logout runs at a time on this
     * instance.
     */
    @Synchronized
    override fun token(refreshToken: Boolean): String? {
        McLog.d(TAG, "override fun - token")
        //get the accesstoken synchronously
        var token: String? = null
        McLog.d(TAG, "entering $this")
        McLog.d(TAG, "entering thread : ${Thread.currentThread().id}")
        // Blocks the calling thread for the whole fetch, including retry delays of up to about 6
        // seconds; must not be called on the main thread.
        runBlocking {
            token = fetchAccessToken()
        }
        McLog.d(TAG, "exiting $this")
        McLog.d(TAG, "exiting thread : ${Thread.currentThread().id}")
        println("AccessTokenAuth0" + "exiting thread : ${Thread.currentThread().id}")
        return token
    }

    /**
     * Refreshes the Access Token, adding the custom claims when they are
     * enabled in the product settings.
     *
     * @return [String] the refreshed token, or an empty string on failure.
     */
    private fun refreshTokenWithClaims(): String {
        //Get the Custom Claims JSON.
        var customClaims = ""
        // Without the setting, an empty claims string is passed to the renewal.
        if (settings.getBooleanProductSetting(ProductConfig.ADD_CUSTOM_CLAIMS)) {
            customClaims = customClaimsManager.generateCustomClaimsSync() ?: ""
        }

        //Start the coroutine and wait till the refreshToken completes
        var token = ""
        // Any renewal failure is swallowed and the empty string is returned, so callers must treat
        // "" as failure.
        try {
            runBlocking {
                token = updateCustomClaims(customClaims)
            }
        } catch (ex: Exception) {
        }
        //finally return the token
        return token
    }

    /**
     * Generate the Access Token with a updated Custom Claims.
     *
     * @param customClaims the JSON convertable string to mark custom claims.
     * @return [String] the access token from the provider.
     */
    private suspend fun updateCustomClaims(customClaims: String): String =
        suspendCoroutine<Credentials> { continuation ->
            //Internal coroutine scope to generate the Access Token Synchronously.
            runBlocking {
                // The callback resumes the outer suspendCoroutine; it must call resume or
                // resumeWithException exactly once, or the caller blocks forever or throws.
                mAuthOManager.renewAuthToken(customClaims, object : Callback<Credentials, AuthenticationException> {
                    override fun onSuccess(result: Credentials) {
                        continuation.resume(result)
                    }

                    override fun onFailure(error: AuthenticationException) {
                        continuation.resumeWithException(error)
                    }
                })
            }
        }.accessToken

    override fun refreshToken(resolveProvisionTransition: Boolean): String {
        // Only a provision transition triggers a renewal; otherwise "" is returned without
        // contacting Auth0.
        return if (resolveProvisionTransition) {
            refreshTokenWithClaims()
        } else {
            ""
        }
    }
}
