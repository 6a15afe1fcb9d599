/*
 * Static helpers read the phone's telephony, connectivity, package and configuration services on
 * each call and return "", null, false or UNKNOWN instead of throwing when a service or permission
 * is missing. Shared state is small: the uninstall flag set before the uninstall screen opens, the
 * calling-code map built on first lookup, and the device id that getDeviceId stores once. getMCC
 * feeds the export check, isTablet picks the affiliate key and analytics prefix, and validRegion
 * and fetchFFCValueAndStore follow ConfigManager settings, the latter over the network.
 */
package com.ixsarix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.utils.DeviceIdConfigSettings;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Phone, SIM, network and package helpers of the older screens. Values that need the phone-state
 * permission are null (or empty) without it.
 */
@SuppressWarnings("deprecation")
public final class CommonPhoneUtils {

    /**
     * State of the SIM card: usable, present but not usable (airplane mode, locked, not ready),
     * absent, or not known.
     */
    public enum SimState {
        READY, OFFLINE, NO_SIM, UNKNOWN
    }

    /**
     * Compared with this app's installer and looked up as an installed package by the two app
     * store checks below.
     */
    private static final String AMAZON_APP_STORE = "com.amazon.venezia";

    /** MCCs of the countries that export rules exclude. */
    private static final String[] EXPORT_EMBARGOED_MCC = {"368", "417", "432", "467", "634"};

    /** Mobile country code -> international calling code (ITU E.212 / E.164). */
    private static final String MCC_CALLING_CODES =
            "202:30,204:31,206:32,208:33,212:377,213:376,214:34,216:36,218:387,219:385,220:381,"
            + "221:383,222:39,225:39,226:40,228:41,230:420,231:421,232:43,234:44,235:44,238:45,"
            + "240:46,242:47,244:358,246:370,247:371,248:372,250:7,255:380,257:375,259:373,260:48,"
            + "262:49,266:350,268:351,270:352,272:353,274:354,276:355,278:356,280:357,282:995,"
            + "283:374,284:359,286:90,288:298,290:299,292:378,293:386,294:389,295:423,297:382,"
            + "302:1,308:508,310:1,311:1,312:1,313:1,314:1,315:1,316:1,330:1,334:52,338:1,340:590,"
            + "342:1,344:1,346:1,348:1,350:1,352:1,354:1,356:1,358:1,360:1,362:599,363:297,364:1,"
            + "365:1,366:1,368:53,370:1,372:509,374:1,376:1,400:994,401:7,402:975,404:91,405:91,"
            + "406:91,410:92,412:93,413:94,414:95,415:961,416:962,417:963,418:964,419:965,420:966,"
            + "421:967,422:968,424:971,425:972,426:973,427:974,428:976,429:977,430:971,431:971,"
            + "432:98,434:998,436:992,437:996,438:993,440:81,441:81,450:82,452:84,454:852,455:853,"
            + "456:855,457:856,460:86,461:86,466:886,467:850,470:880,472:960,502:60,505:61,510:62,"
            + "514:670,515:63,520:66,525:65,528:673,530:64,536:674,537:675,539:676,540:677,541:678,"
            + "542:679,544:1,545:686,546:687,547:689,548:682,549:685,550:691,551:692,552:680,"
            + "602:20,603:213,604:212,605:216,606:218,607:220,608:221,609:222,610:223,611:224,"
            + "612:225,613:226,614:227,615:228,616:229,617:230,618:231,619:232,620:233,621:234,"
            + "622:235,623:236,624:237,625:238,626:239,627:240,628:241,629:242,630:243,631:244,"
            + "632:245,633:248,634:249,635:250,636:251,637:252,638:253,639:254,640:255,641:256,"
            + "642:257,643:258,645:260,646:261,647:262,648:263,649:264,650:265,651:266,652:267,"
            + "653:268,654:269,655:27,657:291,659:211,702:501,704:502,706:503,708:504,710:505,"
            + "712:506,714:507,716:51,722:54,724:55,730:56,732:57,734:58,736:591,738:592,740:593,"
            + "744:595,746:597,748:598,750:500";

    /**
     * Filled from MCC_CALLING_CODES on the first lookup and only touched inside the synchronized
     * getCountryCodeFromMCC, so two first lookups cannot build it twice.
     */
    private static Map<String, String> callingCodes;

