/*
 * Loads the settings store configuration from the builder config when SDK builders are
 * initialized.
 */
package com.zenrivio.sdk.settingsstore.builder.framework

import android.content.Context
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader
import com.zenrivio.sdk.framework.core.SDKBuilder
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger

internal class SettingsStoreSdkBuilder(private val context: Context,
    private val builderConfig: SettingsStoreBuilderConfig?
) : ConfigRawAttributesLoader(), SDKBuilder {

  override fun init() {
    val isConfigLoaded = loadConfig(context, builderConfig)
    SettingsLogger.d(TAG, "init() isConfigLoaded : $isConfigLoaded")
    // A failed load ends init with an exception instead of leaving the store unconfigured.
    if (!isConfigLoaded) {
      throw IllegalArgumentException("Settings Store Config initialization failed.")
    }
  }

  private companion object {
    const val TAG: String = "Store.SdkBuilder"
  }
}
