/*
 * Static helpers around the device phone number (MDN), registration credentials, result messages
 * and upgrade detection. getPhoneNumber prefers a value stored by a separate mock-MDN package and
 * otherwise uses the CommonPhoneUtils number, which ConfigManager may have reduced to its last ten
 * digits. constructRegistrationParams combines an MDN with the email, password and PIN from
 * RegPolicyManager and the activation code from StateManager. isAppUpgraded compares a version
 * name saved in PolicyManager with the product's full version. No state is shared beyond the log
 * tag.
 */
package com.zenrivio.tmobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.debug.DebugHelper;
import com.zenrivio.oobe.Credential;
import com.zenrivio.provider.Product;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.utils.AppVersionNumber;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.utils.CommonPhoneUtils;

public class TMobileUtils {

    private static final String logTag = "TMobileUtils";


    /**
     * Trimming runs only when ConfigManager's formatting flag is on and a number exists. For
     * example, +1 (555) 123-4567 becomes 15551234567 and then 5551234567. Otherwise the raw value,
     * possibly null or empty, is returned.
     */
    private static String getFormattedPhoneNumber(Context context) {

        String mdn = CommonPhoneUtils.getPhoneNumber(context);
        if (ConfigManager.getInstance(context).isFormatPhoneNumber() && !TextUtils.isEmpty(mdn)) {
            mdn = removeNonDigits(mdn);
            mdn = getLastDigits(mdn, 10);
        }
        return mdn;
    }

    /**
     * The string is a package name. The result is true when PackageManager finds it and false only
     * on NameNotFoundException.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {

        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * Reads the MDN stored by the mock MDN package, if there is one.
     */
    private static String getMockMdn(Context context) {

        // Returns null when the package is absent, because the catch leaves mockMDN unset. Returns
        // an empty string when its preferences lack the key, and the stored string otherwise.
        // getPhoneNumber treats null and empty alike as no mock.
        String mockMDN = null;
        try {
            Context mdnContext = context.createPackageContext("com.verizon.mockmdn", Context.CONTEXT_IGNORE_SECURITY);
            SharedPreferences prefs = mdnContext.getSharedPreferences("MOCKMDNSharedPref", Context.MODE_WORLD_READABLE);
            if (prefs.contains("MockMDNKey")) {
                mockMDN = prefs.getString("MockMDNKey", "");
            } else {
                return "";
            }

        } catch (PackageManager.NameNotFoundException e) {
            Tracer.e(logTag, "Ex = " + e);
        }

        Tracer.d(logTag, "Mock MDN = " + DebugHelper.maskString(mockMDN));

        return mockMDN;
    }

    /**
     * Keeps the trailing digit characters only when the string is longer than that. Empty, null or
     * shorter input comes back unchanged, so an 8-digit number stays 8 digits.
     */
    private static String getLastDigits(String mdn, int digit) {
        if (!TextUtils.isEmpty(mdn)) {
            if (mdn.length() > digit) {
                try {
                    mdn = mdn.substring(mdn.length() - digit);
                    Tracer.d(logTag, "Stripped down last " + digit + " digits: " + mdn);
                } catch (Exception ex) {
                }
            }
        }
        return mdn;
    }

    /**
     * An empty mdn argument is replaced by ConfigManager's stored MDN. If that is also empty, or
     * any lookup throws, the result is null, so callers must check for null.
     */
    public static Credential constructRegistrationParams(Context context, String mdn) {

        Credential registrationParams = null;
        try {

            if (TextUtils.isEmpty(mdn)) {
                mdn = ConfigManager.getInstance(context).getMDN();
            }
            Tracer.d(logTag, "MDN = " + DebugHelper.maskString(mdn));
            if (TextUtils.isEmpty(mdn)) {
                return null;
            }
            RegPolicyManager mgr = RegPolicyManager.getInstance(context);
            String email = mgr.getUserEmail();
            String password = mgr.getOOBEPassword();
            String pin = mgr.getOOBEPin();

            Tracer.d(logTag, "PIN comes from regpolicy : " + DebugHelper.maskString(mgr.getUserPIN()));

            String activationCode = StateManager.getInstance(context).getActivationCode();
            // The last Credential argument is always an empty string here.
            registrationParams = new Credential(email, password, mdn, pin, activationCode, "");
        } catch (Exception ex) {
            Tracer.e(logTag, "E = " + ex);
        }
        return registrationParams;
    }

