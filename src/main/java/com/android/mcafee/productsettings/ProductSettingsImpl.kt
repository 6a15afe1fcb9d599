/*
 * Each key of the received JSON becomes a preference string; reads fall back to the enum default.
 */
package com.android.mcafee.productsettings

import android.content.Context
import org.json.JSONObject

/**
 * ProductSettings persisted in SharedPreferences, one entry per setting key.
 */
class ProductSettingsImpl(context: Context) : ProductSettings {

    private val prefs =
        context.applicationContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    override fun getStringProductSetting(config: ProductConfig): String =
        prefs.getString(config.key, null) ?: config.defaultValue

    override fun getBooleanProductSetting(config: ProductConfig): Boolean =
        getStringProductSetting(config).toBoolean()

    override fun updateProductSettings(settingsJson: String, isAfterSignIn: Boolean) {
        // Invalid JSON throws here, before any edit, so the stored settings stay as they were.
        val json = JSONObject(settingsJson)
        val editor = prefs.edit()
        if (isAfterSignIn) {
            // Editor.clear runs before the puts at commit time. Example: stored a and b, new {b}.
            // After sign-in only b remains; otherwise a stays.
            editor.clear()
        }
        for (key in json.keys()) {
            // Non-string values are stored as their text, e.g. true as "true".
            editor.putString(key, json.get(key).toString())
        }
        editor.apply()
    }

    companion object {
        const val STORAGE_NAME = "product_settings"
    }
}
