/*
 * Holds two small app-wide helpers in a singleton object: the product name read from product
 * settings, and an id that is kept in memory only and lost when the process ends.
 */
package com.android.mcafee.common.utils

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings

object Utils {

    /**
     * Volatile, so a value set on one thread is visible to every other thread.
     */
    @Volatile
    private var appsFlyerId: String? = null

    /**
     * The product's name as its product settings give it.
     */
    fun getAppName(productSettings: ProductSettings): String =
        productSettings.getStringProductSetting(ProductConfig.APP_NAME)

    /**
     * Keeps the install's AppsFlyer id for this run of the app.
     */
    fun setAppsFlyerId(id: String?) {
        appsFlyerId = id
    }
}
