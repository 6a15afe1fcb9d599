/*
 * Holds the identity feature's fixed strings and numbers as compile-time constants in one object:
 * analytics screen names and event identifiers, analytics field keys, storage and intent-extra
 * keys, API and vault status codes, cache lifetimes and date patterns. Each member is a const val,
 * so its value is copied into each call site at compile time, and a changed value reaches only
 * code compiled against it. Several names share one string value, so they address the same key or
 * produce the same value wherever they are used. The object holds no state and needs no calls in
 * any order.
 */
package com.zenrivio.identity.util

object Constants {
    /**
     * Screen names from here on follow an Identity-Area-State pattern, with hyphens between parts
     * and underscores inside each part; changing a string makes it a different screen name
     * wherever it is used.
     */
    const val SCREEN_IDENTITY_EMAIL_INPUT = "Identity-Email_Input"
    const val SCREEN_IDENTITY_INPUT_CTA_DISABLED = "Identity-Email_Input-CTA_Disabled"
    const val SCREEN_IDENTITY_EMAIL_INPUT_ERROR = "Identity-Email_Input-Error"
    const val SCREEN_IDENTITY_SCANNING_IN_PROGRESS =
        "Identity-Scanning-In_Progress"
    const val SCREEN_IDENTITY_SCAN_DONE_NO_BREACH_FOUND =
        "Identity-Scan_Done-No_Breaches_Found"
    const val SCREEN_IDENTITY_SCAN_DONE_BREACH_FOUND =
        "Identity-Scan_Done-Breaches_Found"
    const val SCREEN_IDENTITY_NO_INTERNET_ERROR_POP_UP =
        "Identity-No_Internet_Error-Pop_up"
    const val SCREEN_IDENTITY_NO_INTERNET_ERROR_FULL_SCREEN =
        "Identity-No_Internet_Error-Full_Screen"
    const val SCREEN_IDENTITY_ADDITIONAL_BREACH_DATA_DISPLAYED =
        "Identity-Additional_Breach_Data-Displayed"
    const val SCREEN_IDENTITY_EMAIL_INPUT_API_FAIL_POPUP = "Identity-Email_Input-API_Fail_Pop_up"
    const val SCREEN_IDENTITY_API_FAILED_ERROR_FULL_SCREEN = "Identity_Monitoring-Dashboard-API_Fail"
    const val SCREEN_IDENTITY_API_FAIL_POPUP =
        "Identity-API_Fail-Pop_up"
    /**
     * The breach-detail names come in pairs, a known variant and an _Unknown variant with the same
     * stem: plaintext password, hashed password, email and PII, email and PII with SSN, and email
     * and PII with CC.
     */
    const val SCREEN_IDENTITY_BREACH_DETAILS_PLN_TXT_PWD_KNOWN =
        "Identity-Breach_Details-Plaintext_Password"
    const val SCREEN_IDENTITY_BREACH_DETAILS_PLN_TXT_PWD_UNKNOWN =
        "Identity-Breach_Details-Plaintext_Password_Unknown"
    const val SCREEN_IDENTITY_BREACH_DETAILS_HASHED_PWD_KNOWN =
        "Identity-Breach_Details-Hashed_Password"
    const val SCREEN_IDENTITY_BREACH_DETAILS_HASHED_PWD_UNKNOWN =
        "Identity-Breach_Details-Hashed_Password_Unknown"
    const val SCREEN_IDENTITY_BREACH_DETAILS_EMAIL_PII_KNOWN =
        "Identity-Breach_Details-Email_And_PII"
    const val SCREEN_IDENTITY_BREACH_DETAILS_EMAIL_PII_UNKNOWN =
        "Identity-Breach_Details-Email_And_PII_Unknown"
    const val SCREEN_IDENTITY_BREACH_DETAILS_EMAIL_PII_SSN =
        "Identity-Breach_Details-Email_And_PII_And_SSN"
    const val SCREEN_IDENTITY_BREACH_DETAILS_EMAIL_PII_SSN_UNKNOWN =
        "Identity-Breach_Details-Email_And_PII_And_SSN_Unknown"
    const val SCREEN_IDENTITY_BREACH_DETAILS_EMAIL_PII_CC =
        "Identity-Breach_Details-Email_And_PII_And_CC"
    const val SCREEN_IDENTITY_BREACH_DETAILS_EMAIL_PII_CC_UNKNOWN =
        "Identity-Breach_Details-Email_And_PII_And_CC_Unknown"
    /**
     * This name and the next differ only by an underscore but hold different strings; the second
     * names the email-deleted snackbar screen.
     */
    const val SCREEN_IDENTITY_MONITORING_DASHBOARD = "Identity-Monitoring-Dashboard"
    const val SCREEN_IDENTITY_MONITORING_DASH_BOARD = "Identity_Monitoring-Dashboard_Email_Deleted_Snackbar"
    const val SCREEN_IDENTITY_DASHBOARD_COACHMARKS_FTUE = "Identity-Dashboard-Coachmarks_FTUE"
    const val SCREEN_IDENTITY_DASHBOARD_ENROLLMENT_SNACK_BAR = "Identity-Dashboard-Enrollment_Snack_Bar"
    const val SCREEN_IDENTITY_FEATURE_LANDING_DEFAULT =
        "Identity-Feature_Landing-Default"
    const val SCREEN_IDENTITY_NEW_ALERTS = "Identity-New_Alerts-Default"
    const val SCREEN_IDENTITY_NEW_ALERTS_RELOADING = "Identity-New_Alerts-Reloading"
    const val SCREEN_IDENTITY_NEW_ALERTS_POPUP_TOOLTIP = "Identity-New_Alerts_Pop_up-Tool_Tip"
    const val SCREEN_IDENTITY_RESOLVED_ALERTS_DEFAULT =
        "Identity-Resolved_Alerts-Default"
    const val SCREEN_IDENTITY_RESOLVED_ALERTS_RELOADING = "Identity-Resolved_Alerts-Reloading"
    const val SCREEN_IDENTITY_RESOLVED_ALERTS_POPUP_TOOLTIP = "Identity-Resolved_Alerts_Pop_up-Tool_Tip"
    const val SCREEN_IDENTITY_MONITORED_EMAIL_POPUP_TOOLTIP = "Identity-Monitored_Emails_Pop_up-Tool_Tip"
    /**
     * Its value ends in an underscore, unlike the other screen names here.
     */
    const val SCREEN_IDENTITY_LEARN_MORE_CAROUSAL = "Identity-Learn_More-Carousel_"
    const val SCREEN_IDENTITY_API_CALLS_LOADING = "Identity-API_Calls-Loading"
    const val SCREEN_IDENTITY_CHANGE_HASHED_PWD_PRIMER = "Identity-Change_Hashed_Password_Primer"
    const val SCREEN_IDENTITY_CHANGE_PLN_TXT_PWD_PRIMER = "Identity-Change_Plaintext_Password_Primer"
    const val SCREEN_IDENTITY_CHANGE_PLN_TXT_PWD_PRIMER_UNKNOWN = "Identity-Change_Plaintext_Password_Unknown-Primer"
    const val SCREEN_IDENTITY_CHANGE_PWD_BROWSER = "Identity-Change_Password-Browser"
    const val SCREEN_IDENTITY_CHANGE_PWD_TIPS_POPUP = "Identity-Change_Password-Password_Tips_Pop_up"
    const val SCREEN_IDENTITY_CHANGE_PWD_CONFIRM_POPUP = "Identity-Change_Password-Confirmation_Pop_up"
    const val SCREEN_IDENTITY_CHANGE_PASSWORD_OTP = "Identity-Change_Password_OTP"
    const val SCREEN_IDENTITY_CHANGE_PASSWORD_ERROR_POP_UP = "Identity-Change_Password-Error_Pop_up"
    const val SCREEN_IDENTITY_CHANGE_PWD_SUCCESS = "Identity-Change_Password-Success"
    const val SCREEN_IDENTITY_BREACH_RESOLVED = "Identity-Breach_Details-Resolved"
    const val SCREEN_IDENTITY_PII_BREACH_DETAILS_RESOLVED = "Identity-PII_Breach_Details-Resolved"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_POPUP = "Identity-Email_Verification_Pop_up"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_CTA_ENABLED = "Identity-Email_Verification-CTA_Enabled"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_CTA_DISABLED = "Identity-Email_Verification-CTA_Disabled"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_ENTER_CODE = "Identity-Email_Verification-Enter_Code"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_ERROR_CODE = "Identity-Email_Verification-Error_Code"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_NEW_CODE = "Identity-Email_Verification-New_Code"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_NEW_CODE_DISABLED = "Identity-Email_Verification-New_Code_Disabled"
    const val SCREEN_IDENTITY_EMAIL_VERIFICATION_ERROR_CODE_EXPIRED = "Identity-Email_Verification-Error_Code_Expired"
    const val SCREEN_ADD_NEW_EMAIL_POP_UP = "Identity-Add_Email_Pop_up"
    const val SCREEN_IDENTITY_POPUP_ENROLLMENT_CONFIRMED = "Identity-Pop_Up-Enrollment_confirmed"
    /**
     * These three values do not follow the Identity- pattern: a plain "screen" value, a settings
     * header, and an event id in lower-case snake case.
     */
    const val SCREEN_IDENTITY_SETTINGS_VALUE_SCREEN = "screen"
    const val SCREEN_IDENTITY_SETTINGS_HEADER_VALUE = "Identity_Protection_Settings"
    const val SCREEN_IDENTITY_SETTINGS_ID_VALUE = "mms_screen_load"
    /**
     * The event identifiers in this group use lower-case snake case; the ids_ values cover
     * enrollment start, complete and skip, and the mms_ values cover OTP generation and
     * validation.
     */
    const val SCREEN_IDENTITY_IDS_EMAIL_VALIDATION_START = "ids_enrollment_start"
    const val SCREEN_IDENTITY_IDS_EMAIL_VALIDATION_COMPLETE = "ids_enrollment_complete"
    const val SCREEN_IDENTITY_IDS_EMAIL_VALIDATION_CANCEL = "ids_enrollment_skip"
    const val SCREEN_IDENTITY_IDS_EMAIL_OTP_GENERATED = "mms_otp_generated"
    const val SCREEN_IDENTITY_IDS_EMAIL_OTP_VALIDATED = "mms_otp_validated"
    const val SCREEN_IDENTITY_OTP_EMAIL_VALIDATION_START = "email_validation_start"
    const val SCREEN_IDENTITY_OTP_EMAIL_VALIDATION_COMPLETE = "email_validation_complete"
    const val SCREEN_IDENTITY_OTP_EMAIL_VALIDATION_CANCEL = "email_validation_cancel"
    /**
     * These result values equal SUCCESS and FAILURE further down, so either pair yields the same
     * strings.
     */
    const val SCREEN_IDENTITY_OTP_EMAIL_VALIDATION_SUCCESS = "success"
    const val SCREEN_IDENTITY_OTP_EMAIL_VALIDATION_FAILURE = "failure"
    const val SCREEN_IDENTITY_EMAIL_CHANGED_POPUP = "Identity-Primary_Email_Changed_Pop_up"
    /**
     * Key for one of the seven lower-case screen-type values that follow; the key itself is upper
     * case.
     */
    const val SCREEN_TYPE = "SCREEN_TYPE"
    const val SCREEN_TYPE_IDENTITY_DASHBOARD = "dashboard"
    const val SCREEN_TYPE_IDENTITY_REMEDIATION = "remediation"
    const val SCREEN_TYPE_IDENTITY_BROWSER = "browser"
    const val SCREEN_TYPE_IDENTITY_POPUP = "popup"
    const val SCREEN_TYPE_IDENTITY_ONBOARDING= "onboarding"
    const val SCREEN_TYPE_IDENTITY_EDUCATION = "education"
    const val SCREEN_TYPE_IDENTITY_SETTINGS = "settings"

