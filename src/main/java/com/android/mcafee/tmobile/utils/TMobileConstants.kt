/*
 * String constants for this package: two plan names, keys prefixed TMO_M1A_ for eligibility,
 * enrollment status, license type and SIM operator, lowercase keys for feature, entitlement,
 * package, product key and partner identifiers, plus a EULA label.
 */
package com.android.mcafee.tmobile.utils

internal object TMobileConstants {
    const val BASIC = "Basic"
    const val PREMIUM = "Premium"

    const val PROTECTION_THREE_SIXTY = "Protection<360>"

    /**
     * These keys and SIM_OPERATOR share the TMO_M1A_ prefix, so changing the prefix means changing
     * all four values.
     */
    const val TMO_UPSELL_ELIGIBLE_STATUS = "TMO_M1A_User_IsEligible"
    const val TMO_IDTP_ENROLEMENT_STATUS = "TMO_M1A_IDTPEnrollmentStatus"
    const val TMO_LICENSE_TYPE = "TMO_M1A_LicenseType"

    const val FEATURE_TYPE = "feature_type"
    const val ENTITLEMENT_ID = "entitlement_id"
    const val PACKAGE_TYPE = "package_type"
    const val ENCRYPTED_PRODUCT_KEY = "encrypted_product_key"
    const val FEATURE_NAME = "feature_name"
    const val IS_UPSELL_ELIGIBLE = "is_upsell_eligible"

    const val SIM_OPERATOR = "TMO_M1A_SIM_Operator"
    const val PARTNER_CUSTOM_IDENTIFIER = "partner_customer_identifier"
    const val CARRIER_ID = "carrier_id"
    const val EULA_VERSION = "EULA_v9"
}
