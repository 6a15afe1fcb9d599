/*
 * Chooses between two lazily built token providers on every read of accessTokenProvider, according
 * to whether the app authenticates through Auth0.
 */
package com.zenrivio.oauth.tokenproviders

import android.app.Application
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands out the [AccessTokenProvider] for the way the user signed in: the Auth0 session when the
 * app authenticated through Auth0, otherwise the access and refresh tokens the app stored.
 */
@Singleton
class AccessTokenFactory @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager,
    ledgerManager: LedgerManager,
    customClaimsManager: Auth0CustomClaimsManager,
    authOManager: AuthOManager,
    settings: ProductSettings
) {
    /**
     * Each provider is built once, on its first selection, and then kept. If the sign-in mode
     * flips, both may exist and each keeps its own state.
     */
    private val auth0Provider: AccessTokenProvider by lazy {
        AccessTokenProviderAuth0Impl(application, appStateManager, ledgerManager, customClaimsManager, authOManager, settings)
    }
    private val storedTokenProvider: AccessTokenProvider by lazy {
        AccessTokenProviderForRefreshTokenImpl(appStateManager)
    }

    /**
     * Not cached: reading it twice around a mode change can return different providers.
     */
    val accessTokenProvider: AccessTokenProvider
        get() = if (appStateManager.isAuthenticationThroughAuth0()) auth0Provider else storedTokenProvider
}
