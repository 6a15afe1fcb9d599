package com.android.mcafee.activation.providers

/**
 * Base URLs of the activation module's cloud services, read from the app's configuration.
 */
interface ConfigProvider {

    /** The base URL of the subscription, product features and account settings services. */
    fun getEulaUrl(): String

    /** The base URL of the feature list (Einstein) service, null when none is configured. */
    val einsteinUrl: String?
}
