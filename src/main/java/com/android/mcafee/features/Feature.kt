/*
 * Names are compared as exact text, so each entry's spelling must match the response, including
 * FinancialTransactionMonitoring and NATIONL_ID_MONITORING as written. Renaming an entry changes
 * which row it finds. Declaration order is the order in which EntitledFeatures lists features.
 */
package com.android.mcafee.features

/**
 * The product's features; a feature's name is the name the product-features response gives it.
 */
enum class Feature {
    ANTIVIRUS,
    APP_DEFAULT,
    BANKACCOUNT_MONITORING,
    BIRTHDAY_MONITORING,
    CREDITCARD_MONITORING,
    DL_MONITORING,
    EMAIL_MONITORING,
    EMAIL_MONITORING_ONE_TIME,
    FinancialTransactionMonitoring,
    HEALTHID_MONITORING,
    HOME_PROTECTION,
    IDENTITY_RESTORATION,
    IDENTITY_THEFT_INSURANCE,
    LOST_WALLET_PROTECTION,
    NATIONL_ID_MONITORING,
    ONE_B_LOCK,
    ONE_B_REPORT,
    ONE_B_SCORE,
    PARENTAL_CONTROL,
    PASSPORT_MONITORING,
    PERSONAL_DATA_CLEANUP,
    PERSONAL_DATA_CLEANUP_MANUAL,
    PHONE_MONITORING,
    PROTECTION_SCORE,
    SAFE_BROWSING,
    SSN_MONITORING,
    TAXID_MONITORING,
    THREE_B_MONITORING,
    THREE_B_REPORT,
    THREE_B_SCORE,
    USER_NAME_MONITORING,
    VPN,
    WIFI_SCAN;

    companion object {
        /**
         * The feature of that name, or null for a name the app does not know.
         */
        fun fromName(name: String?): Feature? = entries.firstOrNull { it.name == name }
    }
}
