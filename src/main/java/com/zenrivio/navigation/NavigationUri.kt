/*
 * Fixed set of navigation targets, each holding a base URI string that the getUri overloads parse
 * into an android Uri, with path segments appended when given.
 */
package com.zenrivio.navigation

import android.net.Uri

enum class NavigationUri(val uriString: String) {

    URI_DWM_FEATURE_LANDING ("mfe-mms://dwm/feature-landing"),
    URI_DWM_HOME ("mfe-mms://dwm/home-screen"),
    URI_VALIDATE_OTP ("mfe-mms://dwm/validate-otp"),
    URI_DWM_SETTINGS(  "mfe-mms://dwm/dwm-settings"),
    URI_DWM_BREACH_DETAILS( "mfe-mms://dwm/breach-details"),
    URI_DWM_ENTER_ON_BOARDING_EMAIL( "mfe-mms://dwm/enter-on-boarding-email"),
    URI_DWM_ENTER_ADDITIONAL_EMAIL( "mfe-mms://dwm/enter-additional-email"),
    URI_DWM_SCAN_PROGRESS( "mfe-mms://dws/scan"),
    URI_DWM_NETWORK_ERROR( "mfe-mms://dwm/network-error"),
    URI_DWM_API_FAILURE( "mfe-mms://dwm/api-error");

    fun getUri(): Uri {
        return Uri.parse(uriString)
    }

    fun getUri(argument: String): Uri {
        return Uri.parse("$uriString/$argument")
    }

    fun getUri(arguments: Array<String>): Uri {
        return Uri.parse("$uriString/" + arguments.joinToString("/"))
    }

    /**
     * The flag is appended as its text, so true gives .../true.
     */
    fun getUri(arguments: Boolean): Uri {
        return Uri.parse("$uriString/$arguments")
    }

}