    /**
     * Analytics field keys; there are four numbered label keys, and hit_category_0 is the only
     * numbered category key.
     */
    const val FIELD_HIT_TYPE = "hit_type"
    const val FIELD_HIT_ENGAGEMENT_INTERACTIVE = "hit_engagement_interactive"
    const val FIELD_HIT_CATEGORY_0 = "hit_category_0"
    const val FIELD_HIT_ACTION = "hit_action"
    const val FIELD_HIT_LABEL_0 = "hit_label_0"
    const val FIELD_HIT_LABEL_1 = "hit_label_1"
    const val FIELD_HIT_LABEL_2 = "hit_label_2"
    const val FIELD_HIT_LABEL_3 = "hit_label_3"
    const val FIELD_HIT_TRIGGER = "hit_trigger"
    const val FIELD_HIT_FEATURE = "hit_feature"
    const val UNKNOWN = "unknown"

    /**
     *  de pii dws constants
     */
    const val DWS_FEATURE_VALUE_RULE_ENGINE = "rule_engine"
    const val DWS_TYPE_VALUE_EVENT = "event"
    /**
     * Holds "onboarding", the same string as SCREEN_TYPE_IDENTITY_ONBOARDING.
     */
    const val DWS_TYPE_VALUE_CATEGORY = "onboarding"
    const val DWS_CATEGORY_ENGAGEMENT = "engagement"
    const val DWS_TRIGGER_ID_ONBOARDING = "id_onboarding"
    const val DWS_TYPE_VALUE_TRIGGER = "enrollment"
    /**
     * Same string as TRIGGER_NOTIFICATION, so both produce an identical value.
     */
    const val DWS_PREVIOUS_SCREEN_NOIFICATION = "notification"
    const val DWS_TRIGGER_MONITOR_NEW_EMAIL = "monitor_new_email"

