package com.zenrivio.sdk.framework.config

/**
 * What every SDK builder config holds: the raw resource with the SDK's configuration
 * (key=value lines, see ConfigRawAttributesLoader), whether it is encrypted, and its key.
 */
open class SDKCommonConfig(
    val isConfigFileEncrypted: Boolean,
    val configFileRawId: Int,
    val sdkConfigKey: String
)
