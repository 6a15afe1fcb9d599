package com.zenrivio.sdk.settingsstore.builder.framework

import com.zenrivio.sdk.framework.config.SDKCommonConfig
import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider

/**
 * Config to be initialized during SDK initialization using Framework builder
 *
 * @param configFileRawId R.raw.* file ID containing the SDK configuration
 * @param isConfigFileEncrypted Should be true if above param refers to an encrypted configuration
 * @param sdkConfigKey Should contain valid value if above param is true
 */
class SettingsStoreBuilderConfig(
  isConfigFileEncrypted: Boolean,
  configFileRawId: Int,
  sdkConfigKey: String,
  val accessTokenProvider: AccessTokenProvider
) : SDKCommonConfig(isConfigFileEncrypted, configFileRawId, sdkConfigKey)