    const val BREACH_HISTORY_CACHE_NAME = "breach_history_resp"
    /**
     * 86400 seconds is 24 × 60 × 60, one day; this TTL is in seconds while the vault asset TTL
     * below is in milliseconds, so the two need converting before any comparison.
     */
    const val BREACH_HISTORY_CACHE_TTL_IN_SECS: Long = 86400
    const val DWS_LAST_HISTORY_API_REFRESH_TIME = "dws_history_sync_time"
    /**
     * Three distinct status codes: 1 for success, -1 for failure, 0 for in progress; any other
     * integer matches none of them.
     */
    const val API_SUCCESS = 1
    const val API_FAILURE = -1
    const val API_IN_PROGRESS = 0
    /**
     * PUSH_ENABLED and EMAIL_ENABLED hold the same strings as SETTING_PUSH_ENABLED and
     * SETTING_EMAIL_ENABLED, so both names read and write the same keys.
     */
    const val PUSH_ENABLED = "push_enabled"
    const val EMAIL_ENABLED = "email_enabled"
    const val DWS_SETTING_KEY = "dws_setting_key"
    const val IS_SETTING_UPDATED = "is_setting_updated"
    const val IS_USER_DWM_ENROLLED = "user_dwm_feature_enrolled"
    const val BREACH_REF_ID = "breach_ref_id"
    /**
     * 400 and 401 match the HTTP Bad Request and Unauthorized status codes; 100 and 0 are separate
     * values, so a check against VAULT_NO_ERROR passes only for 0.
     */
    const val VAULT_ERROR_BAD_REQUEST = 400
    const val VAULT_ERROR_UNAUTHORIZED = 401
    const val VAULT_ERROR_OTHER = 100
    const val VAULT_NO_ERROR = 0
    /**
     * In SimpleDateFormat-style patterns, the quoted 'T' and 'Z' are literal characters, so the Z
     * carries no offset and the time zone comes from the formatter that uses the pattern; SSS adds
     * three fractional-second digits.
     */
    const val GLOBAL_TIME_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Same layout without milliseconds and without the trailing Z literal.
     */
    const val GLOBAL_TIME_ZONE_FORMAT_BELOW_O = "yyyy-MM-dd'T'HH:mm:ss"

