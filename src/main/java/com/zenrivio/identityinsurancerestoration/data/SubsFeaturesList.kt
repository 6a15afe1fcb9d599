/*
 * Lists the features in display order and gives each a numeric id.
 */
package com.zenrivio.identityinsurancerestoration.data

/**
 * The features a subscription-details row can stand for, in the order the list shows them.
 */
enum class SubsFeaturesList {
    ANTIVIRUS_SCAN,
    WIFI_SCAN,
    SECURE_VPN,
    DARK_WEB_MONITORING,
    CREDIT_MONITOR,
    SECURITY_FREEZE,
    PERSONAL_DATA_CLEANUP,
    RESTORATION_INSURANCE,
    SAFE_BROWSING,
    PARENTAL_CONTROL,
    FINANCIAL_TRANSACTION_MONITORING;

    /**
     * The id is the position, so WIFI_SCAN is 1; reordering or inserting constants changes the ids
     * after that point.
     */
    fun getFeatureId(): Int = ordinal
}
