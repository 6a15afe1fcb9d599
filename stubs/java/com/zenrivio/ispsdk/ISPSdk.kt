package com.zenrivio.ispsdk

import com.android.mcafee.providers.ConfigManager
import com.zenrivio.ispsdk.iap.InAppUpsellManager
import com.zenrivio.ispsdk.internal.IspClient
import com.zenrivio.ispsdk.otp.OTPManager
import com.zenrivio.ispsdk.userenablement.UserEnablementManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stand-in for the carrier ISP SDK (the maker's SDK that calls the carrier's server; not served by
 * any registry). It talks to the server at the app's ISPCAPI_URL setting (the local stand-in
 * server) and counts as initialised while that setting is present.
 */
@Singleton
class ISPSdk @Inject constructor(private val configManager: ConfigManager) {

    private val client = IspClient { configManager.getString(BASE_URL_KEY, "") }

    val isInitialized: Boolean
        get() = configManager.getString(BASE_URL_KEY, "").isNotEmpty()

    val otpManager = OTPManager(client)

    val userEnabledmentManager = UserEnablementManager(client)

    val inAppUpsellManager = InAppUpsellManager(client)

    companion object {
        private const val BASE_URL_KEY = "ISPCAPI_URL"
    }
}