    const val EMAIL_ID = "email_id"
    const val CSP_APP_ID = "csp_app_id"
    const val DWM_BREACH_DATA_KEY = "dwm_breach_data_key"
    const val BREACH_COUNT = "breach_count"
    const val VERIFY_OTP_PII = "verify_otp_pii"
    const val REMEDIATED = "breach_remediated"
    const val EMAIL_PII = "email_pii"
    const val VERIFY_OTP_EMAIL = "verify_otp_email"
    const val PASSWORD = "password"
    const val HIDE = "hide"
    const val SHOW = "show"
    /**
     * Capitalised "True", unlike the "true" produced by Kotlin's Boolean.toString, so string
     * comparisons must match this case.
     */
    const val TRUE = "True"
    /**
     * MMMM gives the full month name in the formatter's locale, followed by the four-digit year,
     * with no day.
     */
    const val MONTH_YEAR_ONLY = "MMMM yyyy"
    const val PLAIN_TEXT = "plaintext"
    const val HASHED = "hashed"
    /**
     * Capitalised, unlike most lower-case values here.
     */
    const val RESOLVED = "Resolved"
    /**
     * Always eight asterisks, so the mask's length does not depend on the real password.
     */
    const val MASKED_PASSWORD = "********"
    /**
     * Month first, then day; HH is a 24-hour clock, so no AM/PM marker is written.
     */
    const val DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss"

