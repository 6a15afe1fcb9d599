/*
 * Loads the DWS configuration through the inherited loader when init runs, and throws
 * IllegalArgumentException if loading fails; DWSFrameworkBuilder registers it with the SDK builder
 * manager.
 */
package com.zenrivio.sdk.dws.builder.framework

import android.content.Context
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader
import com.zenrivio.sdk.framework.core.SDKBuilder

/**
 *   DWS specific SDKBuilder
 */
class DWSSdkBuilder(private val mContext: Context, private val mDWSBuilderConfig: DWSBuilderConfig?) : ConfigRawAttributesLoader(), SDKBuilder {

    override fun init() {
        val isConfigLoaded = loadConfig (mContext, mDWSBuilderConfig)

        DWSLogger.d(TAG, "init() isConfigLoaded : $isConfigLoaded")

        // A false result from loadConfig is raised as an exception rather than only logged above.
        if (!isConfigLoaded) {
            throw IllegalArgumentException("DWS Config initialization failed.")
        }
    }

    companion object {
        private const val TAG = "DWS.SdkBuilder";
    }

}