    /**
     * The \D class matches every non-digit, so spaces, dashes, brackets and a leading plus are all
     * dropped. Null or empty input is returned as is.
     */
    private static String removeNonDigits(String str) {

        if (!TextUtils.isEmpty(str)) {
            str = str.replaceAll("[\\D]", "");
        }
        Tracer.d(logTag, "Number after removing all non digits characters: " + str);
        return str;
    }

    /**
     * A non-empty mock value wins, and null or empty falls back to the platform number. Trimming
     * is guarded because the result can still be null.
     */
    public static String getPhoneNumber(Context context) {

        String mdn = getMockMdn(context);
        if (TextUtils.isEmpty(mdn)) {
            mdn = getFormattedPhoneNumber(context);
        }
        if (!TextUtils.isEmpty(mdn)) {
            mdn = mdn.trim();
        }
        Tracer.d(logTag, "Number: " + DebugHelper.maskString(mdn));
        return mdn;
    }

    /**
     * Codes not listed, such as 0 or 4, get the generic message.
     */
    public static String getResultMessage(int resultCode) {

        Tracer.d(logTag, "Error ID : " + resultCode);

        switch (resultCode) {
            case 7:
                return "Error timeout.";
            case 6:
                return "Error network.";
            case 3:
                return "Not a valid email address.";
            case 2:
                return "Incorrect PIN";
            case 5:
                return "Incorrect password.";
            case 1:
                return "Device already used.";
            case 16:
                return "Invalid data.";
            case 18:
                return "Already activated user found.";
            default:
                return "Something went wrong.";
        }

    }

    /**
     * Returns false when no stored version exists. Otherwise it is true when AppVersionNumber
     * ranks the stored version above the current one, or else when the current name with dots
     * removed is a larger integer than the stored one.
     */
    public static boolean isAppUpgraded(Context context) {

        AppVersionNumber currentVersion;
        AppVersionNumber apkVersion;
        boolean isVersionAvailable = false;

        String oldVersion = "";
        PolicyManager mgr = PolicyManager.getInstance(context);
        if (mgr != null) {
            oldVersion = mgr.getVersionNameForceUpgrade();
        }

        String currentVersionName = Product.getString(context, "product_fullVersion");

        if (!TextUtils.isEmpty(oldVersion)) {
            apkVersion = new AppVersionNumber(oldVersion);
            currentVersion = new AppVersionNumber(currentVersionName);
            if (apkVersion.compareTo(currentVersion) > 0) {
                isVersionAvailable = true;
                Tracer.d(logTag, "Inside the check");
            }
        }

        if (!TextUtils.isEmpty(oldVersion)) {
            if (!isVersionAvailable) {
                // Removing dots can shift place values. Stored 2.1 gives 21 and current 2.10 gives
                // 210, so 210 > 21 yields true. A non-digit part or a value beyond int range makes
                // Integer.valueOf throw NumberFormatException, which is not caught here.
                int oldVersionInt = Integer.valueOf(oldVersion.replace(".", ""));

                int currentVersionInt = Integer.valueOf(currentVersionName.replace(".", ""));
                Tracer.d(logTag, "Old Version in int: " + oldVersionInt);
                Tracer.d(logTag, "Current Version in int: " + currentVersionInt);

                if (currentVersionInt > oldVersionInt) {
                    isVersionAvailable = true;
                }
            }
        }
        if (Tracer.isLoggable(logTag, Log.DEBUG)) {
            Tracer.d(logTag, "Old Version: " + oldVersion);
            Tracer.d(logTag, "Current Version: " + currentVersionName);
            Tracer.d(logTag, "Is Version Avaialable: " + isVersionAvailable);
        }
        return isVersionAvailable;
    }

    /**
     * Both checks must pass. Patterns.PHONE accepts 555-1234, but the digits-only check then
     * rejects it, so only plain digit strings that also match Patterns.PHONE are valid.
     */
    public static boolean isValidMDN(String mdn) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(mdn) && Patterns.PHONE.matcher(mdn).matches()) {
            if (onlyContainNumbers(mdn)) {
                isValid = true;
            }
        }
        Tracer.d(logTag, "MDN: " + DebugHelper.maskString(mdn) + ". Is valid MDN: " + isValid);
        return isValid;
    }

    /**
     * Requires at least one ASCII digit and nothing else. Null or empty input gives false.
     */
    public static boolean onlyContainNumbers(String input) {

        if (!TextUtils.isEmpty(input)) {
            if (input.matches("[0-9]+")) {
                Tracer.d(logTag, "Input: " + input + ". Is only contain numbers: " + true);
                return true;
            }
        }
        Tracer.d(logTag, "Input: " + input + ". Is only contain numbers: " + false);
        return false;
    }
}
