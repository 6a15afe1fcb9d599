/*
 * Derives country and culture codes from the SIM and the default locale.
 */
package com.android.mcafee.providers

import android.app.Application
import android.telephony.TelephonyManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's country and culture, as the user attributes report them.
 */
@Singleton
class UserInfoProvider @Inject constructor(private val application: Application) {

    /**
     * The device's language and region, e.g. "en-US".
     */
    val deviceCulture: String
        get() = Locale.getDefault().toLanguageTag()

    /**
     * The country of the SIM (ISO code, upper case), else of the device's locale.
     */
    fun getCountryLocalCode(): String {
        val simCountry = application.getSystemService(TelephonyManager::class.java)?.simCountryIso
        // A missing TelephonyManager or an empty SIM country falls back to the locale. Locale.ROOT
        // keeps upper-casing independent of the device language, e.g. "us" becomes "US".
        return (if (simCountry.isNullOrEmpty()) Locale.getDefault().country else simCountry)
            .uppercase(Locale.ROOT)
    }
}
