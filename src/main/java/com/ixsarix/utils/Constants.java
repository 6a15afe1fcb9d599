/*
 * Holds process-wide integer and enum ids with no behaviour of their own. The notification ids are
 * the fixed numbers 7001 to 7007, so no two kinds share one. Other classes use the DialogID and
 * ToastID enums, and for DialogID a caller gets the ordinal, not the name. The declaration order
 * of DialogID is therefore part of its contract, while the shown code gives ToastID's order no
 * such rule.
 */
package com.ixsarix.utils;

/**
 * Ids shared by the older screens: dialogs, toasts and notifications.
 */
public final class Constants {

    /**
     * Private, so the class is never instantiated and only carries constants.
     */
    private Constants() {
    }

    /** Notification ids, one per kind, so a new notification of a kind replaces the shown one. */
    public static final int UNINSTALL_NOTIFICATION_ID = 7001;
    /**
     * Each id must differ from the others, since a repeated id would let one kind replace another
     * kind's notification.
     */
    public static final int SCREEN_TIME_NOTIFICATION_ID = 7002;
    public static final int APP_BLOCKING_NOTIFICATION_ID = 7003;
    public static final int WEB_BLOCKING_NOTIFICATION_ID = 7004;
    public static final int SYNC_RULES_NOTIFICATION_ID = 7005;
    public static final int MULTIPLE_NOTIFICATION_ID = 7006;
    public static final int APP_PRIVACY__NOTIFICATION_ID = 7007;

    /**
     * The dialogs that DisplayUtils and the activation flow show. DisplayUtils.createDialog picks a
     * dialog by ordinal, so the entries with a position comment must stay at that position; the
     * RESERVED entries only hold positions free.
     */
    public enum DialogID {
        /**
         * Ordinals count from zero: OK is 0 and ACTIVATION_SUCCESS is 1, so each marked entry's
         * position comment equals its ordinal, for example MSISDN_ZERO_PREFIX at 14.
         */
        OK,
        ACTIVATION_SUCCESS,
        /**
         * Adding, removing or moving any entry above a marked one shifts that entry's ordinal, so
         * the dialog chosen by number becomes a different one.
         */
        INVALID_DATA_ENTERED, // 2
        PAYMENT_TRIAL_INFO,
        PIN_FORMAT_ERROR,
        PIN_CHANGE_MISMATCH, // 5
        PIN2_FORMAT_ERROR,
        CHANGE_PIN_MISMATCH, // 7
        CHANGE_PIN_FORMAT_ERROR, // 8
        PIN_INCORRECT,
        PIN_OLD_INCORRECT,
        PIN_TEMP_INVALID_SIM,
        PIN_TEMP_SENT,
        PIN_TEMP_EXPIRED,
        MSISDN_ZERO_PREFIX, // 14
        MSISDN_ERROR, // 15
        MSISDN_MISMATCH,
        ACTIVATION_MSISDN_VERIFICATION_ERROR,
        PIN_SMS_DESCRIPTION,
        PIN_SMS_NOT_ACCEPTED,
        ACTIVATION_ERROR_TIMEOUT,
        ACTIVATION_SMS_ERROR_TIMEOUT,
        ACTIVATION_ERROR_UNKNOWN,
        ACTIVATION_ERROR_1_NOT_PROV_1,
        ACTIVATION_ERROR_2_PIN_MISSING,
        ACTIVATION_ERROR_3_INCORRECT_PIN,
        ACTIVATION_ERROR_4_DUPLICATE_IMEI,
        ACTIVATION_ERROR_6_INVALID_EMAIL,
        ACTIVATION_ERROR_6_SUB_EXP,
        ACTIVATION_ERROR_7_NOT_PROV_2,
        ACTIVATION_ERROR_9_MALFORMED_REQUEST,
        ACTIVATION_ERROR_A_DUPLICATE_EMAIL,
        ACTIVATION_ERROR_B_ISB_NO_RESP,
        ACTIVATION_ERROR_C_DUPLICATE_SERVICE,
        ACTIVATION_ERROR_D_ANOTHER_DEVICE_EXISTS,
        ACTIVATION_ERROR_E_DEVICE_FRIENDLY_NAME_EXISTS,
        ACTIVATION_ERROR_G_ACTCODE_WRONG_EMAIL,
        ACTIVATION_ERROR_J_AUTHENTICATION_FAILED,
        ACTIVATION_ERROR_K_ACCOUNT_LOCKED_OUT,
        ACTIVATION_ERROR_M_PIN_LOCKED_OUT, // 39
        ACTIVATION_ERROR_L_DUPLICATE_IMEI,
        ACTIVATION_ERROR_GET_LICENSE_FAILED_AUTHENTICATION,
        ACTIVATION_ERROR_GET_LICENSE_INVALID_ASP,
        ACTIVATION_ERROR_DATA_LOSS,
        ERROR_INVALID_SIM_STATE,
        VERIFY_PHONE_ERROR_FLIGHT_MODE,
        ERROR_NO_INTERNET,
        ERROR_EXPORT_COMPLIANT_BLOCK,
        TELCO_NOT_SUPPORTED,
        FORGOT_MFE_PASSWORD,
        FORGOT_WS_PIN,
        C2DM_SUCCESS,
        C2DM_SERVICE_NOT_AVAILABLE_ERROR,
        C2DM_ACCOUNT_MISSING_ERROR,
        C2DM_AUTHENTICATION_FAILED_ERROR,
        C2DM_TOO_MANY_REGISTRATIONS_ERROR,
        C2DM_INVALID_SENDER_ERROR,
        C2DM_PHONE_REGISTRATION_ERROR,
        C2DM_TIMEOUT_ERROR,
        BETA_WELCOME_PROMPT,
        DISCLAIMER_SE,
        EMPTY_DEVICE_NAME,
        ANDROID_VERSION_NOT_SUPPORTED,
        INVALID_COUNTRY_CODE_FORMAT,
        /**
         * To add a dialog without shifting anything, rename a RESERVED entry in place; RESERVED_64
         * sits at ordinal 64, so the new name keeps that number.
         */
        RESERVED_64,
        RESERVED_65,
        RESERVED_66,
        RESERVED_67,
        RESERVED_68,
        RESERVED_69,
        RESERVED_70,
        RESERVED_71,
        RESERVED_72,
        RESERVED_73,
        RESERVED_74,
        RESERVED_75,
        RESERVED_76,
        RESERVED_77,
        RESERVED_78,
        RESERVED_79,
        RESERVED_80,
        RESERVED_81,
        RESERVED_82,
        DISCLAIMER_0, // 83
        INVALID_EMAIL, // 84
        INVALID_PASSWORD, // 85
        PASSWORD_MISMATCH, // 86
        RESERVED_87,
        RESERVED_88,
        RESERVED_89,
        INVALID_COUNTRY_CODE, // 90
        RESERVED_91,
        RESERVED_92,
        /**
         * The last entry, 93; entries appended after it get 94 and up and move nothing.
         */
        GENERAL_INPUT_ERROR; // 93
    }

    /**
     * The toasts that DisplayUtils shows.
     */
    public enum ToastID {
        PHONE_NUM_VERIFIED,
        USER_BEING_TRACKED,
        ACENTER_DEVICE_ADMIN
    }
}
