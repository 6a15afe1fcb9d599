/*
 * Looks a key up first in the run-time overrides, then in the shipped properties, and otherwise
 * returns the caller's default.
 */
package com.android.mcafee.providers

import android.content.Context
import com.android.mcafee.R
import java.util.Properties

/**
 * ConfigManager over the shipped settings file and a SharedPreferences file of the values set at
 * run time.
 */
class ConfigManagerImpl(context: Context) : ConfigManager {

    private val appContext = context.applicationContext
    private val overrides = appContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    /**
     * Volatile, so a Properties object that loadConfig swaps in is seen by other threads. The file
     * is first read at construction.
     */
    @Volatile
    private var shipped: Properties = readShipped()

    override fun getString(key: String, defaultValue: String): String =
        overrides.getString(key, null) ?: shipped.getProperty(key) ?: defaultValue

    override fun setString(key: String, value: String) {
        overrides.edit().putString(key, value).apply()
    }

    override fun loadConfig(forceUpdate: Boolean) {
        shipped = readShipped()
        if (forceUpdate) {
            // The shipped values are reloaded either way; only forceUpdate drops the overrides.
            overrides.edit().clear().apply()
        }
    }

    private fun readShipped(): Properties = Properties().apply {
        appContext.resources.openRawResource(R.raw.app_config).use { load(it) }
    }

    companion object {
        const val STORAGE_NAME = "app_config"
    }
}
