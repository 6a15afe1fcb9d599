package com.android.mcafee.providers

/**
 * The app's configuration: the settings shipped with the app (res/raw/app_config.properties), over
 * which values set at run time are kept.
 */
interface ConfigManager {

    /**
     * The value of [key], or [defaultValue] when neither a set value nor a shipped one exists.
     */
    fun getString(key: String, defaultValue: String): String

    /**
     * Keeps [value] for [key] over the shipped setting, across restarts.
     */
    fun setString(key: String, value: String)

    /**
     * Reads the shipped settings again; [forceUpdate] also drops the values set at run time.
     */
    fun loadConfig(forceUpdate: Boolean)
}
