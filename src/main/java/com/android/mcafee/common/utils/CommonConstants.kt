/*
 * Collects string keys and values, plus two Int constants, that code refers to by name, so every
 * use of a key spells it the same way.
 */
package com.android.mcafee.common.utils

object CommonConstants {

    const val BUNDLE_DATA = "bundle_data"
    const val EMPTY_DATA = "Empty Data"
    const val INTERNET_FAILURE = "Internet Failure"
    const val NAME="nickname"
    const val DOB="dob"
    /**
     * One of only two Int constants here, with RESULT_OK; every other entry is a String.
     */
    const val MAX_EMAIL_LENGTH = 100
    const val AAI_PARAM = "aai_params"
    const val APP_LIST = "app_list"
    const val POLICY_STORE = "policy_store"
    const val AV="av"
    const val VPN="vpn"
    const val WIFI="wifi"
    const val DEFAULT = "default"
    const val AV_CELEBRATION="av_celebration"

    /**
     * These five keys use camelCase values while most keys here use snake_case, so the value must
     * be copied exactly rather than rebuilt from the constant name.
     */
    const val AUTH_STRATEGY_TYPE_PROV_ID = "authStrategyTypeProvId"
    const val AUTH_STRATEGY_TYPE_ACT_CODE = "authStrategyTypeActCode"
    const val AUTH_STRATEGY_TYPE_ACCOUNT_ID = "authStrategyTypeAccountId"
    const val AUTH_STRATEGY_TYPE_AC_ID = "authStrategyTypeAcId"
    const val AUTH_STRATEGY_TYPE_FLOW = "authStrategyTypeFlow"

    const val AUTH_FLOW_CREATE_ACCOUNT = "create_account"

    const val SUCCESS_CODE = "success_code"
    const val SUCCESS_MESSAGE = "success_msg"
    const val VECTOR_NAME = "vector_name"
    const val ERROR_CODE = "error_code"
    const val ERROR_MESSAGE = "error_msg"
    /**
     * Shares the value response with RESPONSE, so both names read and write the same entry of any
     * one map or bundle.
     */
    const val CODE = "response"
    const val RESULT_OK = 200
    const val KEY="key"
    const val VALUE="value"
    const val FLOW="flow"
    const val IS_CHILD_FLOW="is_child_flow"

    const val ACTION = "action"
    /**
     * Shares the value status with STATUS, so the two names address one entry.
     */
    const val COMMAND_STATUS = "status"
    const val COMMAND_REF_ID = "command_id"
    const val REFID = "refID"
    const val PACKAGE_NAME = "package_name"
    const val MESSAGE = "message"
    /**
     * Changing ALLOW or DENY changes the exact text, including case, that any comparison against
     * them must match.
     */
    const val ALLOW = "allow"
    const val DENY = "deny"

    const val API_RETRY_COUNT = "api_retry_count"

    const val FLOW_TYPE = "flow_type"
    const val ACCOUNTS_ORCH = "accounts_orch"
    const val ACCOUNTS = "accounts"
    const val SHP = "shp"
    const val ONBOARDING = "onboarding"
    const val OPERATION = "operation"

    const val APP_INFO = "app_info"
    const val STATUS = "status"

    const val USER_ROLE = "userRole"
    const val USER_ROLE_NAME = "userRoleName"
    const val ROLE_ID = "roleID"
    const val SCOPE = "scope"
    const val KEY_AUTH_TYPE = "keyAuthType"
    const val KEY_AUTH_VALUE = "keyAuthValue"
    const val TRANSACTION_KEY = "transaction_key"
    const val DECISIONS="decisions"
    const val IS_EULA_ACCEPTED_MANUAL="is_eula_accepted_manual"

    const val CREATE_SUBS_ID_TOKEN = "id_token"
    const val CREATE_SUBS_PROV_ID = "provision_id"

    const val SHP_DEVICE_LIST = "shp_device_list"
    const val RESPONSE = "response"

    // vpn manual
    const val MANUAL_VPN_ACTION = "manualAction"
    const val TITLE = "title"

    //permission slip
    const val PERMISSION_SLIP_ID = "permission_slip_id"
    const val PERMISSION_SLIP = "permission_slip"
    const val PERMISSION_SLIP_BODY = "permission_slip_body"
    const val KILL_SWITCH_STATE = "kill_switch_state"
    const val CSP_CLIENT_ID = "csp_client_id"
    const val EXISTING_STATUS = "existing_status"

    //OTP code
    const val OTP_CODE = "otp_code"
}
