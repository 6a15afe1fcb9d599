/*
 * Each entry holds its base URI text and its ledger-state constraints. getUri builds a URI by
 * appending encoded arguments, and getNavigationUrl works the other way, finding the entry a full
 * URL belongs to. getUrlParamsArray prepares argument lists so that empty values still fill a
 * segment. toString returns the URI text rather than the entry name.
 */
package com.android.mcafee.framework

import android.net.Uri

/**
 * The screens that can be opened by URI: from deep links (mfe-pps:///...), notifications and the
 * "PPS.navigation.launch.intent" broadcast. Each getUri argument is appended as one encoded path
 * segment, so a navigation graph destination declares its deep link as
 * `<uri>/{arg1}/{arg2}...` with the arguments in the order the callers pass them.
 *
 * [constraints] are the ledger states that must be present before the screen may be opened
 * from outside (see [NavigationConstraintValidator]).
 */
enum class NavigationUri(private val uriString: String, vararg val constraints: String) {

    // onboarding and activation
    URI_LAUNCH_SPLASH_SCREEN("mfe-pps:///splash"),
    URI_POST_EULA_SERVICES("mfe-pps:///post_eula_services"),
    URI_ONBOARD_EDUCATION("mfe-pps:///onboard_education"),
    WHATS_NEW_SCREEN("mfe-pps:///whats_new"),
    /** {type} */
    ACTIVATION_SCREEN("mfe-pps:///activation"),
    /** {type} */
    ACTIVATION_SCREEN_AUTH0("mfe-pps:///activation_auth0"),
    /** {type}/{target_url} or {type}/{target_url}/{plan}/{trigger} */
    NORTH_STAR_ACTIVATION_SCREEN("mfe-pps:///north_star/activation"),
    /** {type}/{target_url} or {type}/{target_url}/{plan}/{trigger} */
    NORTH_STAR_ACTIVATION_SCREEN_AUTH0("mfe-pps:///north_star/activation_auth0"),

    // purchase
    URI_UPSELL_CATALOG_SCREEN("mfe-pps:///upsell_catalog"),
    URI_COMPARE_PLAN_SCREEN("mfe-pps:///compare_plan"),
    URI_PLAN_DETAIL_SCREEN("mfe-pps:///plan_detail"),

    // home
    /** {target} */
    URI_DASHBOARD("mfe-pps:///dashboard"),
    /** {target} */
    URI_DASHBOARD_EXT1("mfe-pps:///dashboard_ext1"),
    /** {toolbar_title}/{source} */
    URI_NO_INTERNET("mfe-pps:///no_internet"),
    /** {error_support_data} */
    ERROR_SUPPORT("mfe-pps:///error_support"),
    /** Opens only for a signed-in user, as the add-device card checks. */
    URI_ADD_DEVICE("mfe-pps:///add_device", "user_authenticated"),

    // identity
    URI_IDENTITY_BREACH("mfe-pps:///identity/breaches"),
    URI_DWS_Add_ASSET("mfe-pps:///identity/add_asset"),
    /** {trigger} */
    DWS_KNOW_MORE_SCREEN("mfe-pps:///identity/know_more"),
    /** {trigger}/{is_from_card} */
    NORTH_STAR_DWS_INTRODUCTION_FRAGMENT("mfe-pps:///north_star/dws_introduction"),
    URI_NORTH_STAR_DWM_UNLOCK_INTRO_FRAGMENT("mfe-pps:///north_star/dwm_unlock_intro"),

    // wifi and vpn
    SAFE_WIFI_SCAN_SCREEN("mfe-pps:///wifi/scan"),
    URI_WIFI_SETTING_FRAGMENT("mfe-pps:///wifi/settings"),
    /** {from_notification_permission} */
    VPN_NOTIFICATION_SETTINGS_FRAGMENT("mfe-pps:///vpn/notification_settings"),

    // parental controls
    PARENTAL_CONTROL("mfe-pps:///parental"),
    PARENTAL_CONTROL_CHILD_USERS("mfe-pps:///parental/child_users"),
    CHILD_USERS_LIST("mfe-pps:///parental/child_users_list"),
    SCREEN_TIME_NOT_SET_FRAGMENT("mfe-pps:///parental/screen_time_not_set"),
    ANDROID_APP_FILTERS("mfe-pps:///parental/android_app_filters"),
    /** {body} */
    PERMISSION_SLIP_FRAGMENT("mfe-pps:///parental/permission_slip"),

    // home protection
    /** {deviceList} */
    HOME_PROTECTION("mfe-pps:///shp_devices"),
    NEW_HOME_PROTECTION_BOTTOM_SHEET("mfe-pps:///home_protection/new_bottom_sheet"),
    CONNECTION_DEVICE_FRAGMENT("mfe-pps:///home_protection/connecting_device"),
    /** {deviceId} */
    DEVICE_DETAILS_FRAGMENT("mfe-pps:///home_protection/device_details"),

    // transaction monitoring
    URI_TRANSACTION_MONITORING_FAST_LINKS_FRAGMENT("mfe-pps:///ftm/fast_links");

    /**
     * Parsed again on every read, since no Uri is cached.
     */
    val uri: Uri
        get() = Uri.parse(uriString)

    fun getUri(vararg arguments: String): Uri {
        return Uri.parse(arguments.fold(uriString) { uri, arg -> uri + "/" + Uri.encode(arg) })
    }

    /**
     * For example, VPN_NOTIFICATION_SETTINGS_FRAGMENT.getUri(true) ends in /true.
     */
    fun getUri(argument: Boolean): Uri = getUri(argument.toString())

    /**
     * The vararg and array overloads both compile to a String[] parameter, so this one needs its
     * own JVM name, and Java calls it as getUriOfArray.
     */
    @JvmName("getUriOfArray")
    fun getUri(arguments: Array<String>): Uri = getUri(*arguments)

    /** The URI text, so that screens can be compared with the URL an event carries. */
    override fun toString(): String = uriString

    companion object {

        /**
         * The entry whose URI the given URL is or starts with (followed by an argument); the
         * longest one wins. Null when the URL names no declared screen.
         */
        @JvmStatic
        fun getNavigationUrl(url: String): NavigationUri? {
            val path = url.substringBefore("?")
            return entries.filter { path == it.uriString || path.startsWith(it.uriString + "/") }
                .maxByOrNull { it.uriString.length }
        }

        /** The arguments for [getUri], an empty value standing as "DEFAULT". */
        @JvmStatic
        fun getUrlParamsArray(vararg params: String): Array<String> {
            // For example, ("", "card") gives ["DEFAULT", "card"], so getUri never appends an
            // empty segment.
            return params.map { it.ifEmpty { "DEFAULT" } }.toTypedArray()
        }
    }
}
