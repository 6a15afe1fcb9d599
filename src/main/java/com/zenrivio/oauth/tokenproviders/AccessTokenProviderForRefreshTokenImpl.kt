/*
 * Hands out tokens already saved in AppStateManager, reading them on each call without any network
 * request or refresh.
 */
package com.zenrivio.oauth.tokenproviders

import com.android.mcafee.storage.AppStateManager

/**
 * Provides the tokens stored in the [AppStateManager].
 */
class AccessTokenProviderForRefreshTokenImpl(var appStateManager: AppStateManager) : AccessTokenProvider {

    /**
     * Ignores resolveProvisionTransition and returns the stored refresh token in every case.
     */
    override fun refreshToken(resolveProvisionTransition: Boolean): String {
        return appStateManager.getRefreshToken()
    }

    /**
     * The refreshToken flag is ignored, so this always returns the stored access token.
     */
    override fun token(refreshToken: Boolean): String {
        return appStateManager.getAccessToken()
    }
}
