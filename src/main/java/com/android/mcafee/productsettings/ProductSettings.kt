/*
 * Reads product settings as text or as booleans, and stores a new settings object, replacing or
 * merging depending on sign-in.
 */
package com.android.mcafee.productsettings

/**
 * The settings of the product the user has, as the product-features response last gave them.
 */
interface ProductSettings {

    fun getStringProductSetting(config: ProductConfig): String

    fun getBooleanProductSetting(config: ProductConfig): Boolean

    /**
     * Stores the settings of [settingsJson] (a JSON object); after a sign-in they replace the
     * stored ones, otherwise they are laid over them.
     */
    fun updateProductSettings(settingsJson: String, isAfterSignIn: Boolean)
}
