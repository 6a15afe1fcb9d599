/*
 * Implements ExternalDataProvider by pure delegation. The credential getters and the client id
 * setter go to AppStateManager, while setString goes to ConfigManager. It keeps no state of its
 * own.
 */
package com.zenrivio.csp.data

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager

class ExternalDataProviderImpl(private val mAppStateManager: AppStateManager,
    private val mConfigManager: ConfigManager) : ExternalDataProvider {
    override fun getCSPAppId(): String {
        return mAppStateManager.getCspAppId()
    }

    override fun getCSPAppKey(): String {
        return mAppStateManager.getCspAppKey()
    }

    override fun getCSPSharedKey(): String {
        // The shared key is the stored CSP app secret; CSPTokenManager sends it as "sharedkey".
        return mAppStateManager.getCspAppSecret()
    }

    override fun setCSPCleintId(clientId: String) {
        mAppStateManager.setCspClientId(clientId)
    }

    override fun setString(key: String, value: String) {
        mConfigManager.setString(key, value)
    }

    override fun getTMobileCSPAppKey(): String {
        return mAppStateManager.getTmoCspAppKey()
    }

    override fun getTMobileCSPSharedKey(): String {
        return mAppStateManager.getTmoCspAppSecret()
    }

}