    /**
     * Volatile so a flag set on one thread is seen by checks on others; processUninstallation sets
     * it before the uninstall screen opens.
     */
    private static volatile boolean uninstallingApp;

    private CommonPhoneUtils() {
    }

    /**
     * Marks whether the user is uninstalling the app.
     */
    public static void setUNInstallApp(boolean uninstalling) {
        uninstallingApp = uninstalling;
    }

    public static boolean isUNInstallApp() {
        return uninstallingApp;
    }

    /**
     * Opens the system screen that uninstalls this app.
     */
    public static void uninstallIxsarix(Context context) {
        // The "package:" URI names this app as the one ACTION_DELETE removes.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + context.getPackageName()));
        // Needed because the context may be the application or a service, and starting an activity
        // from a non-activity context without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Goes on with the uninstallation the user asked for (after the uninstall survey).
     */
    public static void processUninstallation(Activity activity) {
        // Flag first, so code that checks isUNInstallApp while the system uninstall screen is up
        // already sees true.
        setUNInstallApp(true);
        uninstallIxsarix(activity);
    }

    public static int getSDKVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasTelephonyHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout; large and extra large both count, since
        // SCREENLAYOUT_SIZE_XLARGE (4) is above SCREENLAYOUT_SIZE_LARGE (3).
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * May be null on devices without the service, which every caller checks.
     */
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean hasPhoneState(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Mobile country code of the SIM, else of the network; "" when neither is known.
     */
    public static String getMCC(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        // The operator string is the MCC followed by the MNC; when the SIM's is empty or shorter
        // than three characters the network's is tried, so "12345" gives "123" and two empty
        // strings give "".
        String op = tm.getSimOperator();
        if (TextUtils.isEmpty(op) || op.length() < 3) {
            op = tm.getNetworkOperator();
        }
        return (op != null && op.length() >= 3) ? op.substring(0, 3) : "";
    }

    /**
     * International calling code (without "+") of the country of a mobile country code; "" for an
     * unknown one.
     */
    public static synchronized String getCountryCodeFromMCC(String mcc) {
        if (callingCodes == null) {
            callingCodes = new HashMap<>();
            // Each entry is "mcc:code"; splitting on "," and then ":" fills the map, and a
            // repeated MCC keeps its last code.
            for (String pair : MCC_CALLING_CODES.split(",")) {
                String[] kv = pair.split(":");
                callingCodes.put(kv[0], kv[1]);
            }
        }
        // The MCC is trimmed, so " 123 " finds the same entry as "123"; null and unlisted codes
        // both give "".
        String code = mcc == null ? null : callingCodes.get(mcc.trim());
        return code == null ? "" : code;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        String name = tm.getSimOperatorName();
        // The SIM's brand comes first; an empty one falls back to the name of the network the
        // phone is on.
        return TextUtils.isEmpty(name) ? tm.getNetworkOperatorName() : name;
    }

    /**
     * Subscriber id of the SIM; null without the permission or when the system does not give it.
     */
    @SuppressWarnings("MissingPermission")
    public static String getCurrentIMSI(Context context) {
        TelephonyManager tm = telephony(context);
        // The permission is checked first; newer platform versions can still throw
        // SecurityException for ordinary apps, which is caught and turned into null.
        if (tm == null || !hasPhoneState(context)) {
            return null;
        }
        try {
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The phone's own number as the SIM holds it; null when not known or not allowed.
     */
    @SuppressWarnings("MissingPermission")
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = telephony(context);
        // Same permission check and catch as getCurrentIMSI; the system may also return null when
        // the SIM holds no number.
        if (tm == null || !hasPhoneState(context)) {
            return null;
        }
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isDeviceRoaming(Context context) {
        TelephonyManager tm = telephony(context);
        return tm != null && tm.isNetworkRoaming();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false; connected means a link is up, not that a server is
        // reachable.
        return info != null && info.isConnected();
    }

    /**
     * The state of the SIM now (the flags are the caller's boot-time context; the state does not
     * depend on them).
     */
    public static SimState getCurrentIMSIStateOnBoot(Context context, boolean onBoot, boolean notify) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return SimState.UNKNOWN;
        }
        // ABSENT maps to NO_SIM, UNKNOWN and CARD_IO_ERROR to UNKNOWN, and every other state, such
        // as PIN or PUK required or not ready, to OFFLINE.
        switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return SimState.NO_SIM;
            case TelephonyManager.SIM_STATE_READY:
                // A ready SIM still counts as OFFLINE while airplane mode is on; the setting
                // defaults to 0, off, when it is not set.
                boolean airplane = Settings.Global.getInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
                return airplane ? SimState.OFFLINE : SimState.READY;
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                return SimState.UNKNOWN;
            default:
                return SimState.OFFLINE;
        }
    }

    /**
     * A CDMA phone with no SIM card, which works without one.
     */
    public static boolean verifyIsCDMAPhoneAndWithoutSim(Context context) {
        TelephonyManager tm = telephony(context);
        // Both must hold: a GSM phone without a SIM, or a CDMA phone with one, gives false.
        return tm != null && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                && tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * False when the phone is in a country that export rules exclude (by its mobile country code).
     */
    public static boolean isExportCompliantCountry(Context context) {
        // An unknown MCC is "", which matches no entry, so a phone whose country cannot be read
        // counts as compliant.
        String mcc = getMCC(context);
        for (String embargoed : EXPORT_EMBARGOED_MCC) {
            if (embargoed.equals(mcc)) {
                return false;
            }
        }
        return true;
    }

    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Sets the drawables at the start, top, end and bottom of a text view (0 for none).
     */
    public static void setCompoundDrawable(TextView view, int start, int top, int end, int bottom) {
        // Relative variant: start and end swap sides in right-to-left layouts, and each drawable
        // keeps its intrinsic size.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    /**
     * Keeps the status bar from being pulled down while the app's setup runs (freeze) or lets it be
     * again. Only a system app holding the status bar permission can do this; for others it does
     * nothing.
     */
    public static void freezeUnfreezeStatusBar(Context context, boolean freeze) {
        try {
            // Reached by reflection on the status bar service; a missing method, a missing
            // permission or any other failure is swallowed, so callers get no signal either way.
            Object service = context.getSystemService("statusbar");
            if (service != null) {
                final int disableExpand = 0x00010000;
                // Unfreeze passes 0, which clears every disable flag set through this service, not
                // just disableExpand.
                service.getClass().getMethod("disable", int.class).invoke(service, freeze ? disableExpand : 0);
            }
        } catch (Exception e) {
            // not a system app
        }
    }

    /**
     * Whether this app was installed from the Amazon app store.
     */
    @SuppressWarnings("deprecation")
    public static boolean isApkInstalledFromAmazonAppStore(Context context) {
        try {
            // A null installer, as for apps not installed from a store, gives false through
            // equals; the catch covers the platform throwing when the package is not found.
            return AMAZON_APP_STORE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Whether the Amazon app store is on the device.
     */
    public static boolean isAppStoreExists(Context context) {
        try {
            // Existence is tested by looking the package up; NameNotFoundException means it is
            // absent.
            context.getPackageManager().getPackageInfo(AMAZON_APP_STORE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's device id: the one stored in the device-id settings, else the system's Android id
     * (or a random id where there is none), which is then stored so it stays the same. The servers
     * know the device by it.
     */
    public static synchronized String getDeviceId(Context context) {
        // A stored id wins, so the id stays fixed once saved even if the Android id later changes;
        // the method is synchronized so two first calls cannot each make and store a different
        // random id.
        String id = DeviceIdConfigSettings.getString(context, DeviceIdConfigSettings.DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A random UUID has 36 characters; removing its four '-' leaves 32 hex digits.
            if (TextUtils.isEmpty(id)) {
                // without '-', which separates the fields of the server commands
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // Saved whichever source was used, so every later call, and the server that knows the
            // device by it, gets the same value.
            DeviceIdConfigSettings.setString(context, DeviceIdConfigSettings.DEVICE_ID, id);
        }
        return id;
    }

    /**
     * The affiliate id of this device kind (tablet or phone), from the configured affid:sku pair.
     */
    public static String getAffiliateId(Context context) {
        // Tablets read the tablet affid:sku pair and phones the phone pair, chosen by isTablet.
        return ConfigManager.getInstance(context).getAffId(isTablet(context)
                ? ConfigManager.Configuration.AFFID_SKU_PAIR_TAB : ConfigManager.Configuration.AFFID_SKU_PAIR);
    }

    /**
     * The prefix of the analytics labels of this device: its kind, and a separator when one is
     * asked for.
     */
    public static String getGAPrefixString(Context context, boolean withSeparator) {
        // A tablet with the separator gives "Android Tablet - ", a phone without it "Android
        // Phone".
        return "Android " + (isTablet(context) ? "Tablet" : "Phone") + (withSeparator ? " - " : "");
    }

    /**
     * The uptrade page for the user's current state: the configured page with the affiliate id and
     * the subscription type filled in ("%1$s", "%2$s"); "" when none is configured.
     */
    public static String getCurrentStateUptradeURL(Context context) {
        String url = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.UPTRADE_PAGE_URL);
        // No configured page gives "" without touching the license or the affiliate id.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The affiliate id fills the first placeholder and the subscription type, turned into a
        // string, the second.
        return StringUtils.populateResourceString(url, new String[]{getAffiliateId(context),
                String.valueOf(new LicenseManagerDelegate(context).getSubscriptionType())});
    }

    /**
     * The intent of the screen where the user buys the product.
     */
    public static Intent getPurchasePageIntent(Context context) {
        return QuaveVexIntents.UPSELL_PAGE_ACTION.getIntentObj(context);
    }

    /**
     * Whether the phone's operator may use the app: any operator when no list is configured
     * (ALLOW_TELCO empty or "false"), else only those whose MCC or MCC+MNC is in the comma
     * separated list.
     */
    public static boolean validRegion(Context context) {
        String allowed = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.ALLOW_TELCO);
        // An empty setting, or "false" in any case with spaces around it, allows every operator.
        if (TextUtils.isEmpty(allowed) || "false".equalsIgnoreCase(allowed.trim())) {
            return true;
        }
        TelephonyManager tm = telephony(context);
        // SIM operator first, then the network's; with no telephony service the operator is "",
        // which no non-empty entry prefixes, so the check fails.
        String operator = tm == null ? "" : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            operator = tm == null ? "" : tm.getNetworkOperator();
        }
        for (String code : allowed.split(",")) {
            code = code.trim();
            // Prefix match: "123" allows every network of that MCC, "12345" only that operator;
            // empty entries, as from ",,", are skipped because every string starts with "".
            if (!code.isEmpty() && operator != null && operator.startsWith(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the carrier's FFC value of the stored phone number (MDN) from the carrier's device
     * API (BASE_URL_TMO_PHP, GetFFCValue) and stores it in the configuration as FFC_VALUE; without a
     * number, or when the server has no value, the stored one stays. Blocking: call it off the UI
     * thread.
     */
    public static void fetchFFCValueAndStore(Context context) {
        ConfigManager config = ConfigManager.getInstance(context);
        String mdn = config.getMDN();
        // No MDN means no request at all, and the stored FFC_VALUE is left as it is.
        if (TextUtils.isEmpty(mdn)) {
            return;
        }
        java.net.HttpURLConnection connection = null;
        try {
            // The MDN is URL-encoded and appended to the configured base URL as is, so that URL
            // must end where the method name goes.
            connection = (java.net.HttpURLConnection) new java.net.URL(config.getBaseUrlTmoPhp()
                    + "GetFFCValue?mdn=" + Uri.encode(mdn)).openConnection();
            // getResponseCode makes the request; anything but 200 leaves the stored value
            // unchanged.
            if (connection.getResponseCode() != 200) {
                return;
            }
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            try (java.io.InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // A missing ffcValue gives "", which is not stored; a body that is not a JSON object
            // throws and ends in the catch below.
            String value = new org.json.JSONObject(body.toString("UTF-8")).optString("ffcValue");
            if (!TextUtils.isEmpty(value)) {
                config.setString("FFC_VALUE", value);
            }
        } catch (Exception e) {
            // Every failure, network or parse, is only logged at debug level; the caller gets no
            // result either way.
            com.zenrivio.android.debug.Tracer.d("CommonPhoneUtils", "FFC value not fetched: " + e.getMessage());
        } finally {
            if (connection != null) {
                // Runs after the early returns too, so each opened connection is released.
                connection.disconnect();
            }
        }
    }
}
