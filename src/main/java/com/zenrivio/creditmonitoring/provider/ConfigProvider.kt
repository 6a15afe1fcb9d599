/*
 * Declares the one setting that the credit-monitoring screens read.
 */
package com.zenrivio.creditmonitoring.provider

/** The credit monitoring settings its screens read: the base URL of the site-icon service. */
interface ConfigProvider {
    val iconProviderBaseUrl: String
}
