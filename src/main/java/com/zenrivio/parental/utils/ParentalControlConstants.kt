/*
 * Holds shared string constants: flag keys whose values equal their own names, lowercase platform
 * identifiers, and external help and companion-app store links.
 */
package com.zenrivio.parental.utils

object ParentalControlConstants {
    const val IS_FROM_RESEND_LINK = "IS_FROM_RESEND_LINK"
    const val CREATE_APPLE_ID_LINK = "https://support.apple.com/en-us/HT204316"
    const val ADD_APPLE_ID_LINK = "https://support.apple.com/en-us/HT201084"
    const val IS_FROM_ANDROID = "IS_FROM_ANDROID"
    const val ANDROID = "android"
    const val IOS = "ios"
    const val CHILD_DOWNLOAD_LINK_ANDROID = "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"
    const val CHILD_DOWNLOAD_LINK_IOS = "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"
}
