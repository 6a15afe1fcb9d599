/*
 * Defines a fixed set of named Android intent action strings and lets code move between a
 * constant, its action string and a ready-made Intent. Each constant keeps its string in a final
 * field, and toString returns that string. The static block puts every constant into a lookup
 * table keyed by that string. getIntent turns an incoming action string back into its constant,
 * and equals(Intent) tests whether a received intent carries that action. getIntentObj builds an
 * outgoing Intent through InternalIntent, and adds launch flags only for the main menu constant.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.InternalIntent;

import java.util.Hashtable;

public enum QuaveVexIntents{
    /**
     * The string passed to each constant is what toString returns, what getIntent is keyed on and
     * what equals(Intent) compares against. Renaming a constant therefore changes nothing at
     * runtime, but editing its string changes every match and lookup.
     */
    HANDLE_NEW_REQ("com.ixsarix.handle_new_req"),
    HANDLE_NEW_REQ_EXTRA_NUM("com.ixsarix.handle_new_req_num"),
    SEND_CMDS_TO_SERVER("com.ixsarix.send_cmds_to_server"),
    /**
     * Constants whose names end in EXTRA still carry an ordinary string and go into the lookup
     * table like any other, so getIntent resolves them as well.
     */
    SEND_FILES_EXTRA("com.ixsarix.send_files"),
    SERVER_RESP_EXTRA("com.ixsarix.server_resp"),
    NETWORK_ERROR("com.ixsarix.network_error"),
    EMPTY("com.ixsarix.empty"),

    //Activation
    ACTIVATION_SMS_RECEIVED("com.ixsarix.activation_sms_received"),
    ACTIVATION_SMS_NUM_EXTRA("com.ixsarix.activation_sms_num_extra"),

    // First run
    SHOW_QUICKTOUR("com.ixsarix.show_quicktour"),
    SHOW_WELCOME_PIN_EXTRA("com.ixsarix.show_welcome_pin_extra"),
    /**
     * This value and the other strings with the same non-com.ixsarix prefix are looked up by exact
     * text. A caller that builds the action under the com.ixsarix prefix gets null from getIntent.
     */
    SHOW_TUTORIAL("mcafee.intent.action.tutorial"),
    SHOW_WELCOME("com.ixsarix.show_welcome"),
    SHOW_MLS_QUICKTOUR("com.ixsarix.show_mls_quicktour"),
    SHOW_WHATS_NEW("com.ixsarix.show_whats_new_features"),

    //Pin management
    SHOW_MAIN_MENU("mcafee.intent.action.main"),

    /**
     * getIntentObj adds no launch flags for this constant. It treats only SHOW_MAIN_MENU
     * specially.
     */
    SHOW_CREATE_PIN("mcafee.intent.action.createpin.main"),

    SHOW_MAIN_MENU_ASK_PIN("com.ixsarix.show_main_menu_ask_pin"),
    SHOW_MANAGE_DATA_MENU("com.ixsarix.show_manage_data_menu"),
    SHOW_BACKUP_MENU("com.ixsarix.show_backup_menu"),
    SHOW_UPLOAD_MEDIA_MENU("com.ixsarix.show_upload_media_menu"),
    SHOW_RESTORE_MENU("com.ixsarix.show_restore_menu"),
    SHOW_MENU_SAVE_INSTANCE("com.ixsarix.show_menu_save_instance"),
    SHOW_STARTUP_ACTIVITY("com.ixsarix.show_startup_activity"),
    SHOW_SPLASH("mcafee.intent.action.launcher"),
    SHOW_ACTIVATION_STATE_ACTIVITY("com.ixsarix.show_activation_state_activity"),

    SHOW_PAYMENT_ACTIVITY("com.ixsarix.show_payment_activity"),
    SHOW_PAYMENT_ACTIVITY_FLEX("com.ixsarix.show_payment_activity_flex"),
    LICENSE_INFO_PAGE("com.ixsarix.license_info"),
    SHOW_PAYMENT_ACTIVITY_BUY("com.ixsarix.show_payment_activity_buy"),
    SHOW_PAYMENT_ACTIVITY_TYPE_EXTRA("com.ixsarix.show_payment_activity_type_extra"),
    SHOW_LIMITED_FEATURES("com.ixsarix.show_limited_features"),

    SHOW_ENTER_SUBKEY_ACTIVITY("com.ixsarix.show_enter_subkey_activity"),
    SHOW_ENTER_SUBKEY_ACTIVITY_PIN_EXTRA("com.ixsarix.show_enter_subkey_activity_pin_extra"),
    SHOW_ENTER_SUBKEY_ACTIVITY_FROM_ACT_EXTRA("com.ixsarix.show_enter_subkey_activity_from_act_extra"),
    SHOW_MISSING_DEVICE_ACTIVITY("com.ixsarix.action.missing.device.main"),
    SHOW_SECURITY_QUESTION_ACTIVITY("com.ixsarix.show_security_question"),

    SHOW_FEATURES_LIST_ACTIVITY("com.ixsarix.features_list_activity"),
    SHOW_PURCHASE_ACTIVITY("com.ixsarix.purchase_activity"),
    SHOW_AMAZON_PURCHASE_ACTIVITY("com.ixsarix.amazon_purchase_activity"),
    RESEND_BS_COMMAND("com.ixsarix.resend_bs_command"),
    SHOW_WEBCHECKOUT_ACTIVITY("com.ixsarix.web_check_activity"),
    SHOW_AVAILABLE_SUBSCRIPTIONS_ACTIVITY("com.ixsarix.available_subscriptions_activity"),
    SHOW_UPSELL_PANEL("com.ixsarix.showUpsellPanel"),
    
    PURCHASE_REDIRECT_ACTIVITY("com.ixsarix.purchase_redirect_activity"),
    PAYMENT_REDIRECT_ACTIVITY("com.ixsarix.payment_redirect_activity"),
    /**
     * The string here is in a different package namespace from its neighbours, and matching still
     * depends only on the literal text.
     */
    VSM_PERMISSION_ACTIVITY("com.quavevex.suite.scan.devicescan.VSMPermissionInfoDialog"),
    SHOW_LOOPBACK_ACTIVITY("com.ixsarix.LoopbackMsgActivity"),
    SHOW_EBIZ_PAYMENT("com.ixsarix.activities.ebizpayment"),

    //Manage data menu
    ACTION_CENTER_FROM_MENU_EXTRA("com.ixsarix.action_center_from_menu_extra"),

    SHOW_POP_UP_MENU("com.ixsarix.show_pop_up_menu"),
    EDIT_BUDDY_LIST("com.ixsarix.edit_buddy_list"),
    PICK_BUDDY_CONTACT_LIST("com.ixsarix.pick_buddy_contact_list"),

    //Confirm change pin action
    CHANGE_PIN_FROM_TEMP_PIN("com.ixsarix.change_pin_from_temp_pin"),
    EXTRA_TEMP_PIN("com.ixsarix.temp_pin"),
    PICK_CONTACT("com.ixsarix.pick_contact"),
    
    CHANGE_PIN("com.ixsarix.change_pin"),

    //Internal broadcasts
    WIPE_STATE("com.ixsarix.wipestatebroadcast"),

    LOCK_SERVICE("com.ixsarix.lockservice"),
    SHOW_LOCK_AGAIN("com.ixsarix.lockservice_showlockagain"),

    BOOT_COMPLETED("com.ixsarix.boot_completed"),
    REGISTRATION_REMINDER_ALARM("com.ixsarix.registration_reminder_alarm"),

    AIRPLANE_MODE_CHANGE("com.ixsarix.airplane_mode_change"),
    /**
     * This holds the platform's own action string, not a string in the com.ixsarix namespace,
     * so it can match system broadcasts directly. The same applies to the other android.* values
     * below.
     */
    ACTION_AIRPLANE_MODE_CHANGED("android.intent.action.AIRPLANE_MODE"),
    /**
     * This is the platform connectivity broadcast action. REG_FOR_CONNECTIVITY_CHANGE, just below,
     * is a separate string in the app's own namespace, and the two never match each other.
     */
    CONNECTIVITY_CHANGE("android.net.conn.CONNECTIVITY_CHANGE"),
    REG_FOR_CONNECTIVITY_CHANGE("com.ixsarix.reg_for_connectivity_change"),

    GET_LOCATION("com.ixsarix.get_location"),

    APP_REMINDER_LIST("com.ixsarix.app_reminder_list"),
    APP_RATING("com.ixsarix.app_rating"),
    APP_RATING_NEW("com.ixsarix.app_rating_new"),
    USER_FEEDBACK("com.ixsarix.user_feedback"),
    FEEDBACK_ON_UNINSTALL("com.ixsarix.uninstall_feedback"),
    HELP_CONTACT("com.ixsarix.activities.help_contact"),
    EDIT_PREF("mcafee.intent.action.settings"),
    EDIT_PREF_AUTOBACKUP("mcafee.intent.action.settings.backup"),

    SEND_SMS("com.ixsarix.send_sms"),
    RESEND_SMS("com.ixsarix.resend_sms"),
    RESEND_STORED_SMS("com.ixsarix.resend_stored_sms"),

    ACTIVATE_PHONE("com.ixsarix.activate_phone"),
    ACTIVATE_ON_WEB("com.zenrivio.activate_on_web"),
    DEL_SMS("com.ixsarix.lockservice_delsms"),
    SHOW_HELP("com.ixsarix.wshelp"),

    //Boomerang actions and broadcasts
    LOCK("com.ixsarix.lk_command"),
    ALARM("com.ixsarix.alm_command"),
    MUGSHOT("com.ixsarix.mugshot_command"),
    SNAPSHOT_CLICK("com.ixsarix.click_snapshot_command"),
    UNLOCK("com.ixsarix.unlk_command"),
    SHOW_MAA_HELP("com.zenrivio.show_maa_help"),

    //System broadcasts
    SYS_SMS_RECEIVED("android.provider.Telephony.SMS_RECEIVED"),
    SYS_BOOT_COMPLETED("android.intent.action.BOOT_COMPLETED"),
    /**
     * Quick-boot power-on is carried by two different action strings. Code that reacts to both has
     * to test both constants, because a single constant only ever matches its own string.
     */
    SYS_QUICK_BOOT_COMPLETE("android.intent.action.QUICKBOOT_POWERON"),
    HTC_QUICK_BOOT_COMPLETE("com.htc.intent.action.QUICKBOOT_POWERON"),
    HTC_SHUTDOWN_DEVICE("android.intent.action.QUICKBOOT_POWEROFF"),
    SYS_WIFI_NETWORK_CHANGE("android.net.wifi.STATE_CHANGE"),
    ACTION_SIM_STATE_CHANGED("android.intent.action.SIM_STATE_CHANGED"),

    CHANGED_SETTINGS_VER_1("com.quavevex.change_settings_ver_1"),

    PACKAGE_REMOVED("android.intent.action.PACKAGE_REMOVED"),
    PACKAGE_ADDED("android.intent.action.PACKAGE_ADDED"),
    PACKAGE_REPLACED("android.intent.action.PACKAGE_REPLACED"),
    PACKAGE_DATA_CLEARED("android.intent.action.PACKAGE_DATA_CLEARED"),
    /**
     * This holds the platform's extra key name rather than an action. It is still added to the
     * lookup table, so getIntent would also return it for that string.
     */
    PACKAGE_EXTRA_REPLACING("android.intent.extra.REPLACING"),

    //Repeated Task
    ACTION_POWER_CONNECTED("android.intent.action.ACTION_POWER_CONNECTED"),
    ACTION_BATTERY_CHANGED("android.intent.action.BATTERY_CHANGED"),
    ACTION_BATTERY_DISCONNECTED("android.intent.action.ACTION_POWER_DISCONNECTED"),
    ACTION_TIME_CHANGED("android.intent.action.TIME_SET"),
    ACTION_TIMEZONE_CHANGED("android.intent.action.TIMEZONE_CHANGED"),

    CHECK_SUBSCRIPTION("com.ixsarix.check_subscription"),
    CHECK_SUB_SCHEDULE_CHECK("com.zenrivio.check_sub_schedule_check"),
    ACTION_USER_UPDATE("com.ixsarix.user_update_command"),
    START_HEART_BEAT("com.ixsarix.heart_beat"),

    CLIENT_UPDATE_TASK("com.ixsarix.repeated_task_clu"),
    SEND_BS_COMMAND("com.ixsarix.repeated_task_bs"),
    SUBSCRIPTION_CHECKING_TASK("com.ixsarix.repeated_task_sub"),
    AUTO_BACKUP_TASK("com.ixsarix.repeated_task_autobackup"),
    INIT_BACKUP_TASK("com.ixsarix.repeated_task_initbackup"),
    BACKUP_BEFORE_WIPE_TASK("com.ixsarix.repeated_task_backupbeforewipe"),
    SILENT_ACTIVATION_TASK("com.ixsarix.silent_activation"),
    USER_UPDATE_TASK("com.ixsarix.repeated_task_uu"),

    SHOW_VSM_MENU("com.ixsarix.show_vsm_menu"),
    SHOW_VSM_SETTINGS("com.ixsarix.show_vsm_settings"),
    VSM_REQUEST("com.zenrivio.intent.action.VSM_CALL"),


    //UnInstall Survey
    UNINTALL_ACTIVITY("com.ixsarix.uninstall_activity"),
    MONITORING_SERVICE("com.ixsarix.MonitoringService"),

    WIPE_ACTIVITY("com.ixsarix.Wipepayment"),
