/*
 * Lists each product setting's key and fallback. Boolean settings keep their fallback as the text
 * "false", which String.toBoolean reads back.
 */
package com.android.mcafee.productsettings

/**
 * The product settings the app reads: [key] names the value in the "product_settings" object of
 * the product-features response, [defaultValue] stands while none was received.
 */
enum class ProductConfig(val key: String, val defaultValue: String) {
    ACCOUNT_FREEZE("account_freeze", ""),
    ADD_CUSTOM_CLAIMS("add_custom_claims", "false"),
    ALLOW_AUTH0_FLOW("allow_auth0_flow", "false"),
    APP_NAME("app_name", "Security"),
    CURRENT_SUBS_PLAN("current_subs_plan", ""),
    ENABLE_SEND_FEEDBACK("enable_send_feedback", "false"),
    SHOW_WHATS_NEW("show_whats_new", "false")
}
