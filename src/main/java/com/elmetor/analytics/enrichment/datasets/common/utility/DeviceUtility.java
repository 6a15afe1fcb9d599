package com.elmetor.analytics.enrichment.datasets.common.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.elmetor.analytics.framework.utility.Utility;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

/**
 * This utility class, as its name implies, handles retrieval of various device attributes,
 * application information as well as common utility methods
 */
public class DeviceUtility {

    /**
     * Retrieves and returns application display name
     *
     * @return Application Name
     */
    public static String applicationLabel(Context context) {
        // Empty string, not null, is returned whenever the label cannot be resolved.
        String label = "";
        try {
            final PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInformation = null;

            try {
                applicationInformation = packageManager.getApplicationInfo(getPackageId(context), 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (applicationInformation != null) {
                label = packageManager.getApplicationLabel(applicationInformation).toString();
            }
        } catch (Exception ignored) {
        }

        return label;
    }

    /**
     * Capitalizes the first letter of each word of a string
     *
     * @param string is string to be capitalized
     * @return Capitalized String
     */
    private static String capitalize(String string) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        char[] arr = string.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // Only the first letter after whitespace is raised; digits or punctuation before it do
            // not reset the flag, e.g. "samsung galaxy" becomes "Samsung Galaxy".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }

    /**
     * Retrieves and returns Device Manufacturer Info
     *
     * @return Device Manufacturer
     */
    public static String deviceManufacturer() {
        String manufacturer;
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception exception) {
            manufacturer = "Not Found";
        }
        return (manufacturer);
    }

    /**
     * Retrieves and returns device Model Info
     *
     * @return Device Model
     */
    public static String deviceModel() {
        String model;
        try {
            model = Build.MODEL;
        } catch (Exception exception) {
            model = "Not Found";
        }
        return (model);
    }

    /**
     * Retrieves and returns application version
     *
     * @return Application Version
     */
    public static String getApplicationVersion(Context context) {
        String applicationVersion;
        try {
            // A null versionName in the package info is returned as null, not as "Not Found".
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            applicationVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            applicationVersion = "Not Found";
        }
        return (applicationVersion);
    }

    /**
     * Retrieves the country
     *
     * @return String value of country
     */
    public static String getCountry(Context context) {
        String country;
        try {
            country = context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception exception) {
            country = "Not Found";
        }
        return (country);
    }

    /**
     * Retrieves the unique device identifier
     *
     * @return String value of unique device id
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            final String deviceIdFromSharredPref = Utility.getStringDataFromSharedPref(context,
                    "CommonSharedPrefs",
                    "DeviceIDSharedPrefs");

            // A stored id always wins, so the id stays stable once saved even if permissions
            // change later.
            if (!TextUtils.isEmpty(deviceIdFromSharredPref)) {
                return deviceIdFromSharredPref;
            }

            deviceId = null;
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephony != null) {
                    // The telephony id is only tried with phone-state permission; otherwise the
                    // secure settings id is used.
                    try {
                        deviceId = mTelephony.getDeviceId();
                    } catch (SecurityException ignored) {
                    }
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            }
            // The chosen id is saved so later calls return it from preferences without querying
            // again.
            Utility.saveStringDataFromSharedPref(context,
                    "CommonSharedPrefs",
                    "DeviceIDSharedPrefs",
                    deviceId);
        } catch (Exception exception) {
            // Any failure, including one while saving, gives "Not Found" and nothing is stored.
            deviceId = "Not Found";
        }
        return (deviceId);
    }

    /**
     * Retrieves the Locale of the Device
     *
     * @return String value of Locale
     */
    public static String getDeviceLocale() {
        String locale;

        try {
            locale = Locale.getDefault().getLanguage();
            String localeCountry = Locale.getDefault().getCountry();
            // Appends the country only when present, e.g. "en" plus "US" gives "en-US", and plain
            // "en" otherwise.
            if (localeCountry.length() > 0) {
                locale = locale + "-" + localeCountry;
            }
        } catch (Exception exception) {
            return "";
        }
        return (locale);
    }

    /**
     * Retrieves the Android OS version on the Device
     *
     * @return String Value of Android OS version
     */
    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Retrieves the Hardware ID which is equal to the Device ID on Android
     *
     * @return String Value of Hardware ID
     */
    public static String getHardwareId(Context context) {
        return getDeviceId(context);
    }

    /**
     * Retrieves the MID value which represents a hashed value of the Device ID
     *
     * @return String Value of MID
     */
    public static String getMID(Context context) {
        String mid;

        try {
            // Default kept when no hardware id is available.
            mid = "{00000000-0000-0000-0000-0000000000000}";
            final String hardwareId = getHardwareId(context);
            // "Not Found" from getDeviceId is non-empty, so it is hashed like a real id.
            if ((hardwareId != null) && (hardwareId.length() != 0)) {
                UUID generatedUUID = null;
                try {
                    // Name-based UUID of the id bytes, so the same hardware id always maps to the
                    // same value.
                    generatedUUID = UUID.nameUUIDFromBytes(hardwareId.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
                if (generatedUUID != null) {
                    mid = generatedUUID.toString();
                }
            }
        } catch (Exception exception) {
            mid = "Not Found";
        }
        return (mid);
    }

    /**
     * Retrieves the MCC and MNC of the current network operator
     *
     * @return String value with MCC and MNC combined
     */
    public static String getMccMnc(Context context) {
        String mccMnc;

        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    mccMnc = "Not Found";
                } else {
                    mccMnc = "";
                    // Without permission or service the result is "Not Found"; with a service but
                    // no operator it is an empty string.
                    if (telephonyManager.getNetworkOperator() != null) {
                        mccMnc = telephonyManager.getNetworkOperator();
                    }
                }
            } else {
                mccMnc = "Not Found";
            }
        } catch (Exception exception) {
            mccMnc = "Not Found";
        }
        return (mccMnc);
    }

