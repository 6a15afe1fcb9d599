/*
 * Builds a new CSPTokenManager for each request, with a data provider that answers with the
 * carrier's app key and shared key and forwards everything else to the injected provider. Results
 * pass through an adapter into this class's own listener type, so callers never handle
 * CSPTokenManager's listener.
 */
package com.zenrivio.csp.services

import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.data.ExternalDataProvider
import java.util.HashMap
import javax.inject.Inject

/**
 * Gets the CSP tokens that sign a request to the carrier's (T-Mobile) APIs: the app's
 * [CSPTokenManager] with the carrier's CSP app key and shared key, a new one for each request (so a
 * request's body and listener are its own). Each request reports once to its listener; an empty
 * map means the tokens could not be had.
 */
class TMobileCSPTokenManager @Inject constructor(
    private val mCspClientBuilder: CspApiClient.Builder,
    private val mExternalDataProvider: ExternalDataProvider
) {

    interface OnTokensFetchListener {
        fun onTokensFetched(tokens: HashMap<String, String>)
    }

    /** Tokens to sign a GET request. */
    fun getTokensForGETAsync(listener: OnTokensFetchListener) {
        carrierTokenManager().getTokensForGETAsync(handOn(listener))
    }

    /** Tokens to sign a POST request with this body. */
    fun getTokensForPostAsync(body: String, listener: OnTokensFetchListener) {
        carrierTokenManager().getTokensForPostAsync(body, handOn(listener))
    }

    /**
     * Kotlin class delegation forwards every ExternalDataProvider member to mExternalDataProvider
     * except the two overridden key getters.
     */
    private fun carrierTokenManager() = CSPTokenManager(mCspClientBuilder, object : ExternalDataProvider by mExternalDataProvider {
        override fun getCSPAppKey(): String = mExternalDataProvider.getTMobileCSPAppKey()
        override fun getCSPSharedKey(): String = mExternalDataProvider.getTMobileCSPSharedKey()
    })

    /**
     * Converts between two listener interfaces that have the same shape but are distinct types;
     * the token map is passed on unchanged.
     */
    private fun handOn(listener: OnTokensFetchListener) = object : CSPTokenManager.OnTokensFetchListener {
        override fun onTokensFetched(tokens: HashMap<String, String>) = listener.onTokensFetched(tokens)
    }
}