    /**
     * Web view flag
     */
    const val SHOW_WEB_VIEW_TITLE_BAR = "SHOW_WEBVIEW_TITLE_BAR"
    /**
     * Key for the URL value, alongside the title-bar flag above.
     */
    const val LAUNCHING_URL = "launch_url"


    /*
     * Intent Extras
     */

    const val FLOW_ID = "otp_flow_id"

    /*
    * OTP conts
    * */

    const val OTP_LIMIT = 20

    /*
    * Setting Screen Consts
    * */
    const val IDENTITY_EMAIL_REMOVE_START = "email_remove_start"
    /**
     * Paired with email_remove_start above as the start events for adding and removing an email in
     * settings.
     */
    const val IDENTITY_EMAIL_ADDITION_START = "email_addition_start"
    const val SETTINGS_EVENT_ID = "mms_setting"
    const val TRIGGER_NOTIFICATION = "notification"
    const val TRIGGER_EMAIL = "email"
    const val TRIGGER_INAPP = "in_app"
    const val IS_FROM_EMAIL_LIST = "is_from_email_list"
    /**
     * Same strings as the OTP email validation result values earlier in the object.
     */
    const val SUCCESS = "success"
    const val FAILURE = "failure"

    /*
    * code for setting user status
    * */

    const val VAULT_ALREADY_EXIST = 409

    /*
     * Shared pref keys for Asset cache Data
     */

    const val ASSETS_KEY = "assets_key"
    /**
     * Storage keys for the vault asset cache; the update-time key pairs with the TTL below.
     */
    const val PRIVATE_TOKEN_INFO = "dws_ptoken_info"
    const val ASSET_KEY = "asset_key"
    const val ASSET_PUBLIC_ID = "Asset_public_id"
    const val VAULT_ASSET_CACHE_UPDATE_TIME = "asset_cache_update_time"
    /**
     * 25200000 ms is 25200 seconds, which is 7 hours; unlike BREACH_HISTORY_CACHE_TTL_IN_SECS,
     * this value is in milliseconds.
     */
    const val VAULT_ASSET_CACHE_TTL_IN_MILLI_SECS: Long = 25200000

