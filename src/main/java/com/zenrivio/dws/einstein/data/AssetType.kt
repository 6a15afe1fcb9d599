/*
 * Lists the asset kinds, each mapped to the exact lowercase text the backend uses. Comparisons
 * must use value, not the constant's name.
 */
package com.zenrivio.dws.einstein.data

/**
 * The kinds of monitored assets; value is the asset's "type" in the asset and asset-limit
 * responses of the identity backend.
 */
enum class AssetType(val value: String) {
    /**
     * Matching is by exact text, so a type the backend adds later matches no constant here.
     */
    EMAIL("email"),
    PHONE("phone"),
    PASSPORT("passport"),
    TAX_ID("tax_id"),
    DRIVER_LICENSE("driver_license"),
    BANK_ACCOUNT("bank_account"),
    CREDIT_CARD("credit_card"),
    SSN("ssn"),
    DATE_OF_BIRTH("date_of_birth"),
    HEALTH_ID("health_id"),
    USER_NAME("user_name"),
    NATIONAL_ID("national_id")
}