    /**
     * Retrieves the Manufacturer and Model of the Device combined
     *
     * @return String value of Manufacturer and Model combined
     */
    public static String getModelIdentifier() {
        String modelIdentifier;

        try {
            final String manufacturer = Build.MANUFACTURER;
            final String model = Build.MODEL;
            // Avoids repeating the maker when the model name already starts with it; the
            // comparison is case-sensitive.
            if (model.startsWith(manufacturer)) {
                modelIdentifier = capitalize(model);
            } else {
                modelIdentifier = capitalize(manufacturer) + " " + model;
            }
        } catch (Exception exception) {
            modelIdentifier = "Not Found";
        }
        return (modelIdentifier);
    }

    /**
     * Retrieves the name of the current network operator
     *
     * @return String value of the network operator name
     */
    public static String getOperatorName(Context context) {
        String operatorName;

        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    // Unlike the other telephony lookups, a missing service gives an empty string
                    // here rather than "Not Found".
                    operatorName = "";
                } else {
                    operatorName = "";
                    if (telephonyManager.getNetworkOperatorName() != null) {
                        operatorName = telephonyManager.getNetworkOperatorName();
                    }
                }
            } else {
                operatorName = "Not Found";
            }
        } catch (Exception exception) {
            operatorName = "Not Found";
        }
        return (operatorName);
    }

    /**
     * Retrieves and returns Context's Package ID
     *
     * @return Package ID
     */
    public static String getPackageId(Context context) {
        String packageId;
        try {
            packageId = context.getPackageName();
        } catch (Exception exception) {
            packageId = "Not Found";
        }
        return (packageId);
    }

    /**
     * Retrieves and returns the type of the phone
     *
     * @return String Value with phone type
     */
    public static String getPhoneType(Context context) {
        String phoneType;

        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telephonyManager == null) {
                    phoneType = "Not Found";
                } else {

                    // CDMA phones report "1" and every other type, including none, reports "0".
                    if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                        phoneType = "1";
                    } else {
                        phoneType = "0";
                    }
                }
            } else {
                phoneType = "Not Found";
            }
        } catch (Exception exception) {
            phoneType = "Not Found";
        }
        return (phoneType);
    }

    /**
     * Retrieves the resolution of the default display
     *
     * @return String value formatted as height x width in pixels
     */
    public static String getResolution(Context context) {
        String resolution;

        try {
            DisplayMetrics dm = new DisplayMetrics();
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                resolution = "Not Found";
            } else {
                final Display display = wm.getDefaultDisplay();

                if (display == null) {
                    resolution = "Not Found";
                } else {
                    display.getMetrics(dm);
                    // Order is height then width, e.g. 1920x1080 for a portrait 1080x1920 screen.
                    resolution = dm.heightPixels + "x" + dm.widthPixels;
                }
            }
        } catch (Exception exception) {
            // A failure here gives an empty string rather than "Not Found".
            resolution = "";
        }
        return (resolution);
    }

    /**
     * Retrieves the User Agent
     *
     * @return String Value of User Agent
     */
    public static String getUserAgent() {
        String userAgent;

        try {
            // May return null when the property is unset; that null is passed on.
            userAgent = System.getProperty("http.agent");
        } catch (Exception exception) {
            userAgent = "Not Found";
        }
        return (userAgent);
    }

    /**
     * Retrieves MCCMNC of the operator
     *
     * @return String value with MCCMNC combined
     */
    public static String operatorMCCMNC(Context context) {
        String operatorMCCMNC;
        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telephonyManager == null) {
                    operatorMCCMNC = "Not Found";
                } else {
                    // Reads the SIM operator, which can differ from the network operator used by
                    // getMccMnc.
                    operatorMCCMNC = telephonyManager.getSimOperator();
                }
            } else {
                operatorMCCMNC = "Not Found";
            }
        } catch (Exception exception) {
            operatorMCCMNC = "Not Found";
        }
        return (operatorMCCMNC);
    }

    /**
     * Retrieves Operator Name
     *
     * @return String  value with Operator Name
     */
    public static String operatorName(Context context) {
        String operatorName;

        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telephonyManager == null) {
                    operatorName = "Not Found";
                } else {
                    operatorName = telephonyManager.getSimOperatorName();
                }
            } else {
                operatorName = "Not Found";
            }
        } catch (Exception exception) {
            operatorName = "Not Found";
        }
        return (operatorName);
    }

    /**
     * Retrieves the Android os version
     *
     * @return String value with Android OS version
     */
    public static String osVersion() {
        String osVersion;

        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception exception) {
            osVersion = "Not Found";
        }
        return (osVersion);
    }
}