    /*remediation flags*/
    const val REMEDIATION_START = "remediation_start"
    /**
     * Together with remediation_start, these give the start, cancel and complete events of the
     * remediation flow.
     */
    const val REMEDIATION_CANCEL = "remediation_cancel"
    const val EVENT_REMEDIATION_COMPLETE = "remediation_complete"
    const val IS_ASSETS_UPDATED = "is_assets_updated"

    /*Seconds*/
    const val MINUTE_MILLIS = 60
    /**
     * Values in this group count seconds, with SECOND_MILLIS = 1 as the unit: HOUR_MILLIS is 60 ×
     * 60 = 3600 and DAY_MILLIS is 24 × 3600 = 86400, equal to the breach history TTL.
     */
    const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    const val DAY_MILLIS = 24 * HOUR_MILLIS
    const val SECOND_MILLIS = 1
    /**
     * 60000 is 60 × 1000, one minute in milliseconds, the same span that MINUTE_MILLIS gives as 60
     * in the seconds scale above.
     */
    const val MILLISECONDS = 60000

    const val DWM_BREACH_HISTORY_DATA = "dwm_breach_history_data"

    const val DWM_REMEDIATION = "dwm_remediation"

    const val DWS_TYPE_VALUE_FEATURE_AUTHENTICATION = "mms_authentication"
    const val DWS_TYPE_VALUE_CATEGORY_AUTHENTICATION = "authentication"
    const val DWS_TYPE_VALUE_FEATURE = "life_cycle"
    /**
     * The value contains a space, unlike the snake-case trigger values elsewhere in the object.
     */
    const val DWS_TRIGGER_PLAIN_PASSWORD = "plain password"

    const val CAMPAIGN_ID = "CAMPAIGN_ID"

    const val SCREEN_IDENTITY_SETTINGS = "setting"
    /**
     * Same strings as EMAIL_ENABLED and PUSH_ENABLED above.
     */
    const val SETTING_EMAIL_ENABLED = "email_enabled"
    const val SETTING_PUSH_ENABLED = "push_enabled"
    const val SETTING_PREFERRED_EMAIL = "preferred_email"
    const val SETTING_COMM_PREFERENCE = "comm_preference"
    const val DESTINATION_ID = "destination_id"
    const val DWM_CSP_APP_ID = "dwm_csp_app_id"
    const val SCREEN_IDENTITY_SETTINGS_PROTECTION = "id_protection"
    const val SCREEN_IDENTITY_SETTINGS_MANUAL = "manual_request"
    const val SCREEN_IDENTITY_SET_PRIMARY_EMAIL_CONFIRMATION = "Identity-Specific_Email-Set_Primary_Email_Confirmation"
    const val SCREEN_IDENTITY_SPECIFIC_EMAIL_SET_PRIMARY_EMAIL = "Identity-Specific_Email-Set_Primary_Email"
    const val SCREEN_IDENTITY_DELETE_EMAIL_CONFIRM_POPUP = "Identity-Delete_Email-Confirmation_Pop_up"
    const val SCREEN_IDENTITY_OVERFLOW_MENU_DELETE_EMAIL = "Identity-Overflow_Menu-Delete_Email"
    /**
     * These two delete-and-replace values differ only by the digit after Identity-, 3 or 2, which
     * keeps them distinct screen names.
     */
    const val SCREEN_IDENTITY_REPLACE_PRIMARY_EMAIL = "Identity-3Delete_And_Replace_Primary_Email_Pop_up"
    const val SCREEN_IDENTITY_DELETE_AND_REPLACE = "Identity-2Delete_And_Replace_Primary_Email_Pop_up"
    const val SCREEN_IDENTITY_UNENROLL_PRIMARY_EMAIL  = "Identity-Delete_And_Unenroll_Primary_Email_Pop_up"

}