//Perf
    DEVICEADMIN_EXECUTE_LOCK("com.zenrivio.DeviceAdmin_execute_lock"),  //DeviceAdmin locking related
    SCHEDULE_HB("com.zenrivio.RESCHEDULE_HB"),
    STATE_RECEIVER("com.quavevex.managers.STATE_RECEIVER"),
    SCHEDULE_SERVICE("com.zenrivio.SCHEDULE_SERVICE"),
    LOAD_THIRD_PARTY_APPS("com.ixsarix.load_third_party_apps"),
    SHOW_UPSELL_NOTIFICATION("com.ixsarix.show_upsell_notification"),
    /*CDC Check for new user Device Id*/
    CDC_CHECK_FOR_NEW_DEVICE("com.cdc.check_new_device"),
    CDC_CANCEL_DEVICE_CHECK("com.cdc.check_new_device_cancel"),
    HIDE_UPSELL_NOTIFICATION("com.ixsarix.hide_upsell_notification"),
    DEBUG_LOGGING_CLICK_TIMER_OVER("com.ixsarix.click_timer_over"),
    DEBUG_LOGGING_START("com.ixsarix.start_debug_logging"),
    DEBUG_LOGGING_STOP("com.ixsarix.stop_debug_logging"),
    DEBUG_LOGGING_TIME_OVER("com.ixsarix.logging_time_over"),
    MEDIA_MOUNTED("android.intent.action.MEDIA_MOUNTED"),	
    BROWSING_SESSION_TRIGGER("com.ixsarix.browsing_session_trigger"),
    REGISTRATION_COMPLETE("com.ixsarix.registration_complete"),	
    ACTIVATION_DOWNLOAD_PRODUCT_RESOURCE("com.zenrivio.activation_product_resource"),
    /**
     * This is the platform shutdown action. HTC_SHUTDOWN_DEVICE above uses a different string, so
     * the two constants match different broadcasts.
     */
    SHUTDOWN_DEVICE("android.intent.action.ACTION_SHUTDOWN"),
	PROGRESS_DIALOG_POPUP("com.ixsarix.activities.ProgressDialogActivity"),
    NO_WIFI_POPUP("com.ixsarix.activities.NoWiFiPopUpActivity"),
    MEDIA_UPLOAD_EXCEED("com.ixsarix.MediaUploadExceed"),
    DEVICE_ADMIN_LAUNCHER("com.ixsarix.device_admin_launch"),
    PHONE_LOCKED("com.ixsarix.core.services.PHONE_LOCKED"),    
    PHONE_UNLOCKED("com.ixsarix.core.services.PHONE_UNLOCKED"),   
    SHOW_SECURITY_QUESTION_USER_TIP("com.ixsarix.show_security_question_user_tip"),
    SECURITY_QUESTION_USER_TIP_SCHEDULER("com.ixsarix.security_question_user_tip_scheduler"),
    BATTERY_OPTIMIZER_SERVICE("com.zenrivio.so.baservice"),
    COMMAND_EXECUTION_SERVICE("com.zenrivio.service.command"),
    CSP_GETAPPINFO("com.intels.csp.get_app_info"),
    SHOW_CDC_DRAWER("com.intels.cdc.show_cdc"),
    EXTEND_BATTERY_ACTIVITY("com.zenrivio.so.activity.ExtendBatteryActivity"),
    MLS_PROMO_FRAGMENT("com.ixsarix.mlspromobanner"),
    /*Merge Events*/
    SCHEDULE_EULA("com.intel.schedule_eula"),
    SCHEDULE_EULA_AFTER_REGISTRATION("com.intel.schedule_eula_after_registration"),
    START_MERGE_FLOW("com.intel.start_merge_flow"),
    FORCE_UPGRADE_ACTIVITY("com.ixsarix.forceupgradescreen"),
    SURVEY_LAUNCH("com.ixsarix.surveyreceiver"),
    SURVEY_SUBMIT_SERVER_CALL_SCHEDULER("com.ixsarix.survey_submit_server_call_scheduler"),

    /*Monetization Events*/
    WIDGET_AFTER_TASK_RECEIVER("com.monetization.widget_after_task_receiver"),
    MONETIZATION_INITIALIZE("com.monetization.monetization_initialize_receiver"),
    DATA_MONETIZATION_TRIGGER_BATCH_SCHEDULER("com.datamonetization.trigger_batch_scheduler"),
    VIEW_LICENSE_AGREEMENT("com.ixsarix.view.license_agreement"),
    BRANDING_RESULT_RECEIVER("com.zenrivio.brandingcall_receiver"),

    /*To display a blog in full screen view*/
    BLOG_FULL_VIEW("mcafee.intent.action.blog.full_view"),
    VIEW_PRIVACY_NOTICE("com.ixsarix.view.privacy_notice"),
    MONETIZATION_NOTIFICATION_RECEIVER("com.monetization.notification_receiver"),

    DATAUSAGE_MAIN_ACTIVITY("com.zenrivio.assistant.ui.DMMainActivity"),
    /*Launching native android wifi settings*/
    VIEW_WIFI_SECURITY_SETTINGS("mcafee.intent.action.settings.wp"),  
    /*view lock settings*/
    VIEW_LOCK_SETTINGS("mcafee.intent.action.settings.lock"),
    /*Guide the users on effective Lock settings*/
    VIEW_PHONE_AUTO_LOCK_GUIDE("mcafee.intent.action.phone_autolock_guide"),
    /*Showing Native android switch for not allowing phone to go to lock */
    VIEW_NATIVE_LOCK_SWITCH_GUIDE("mcafee.intent.action.native.lock.switch.guide"),

    /*Launching usage access permission request*/
    APP_USAGE_PERMISSION_REQUEST_ACTIVITY("mcafee.intent.action.app_usage_permission_request"),
    /*Launching modify system settings permission request*/
    MODIFY_SYSTEM_SETTINGS_PERMISSION_REQUEST("mcafee.intent.action.system_permission_request"),

    DRAW_OVER_OTHER_APPS_REQUEST_ACTION("mcafee.intent.action.draw.over.apps"),

    /*Data usage lock/reminder notification scheduler*/
    DATA_LIMIT_NOTIFICATION_SCHEDULER("com.zenrivio.data.service.DMService"),
    SHOW_MLS_PROMO_IN_MMS_HOME("mcafee.intent.action.mlspromolaunch"),

    VIEW_TURN_ON_THREAT_PROTETION("mcafee.intent.action.turn_on_threat_protection"),

    UPSELL_PAGE_ACTION("com.zenrivio.billing.showUpsellScreen"),
    UPSELL_PRIMER_PAGE_ACTION("com.zenrivio.billing.showUpsellPrimerScreen"),
    UPSELL_LEGAL_DIALOG_ACTIVITY("com.zenrivio.billing.showUpsell_legal"),

    POST_ACTIVATION("com.ixsarix.post_activation"),
    SHOW_MANDATORY_REGISTRATION("com.zenrivio.action.mandatoryregistrationAction"),
    SHOW_DEVICE_INTEGRITY_POPUP("com.zenrivio.action.deviceintegrity"),

    SHOW_BS_ERRORS("com.zenrivio.action.show_bs_errors"),
    SHOW_DISCOUNT_BANNER("com.zenrivio.billing.discountBanner"),
    TS_DEBUG_LOGGING_START("com.zenrivio.logger.start_debug_logging"),
    TS_DEBUG_LOGGING_STOP("com.zenrivio.logger.stop_debug_logging"),
    DISCOUNT_BANNER_RECEIVER("com.zenrivio.billingui.DiscountOffers"),
    //LockScreen Authentications
    UNINSTALL_PROTECTION_ACTIVITY ("com.ixsarix.show_uninstall_protection"),
    
    LOCK_SCREEN_FINGERPRINT_ACTIVITY ("com.ixsarix.lock_screen_authentication_fingerprint_activity"),
    SF_APP_LOCK_VIEW_ACTIVITY("com.zenrivio.android.sf.app_lock"),
    EULA_WEB_VIEW_ACTIVITY("mcafee.intent.action.EULA_WEB_VIEW_ACTIVITY"),

    SF_KID_PROFILE("com.zenrivio.sf.Kid.Profile"),
    SF_KID_ACIVITY_PROFILE("com.zenrivio.sf.Kid.Activity.Profile"),
    SF_KID_SCREEN_TIME_PROFILE("com.zenrivio.sf.Kid.Screen.Time.Profile"),
    SF_KID_APPS_PROFILE("com.zenrivio.sf.Kid.Apps.Profile"),
	SF_KID_SELF_PROFILE("com.zenrivio.sf.Kid.self.Profile"),
	SF_KID_SELECT_PROFILE("com.zenrivio.sf.Kid.select.Profile"),
	SF_KID_SELECT_PERMISSION("com.zenrivio.sf.Kid.select.Profile.Permission"),
    SF_KID_NOTIFICATION("com.zenrivio.sf.Kid.notifications"),
    SF_KID_REQUESTS("com.zenrivio.sf.Kid.requests"),
    SF_UNINSTALL_ACTIVITY("com.sf.uninstall_activity"),
    SF_REQUEST_PERMISSION_DIALOG("com.sf.request_permission_dialog"),
    SF_REQUEST_BLOCKED_CONTENT("com.sf.request_blocked_content"),
    SF_VIEW_MY_APP_LIST("com.sf.view_my_app_list"),

    //Mobile Security home screen
    MHS_HOME("mcafee.intent.action.main.mhs_home"),
    MHS_LANDING("mcafee.intent.action.main.mhs_landing"),
    MHS_WIFI_LIST("mcafee.intent.action.main.mhs_wifi_list"),
    
    /* Profile Switch for K Tab */
    SF_PROFILE_SWITCH_ACTIVITY("com.zenrivio.sf.Kid.profile_switch"),

    /* APP Protection first Launch activity from App Lock Launcher */
    AP_TUTORIAL_FIRST_ACTIVITY("com.zenrivio.ap.activity.APFirstTutorialActivity"),
    AP_TUTORIAL_MORE_DETAILS_ACTIVITY("com.zenrivio.ap.activity.APTutorialMoreDetailsActivity"),

    /* DWS Home Intent To Launch DWS Home Page */
    DWS_ACTIVITY_HOME("mcafee.intent.action.dws.home"),


    /* This Intent to listen, when a software is downloaded to refresh the Feature tiles*/
    SPLIT_INIT_COMPLETED("mcafee.intent.action.refresh.feature.tile"),

    /*  REGISTRATION CODE FOR CSID  */
    CSID_REGISTRATION_SERVICE("com.zenrivio.identityprotection.action.registration"),
    CSID_REGISTRATION_ACTIVITY("com.zenrivio.identityprotection.action.registration.activity"),
    OOBE_REG("com.zenrivio.activation.OOBE_reg"),
    SILENT_REGISTRAION_ACTIVITY("com.zenrivio.silent_activation"),
    SILENT_REGISTRAION_RECEIVER("com.zenrivio.activation.receiver"),
    CLIENT_REGISTRATION("com.zenrivio.client.registration"),

    /**
     * This platform action is distinct from PACKAGE_REPLACED above. equals(Intent) on one constant
     * never matches the other's intent.
     */
    SYS_PACKAGE_REPLACED("android.intent.action.MY_PACKAGE_REPLACED"),
    /*EULA Reject reminder notification*/
    EULA_REMINDER_NOTIFICATION("com.ixsarix.eula_reject_notification"),
    EULA_REMINDER_NOTIFICATION_CLICK("com.ixsarix.eula_notification_click"),
    LICENSE_CHANGE_CALL("com.zenrivio.tmobile.license_change"),
    SMS_OTP("com.zenrivio.action.otp"),

    MDN_ACTIVITY("com.zenrivio.action.MDN"),
    /**
     * The semicolon ends the constant list. Java builds all the constants, in declaration order,
     * before the static fields and static block below run, so the loop sees a complete values()
     * array.
     */
    CSP_POLICY_RECIEVER("com.zenrivio.csp.policy_refresh");

    /**
     * The table is keyed by the action string from toString(), not by the enum name.
     * getIntent("com.ixsarix.lock_service") works, while getIntent("LOCK_SERVICE") returns
     * null. The 20 is only an initial capacity, and Hashtable grows past it as the static block
     * adds every constant.
     */
    static private Hashtable<String, QuaveVexIntents> wsaIntentHash = new Hashtable<String, QuaveVexIntents>(20);
    /**
     * Set once by the constructor and never reassigned. Its value is the action text used for the
     * table key, for equals(Intent) and for getIntentObj.
     */
    private final String intentString;

    static{
        // This runs after wsaIntentHash is created, because its field initializer comes earlier in
        // the source. Moving the block above the field declaration would leave the table null when
        // put is called.
        QuaveVexIntents[] arr = QuaveVexIntents.values();
        for(QuaveVexIntents wsaIntent : arr){
            // The key is the action string, since toString is overridden. If two constants ever
            // held the same string, the later one in declaration order would replace the earlier
            // one in the table. Hashtable rejects null keys, and every constructor argument here
            // is a non-null literal.
            wsaIntentHash.put(wsaIntent.toString(), wsaIntent);
        }
    }
    
    /**
     * Enum constructors are implicitly private and run once per constant while the class
     * initializes. The string is stored exactly as written, without trimming or changing case.
     */
    private QuaveVexIntents(final String action) {
        intentString = action;
    }

    /**
     * The lookup is exact and case-sensitive. For example, "com.ixsarix.lockservice" returns
     * LOCK_SERVICE, while "LOCK_SERVICE" or "COM.IXSARIX.LOCKSERVICE" returns null. Callers must
     * handle a null result for unknown actions. Hashtable.get throws NullPointerException when the
     * key is null, so pass a non-null string, such as a checked Intent.getAction() result.
     */
    public static QuaveVexIntents getIntent(String intentName) {
    	return (wsaIntentHash.get(intentName));
    }

    /**
     * This overloads rather than overrides Object.equals, because it takes an Intent and not an
     * Object. The comparison ignores case, unlike getIntent. For example, an intent whose action
     * is "ANDROID.INTENT.ACTION.BOOT_COMPLETED" matches SYS_BOOT_COMPLETED here. The caller must
     * pass a non-null intent that has a non-null action, because getAction() is dereferenced
     * directly.
     */
    public boolean equals(Intent intent) {
        return intent.getAction().equalsIgnoreCase(intentString);
    }

    /**
     * Returns whatever InternalIntent.get builds for this action string, modified only in the
     * SHOW_MAIN_MENU case. Callers that need other flags or extras add them to the returned object
     * themselves.
     */
    public Intent getIntentObj(final Context context) {
        Intent intent = InternalIntent.get(context,  intentString);
        // Enum constants are singletons, so comparing by identity is the correct test here. No
        // other constant takes this branch.
        if(this == SHOW_MAIN_MENU){
            // setFlags replaces any flags already on the intent rather than adding to them.
            // NEW_TASK allows the activity to be started from a context that is not an activity.
            // CLEAR_TOP together with SINGLE_TOP reuses an existing main-menu instance on the back
            // stack, delivering the intent to it instead of creating a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }
    
    /**
     * Overriding toString means string concatenation and logging show the action text, not the
     * constant name. Use name() when the declared identifier is needed. The static table depends
     * on this override for its keys.
     */
    @Override
    public String toString(){
        return intentString;
    }
}
