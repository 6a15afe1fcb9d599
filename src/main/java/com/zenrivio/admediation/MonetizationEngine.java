/*
 * Keeps process-wide monetization settings in static state, and the private constructor blocks
 * instances. It starts the configuration core and stores the EULA flag in that core's preferences.
 * It also holds a country code and a default Facebook ad revenue file name for callers to set and
 * read.
 */
package com.zenrivio.admediation;

import android.content.Context;

import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.configurations.core.managers.PreferenceManager;

public class MonetizationEngine
{

    private static String fbDefaultAdRevenueFileName;

    private static String countryCode;

    private static boolean eulaAccepted;

    private MonetizationEngine() {

    }
    public static void initMonetizationEngine(Context context) {
        ConfigurationCoreBootstrapper.initialize(context);
    }

    public static boolean isEULAAccepted()
    {
        PreferenceManager pm = ConfigurationCoreBootstrapper.getPreferenceManager();
        // Returns false, rather than failing, when no preference manager is available.
        if (pm == null) return false;
        return pm.getBoolean("IS_EULA_ACCEPTED", false);
    }

    public static void setIsEULAAccepted(boolean isEULAAccepted)
    {
        // Call after initMonetizationEngine, since the preference manager is used here without the
        // null check that isEULAAccepted makes.
        ConfigurationCoreBootstrapper.getPreferenceManager().putBoolean("IS_EULA_ACCEPTED",isEULAAccepted);
        eulaAccepted=isEULAAccepted;

    }

    public static void setFbDefaultAdRevenueFileName(String fileName) {
        fbDefaultAdRevenueFileName = fileName;
    }

    public static String getFbDefaultAdRevenueFileName() {
        return fbDefaultAdRevenueFileName;
    }
    public static void setCountryCode(String countryCode)
    {
        MonetizationEngine.countryCode=countryCode;
    }
    public static String getCountryCode(){  return MonetizationEngine.countryCode; }

}
