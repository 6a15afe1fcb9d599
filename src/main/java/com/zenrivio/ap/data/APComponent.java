/*
 * Hooks the App Privacy feature into the app's component lifecycle and keeps its SDK settings,
 * scan schedule and notifications in step with the license, locale, upgrades and scan results.
 * initialize registers this object as a license, locale, scan-status and upgrade observer, then
 * applies the current license at once. A switch to licensed enables the SDK and scheduling, pushes
 * the instance id, locale and affiliate id, and runs one-time migrations of old settings. A switch
 * to unlicensed cancels the new-app notification and stops scheduling. Scan-status and risky-app
 * callbacks post or cancel one risk notification while the app is in the background, and
 * featureEnabled and lastRiskAppCount carry state between these callbacks.
 */
package com.zenrivio.ap.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zenrivio.activitystack.ActivityLauncherService;
import com.zenrivio.analytics.utils.OnUpgradeManager;
import com.zenrivio.analytics.utils.OnUpgradeObserver;
import com.zenrivio.android.attributes.Attributes;
import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.ap.accessibility.AccessibilityNtfForFTUE;
import com.zenrivio.ap.managers.AppPrivacyCfgManager;
import com.zenrivio.ap.managers.AppPrivacyScanManager;
import com.zenrivio.ap.managers.NotificationMgr;
import com.zenrivio.ap.managers.ScheduleScanMgr;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.BaseApplication;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.notificationtray.NotificationChannel;
import com.zenrivio.schedule.StrictRandomTime;
import com.zenrivio.sdk.ap.AppPrivacyManager;
import com.zenrivio.sdk.ap.config.PrivacyConfigMgr;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.LocaleChangedManager;
import com.zenrivio.utils.LocaleChangedObserver;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class APComponent implements Component, LicenseObserver,
        LocaleChangedObserver, AppPrivacyScanManager.APStatusListener, OnUpgradeObserver {

    private static final String TAG = "APComponent";
    private final Context appContext;
    private AppPrivacyScanManager scanManager;
    /**
     * Last license state acted on; starting false means the first onLicenseChanged with the
     * feature licensed runs the enable path, while one without it changes nothing.
     */
    private boolean featureEnabled = false;
    /**
     * Risk count stored on each status event; onRiskAppsChanged only notifies when the current
     * count differs from it.
     */
    private int lastRiskAppCount = 0;

    public APComponent(final Context context, AttributeSet attrs) {
        // Keeps the application context, which outlives any activity, so later callbacks and
        // background work can use it.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Picks the tap target from the risky-app count: exactly one opens that app's details, more
     * than one opens the main screen, and zero builds no intent, so showNotification posts nothing
     * in that case. The text prefers the risky-app plural, then the high-rated plural, then a
     * generic string.
     */
    private void showRiskNotification() {
        int highAppNo = scanManager.getAllHighRatedApps();
        int riskApps = scanManager.getRiskAppCount();
        PendingIntent pendingIntent = null;
        if (riskApps == 1) {
            pendingIntent = buildAppDetailsPendingIntent();
        } else if (riskApps > 1) {
            pendingIntent = buildMainPendingIntent();
        }
        String contents;
        if (riskApps >= 1) {
            // getQuantityString picks the plural form from the count and also formats it in, so a
            // count of 3 yields the plural form with 3.
            contents = appContext.getResources().getQuantityString(R.plurals.ap_notable_risk__post, riskApps, riskApps);
        } else if (highAppNo >= 1) {
            contents = appContext.getResources().getQuantityString(R.plurals.ap_high_risk__post, highAppNo, highAppNo);
        } else {
            contents = appContext.getString(R.string.ap_notify_risk_level_high, String.valueOf(riskApps), String.valueOf(highAppNo));
        }

        showNotification(contents, pendingIntent);
    }

    private void showNotificationIfBackground() {
        BaseApplication baseApplication = (BaseApplication) appContext.getApplicationContext();
        if (baseApplication == null) return;

        // Posts only when the app context reports it is not in the foreground.
        if (!baseApplication.getMMSAppContext().isForeground()) {
            showRiskNotification();
        }
    }

    /**
     * Runs the one-time migrations only while the SDK reports it has not been upgraded, then sets
     * the flag so later license changes skip them; the database migration runs before the OSS
     * config migration.
     */
    private void upgradeAppPrivacy() {
        AppPrivacyManager appPrivacyManager = AppPrivacyManager.getInstance(appContext);
        if (appPrivacyManager != null && !appPrivacyManager.isUpgraded()) {
            migrateDatabaseSettings();
            migrateOssConfig();
            appPrivacyManager.setUpgraded(true);
        }
    }

    /**
     * The instance id arrives asynchronously; on success it is stored in state and handed to the
     * SDK, which can replace a device-id fallback that enableAppPrivacy set earlier.
     */
    private void fetchInstanceId() {
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String instanceId = instanceIdResult.getId();
                        StateManager.getInstance(appContext).setStringPolicy("KEY_APP_PRIVACY_INSTANCE_ID", instanceId);
                        AppPrivacyManager.getInstance(appContext).setInstanceId(instanceId);
                    }
                });
            }
        });
    }

    private PendingIntent buildMainPendingIntent() {
        Intent appPrivacyIntent = new Intent("mcafee.intent.action.main.ap");
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the main screen instead of
        // stacking a new one; the trigger extra marks the tap as coming from a system
        // notification.
        appPrivacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appPrivacyIntent.setPackage(appContext.getPackageName());
        appPrivacyIntent.putExtra("trigger", "System Notification");
        return ActivityLauncherService.getPendingActivityIntent(appContext, appPrivacyIntent,
                true, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fills a fresh list with the risky apps and attaches the first one as "App_Data"; if the list
     * comes back empty, the intent is still built without that extra. REORDER_TO_FRONT brings an
     * already open details activity forward.
     */
    private PendingIntent buildAppDetailsPendingIntent() {
        List<AppData> highRiskApps = new ArrayList<>();
        scanManager.getRiskyApps(highRiskApps);
        Intent appDetailIntent = InternalIntent.get(appContext, "mcafee.intent.action.ap.appdetails");
        appDetailIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        appDetailIntent.setPackage(appContext.getPackageName());
        appDetailIntent.putExtra("trigger", "System Notification");
        if (highRiskApps.size() > 0) {
            appDetailIntent.putExtra("App_Data", highRiskApps.get(0));
        }
        return ActivityLauncherService.getPendingActivityIntent(appContext, appDetailIntent, true,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns a time in seconds: the start hour in seconds plus a random offset below the range in
     * seconds minus one. For example, start hour 2 and range 3 give 7200 + nextInt(10799), so 7200
     * to 17998. The range must be at least 1 hour, or nextInt gets a bound of zero or less and
     * throws. In strict mode the value is passed through StrictRandomTime before returning.
     */
    private int randomStartTime() {
        Resources resources = appContext.getResources();
        Random random = new SecureRandom();
        int hours = resources.getInteger(R.integer.ap_oss_random_range);
        int startHour = resources.getInteger(R.integer.ap_oss_start_hour);
        int randomTime = startHour * 60 * 60 + random.nextInt(hours * 60 * 60 - 1);

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "start hour = " + startHour);
            Tracer.d(TAG, "randomTime = " + randomTime);
        }

        AppPrivacyOSSConfig appPrivacyOSSConfig = AppPrivacyOSSConfig.getInstance(appContext);
        if (appPrivacyOSSConfig.hasStrictRandomTime()) {
            return StrictRandomTime.avoidTriggerOnJust30Minutes(randomTime);
        } else {
            return randomTime;
        }
    }

    private int randomWeekDay() {
        Random random = new SecureRandom();
        // nextInt(7) yields 0 to 6, so the day is 1 to 7.
        int weekDay = random.nextInt(7) + 1;
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Random week day = " + weekDay);
        }
        return weekDay;
    }

    @Override
    public String getName() {
        return "ap";
    }

    /**
     * fetchInstanceId starts first and completes later. scanManager is set before the observers
     * are registered, and onLicenseChanged is called directly so the current license is applied
     * without waiting for a change event.
     */
    @Override
    public void initialize() {
        fetchInstanceId();
        scanManager = AppPrivacyScanManager.getInstance(appContext);
        LicenseManagerDelegate licenseManagerDelegate = new LicenseManagerDelegate(appContext);
        licenseManagerDelegate.registerLicenseObserver(this);
        LocaleChangedManager.getInstance(appContext).addObserver(this);
        AppPrivacyScanManager.getInstance(appContext).regAPStatusListener(this);
        OnUpgradeManager.getInstance().addObserver(this);
        onLicenseChanged();
        AccessibilityNtfForFTUE.start(appContext);
    }

    /**
     * Stores the risk count on every event, even in the foreground. It posts only when the app is
     * in the background, no scan is running and the event has the risky-set bit.
     */
    @Override
    public void onAPStatusChanged(int event) {
        BaseApplication baseApplication = (BaseApplication) appContext.getApplicationContext();
        if (baseApplication == null) return;
        boolean isForeground = baseApplication.getMMSAppContext().isForeground();
        this.lastRiskAppCount = scanManager.getRiskAppCount();
        if (!isForeground &&
                !AppPrivacyScanManager.getInstance(this.appContext).isScanRunning()) {
            // 0x20: the set of risky apps changed
            if ((event & 0x20) != 0) {
                showRiskNotification();
            }
        }
    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Cancels the App Privacy notification as soon as no risky apps remain; otherwise it notifies
     * only if the count differs from the one stored at the last status event. Does nothing before
     * initialize sets scanManager.
     */
    private void onRiskAppsChanged() {
        if (scanManager != null) {
            if (scanManager.getRiskAppCount() == 0) {
                NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(com.ixsarix.utils.Constants.APP_PRIVACY__NOTIFICATION_ID);
            } else {
                if (lastRiskAppCount!=(scanManager.getRiskAppCount())) {
                    showNotificationIfBackground();
                }
            }
        }
    }

    @Override
    public void onAppPrivacyKept(List<String> apps) {
        onRiskAppsChanged();
    }

    @Override
    public void onAppPrivacyRemoved(List<String> apps) {
        onRiskAppsChanged();
    }

    /**
     * Enables the SDK, starts scan scheduling, applies the strict-time attribute and makes sure
     * the scan manager is initialized before the instance id, locale and affiliate id are pushed.
     */
    private void enableAppPrivacy() {
        AppPrivacyManager.getInstance(appContext).setEnable(true);
        ScheduleScanMgr.getInstance(appContext).init();
        readStrictRandomTimeAttribute();
        AppPrivacyScanManager.getInstance(appContext).makesureInitialized();
        String instanceId = StateManager.getInstance(appContext).getStringPolicy("KEY_APP_PRIVACY_INSTANCE_ID", "");
        // An empty stored id means the asynchronous fetch has not yet succeeded.
        if (TextUtils.isEmpty(instanceId)) {
            // fall back to the device id when no instance id is stored
            instanceId = CommonPhoneUtils.getDeviceId(appContext);
        }
        AppPrivacyManager.getInstance(appContext).setInstanceId(instanceId);
        updateLocale();
        setAffiliateId();
    }

    /**
     * Writes the setting only when the attribute is true, so a false or missing attribute never
     * clears a strict setting stored earlier.
     */
    private void readStrictRandomTimeAttribute() {
        AttributesManagerDelegate attributesManagerDelegate = new AttributesManagerDelegate(appContext);
        Attributes apAttributes = attributesManagerDelegate.getAttributes("com.zenrivio.ap");
        if (apAttributes != null && apAttributes.getBoolean("strictRandomTime", false)) {
            AppPrivacyOSSConfig appPrivacyOSSConfig = AppPrivacyOSSConfig.getInstance(appContext);
            appPrivacyOSSConfig.setStrictRandomTime(apAttributes.getBoolean("strictRandomTime", false));
        }
    }

    private void setAffiliateId() {
        AppPrivacyManager.getInstance(appContext).setAffId(CommonPhoneUtils.getAffiliateId(appContext));
    }

    /**
     * Uses the device default locale unless forced branding is on and the string table gives a
     * "lang-country" value. For example, "en-US" yields language en and country US, while "-US",
     * "en-" or a value with no dash keep the default.
     */
    private void updateLocale() {
        ConfigManager configManager = ConfigManager.getInstance(appContext);
        Locale locale = Locale.getDefault();
        if (configManager.getBooleanConfig(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING)) {
            String localeString = configManager.getLocaleFromStringtable();
            if (localeString != null) {
                int index = localeString.indexOf('-');
                if (index != -1 && index != 0 && index < (localeString.length() - 1)) {
                    String lang = localeString.substring(0, index);
                    String country = localeString.substring(index + 1);
                    if (lang.length() != 0) {
                        locale = new Locale(lang, country);
                    }
                }
            }
        }
        AppPrivacyManager.getInstance(appContext).setLocale(locale);
    }

    /**
     * Pushes the initial-scan setting on every call, then acts only when the licensed state
     * differs from the stored one. Enabling runs setup before the upgrade migrations, while
     * disabling cancels the new-app notification in the System_Notifications tray and stops the
     * schedule. The share threshold, 5 unless stored otherwise, is reapplied on every call.
     */
    @Override
    public void onLicenseChanged() {
        AppPrivacyScanManager.getInstance(this.appContext).setInitialScanEnable(StateManager.getInstance(this.appContext).isAPInitialScanEnable());
        Tracer.d(TAG, "onLicenseChanged");
        LicenseManagerDelegate licenseManagerDelegate = new LicenseManagerDelegate(appContext);
        // This local hides the field; the field is updated only inside the change branch below.
        boolean featureEnabled = licenseManagerDelegate.isFeatureEnabled(appContext.getString(R.string.feature_aa));
        if (featureEnabled != this.featureEnabled) {
            this.featureEnabled = featureEnabled;
            if (featureEnabled) {
                enableAppPrivacy();
                upgradeAppPrivacy();
                NotificationMgr.getInstance(appContext).resendNotification();
            } else {
                int notification_id = appContext.getResources().getInteger(R.integer.ap_ntf_new_app_id);
                com.zenrivio.notificationtray.NotificationManager notificationManager =
                        com.zenrivio.notificationtray.NotificationManager.getInstance(appContext);
                notificationManager.cancel("System_Notifications", String.valueOf(notification_id), false);
                AppPrivacyManager.getInstance(appContext).setEnable(false);
                ScheduleScanMgr.getInstance(appContext).deinit();
            }
        }
        ShareManager shareManager = ShareManager.getInstance(appContext);
        int shareThreshold = APStorage.getInt(appContext, "ap_share_threshold", 5);
        shareManager.setThreshold("ap_share", shareThreshold);
    }

    /**
     * Runs on a background worker; notifications are always resent, but the locale reaches the SDK
     * only while the feature is enabled.
     */
    @Override
    public void onLocaleChanged() {
        BackgroundWorker.submit(new TraceableRunnable("AP", "locale_change") {
            @Override
            public void run() {
                NotificationMgr.getInstance(appContext).resendNotification();
                if (featureEnabled) updateLocale();
            }
        });
    }

    /**
     * Marks the full scan as completely done when an earlier scan is evident from either the
     * first-scan flag or a nonzero last scan date, and leaves it unchanged when it is already set.
     */
    @Override
    public void onUpgrade(Context context) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "AP onUpgrade");
        }
        boolean firstScanDone = StateManager.getInstance(context).getFirstScanDone();
        long lastScanDate = StateManager.getInstance(context).getLastScanDate();
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "AP First scan done" + firstScanDone + " Last scan date is " + lastScanDate + "  Fully scan done " + StateManager.getInstance(context).getFullScanCompletelyDone());
        }
        if ((firstScanDone || lastScanDate != 0) && !StateManager.getInstance(context).getFullScanCompletelyDone()) {
            StateManager.getInstance(context).setFullScanCompletelyDone(true);
        }
    }

    @Override
    public void reset() {
        // Clears the scan manager's data before resetting AP storage.
        Tracer.d(TAG, "clearUserData()");
        AppPrivacyScanManager.getInstance(appContext).clearData();
        APStorage.reset(appContext);
    }

    /**
     * Converts the old interval preference to an OSS mode: "0" or "24" give mode 1, "168" (one
     * week) gives mode 2, and any other number gives mode 1. An unparsable string also gives mode
     * 1, since oss24 keeps 24. A random day and start time are drawn, the realtime flag (default
     * true) goes to the SDK, and both old keys are removed.
     */
    private void migrateOssConfig() {
        PrivacyConfigMgr privacyConfigMgr = PrivacyConfigMgr.getInstance(appContext);
        if (privacyConfigMgr != null && !privacyConfigMgr.isUpgraded()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean oas = pref.getBoolean("aa_settings_realtimescan", true);
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "oas = " + oas);
            }
            String ossStr = pref.getString("aa_settings_urldata_interval", "24");
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "ossStr = " + ossStr);
            }
            int oss24 = 24;
            try {
                oss24 = Integer.parseInt(ossStr);
            } catch (Exception e) {
                Tracer.e(TAG, "", e);
            }
            int triggerDay = randomWeekDay();
            int triggerTime = randomStartTime();
            int ossMode;
            if (oss24 == 0 || oss24 == 24) {
                ossMode = 1;
            } else if (oss24 == 168) { // 7 * 24
                ossMode = 2;
            } else {
                ossMode = 1;
            }
            PrivacyOssConfig config = new PrivacyOssConfig(ossMode, triggerDay, triggerTime);
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "ossConfig = " + config);
            }
            privacyConfigMgr.setOasEnable(oas);
            AppPrivacyOSSConfig appPrivacyOSSConfig = AppPrivacyOSSConfig.getInstance(appContext);
            appPrivacyOSSConfig.setOssConfig(config);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove("aa_settings_urldata_interval");
            editor.remove("aa_settings_realtimescan");
            editor.apply();
        }
    }

    /**
     * Reads showSettingsReminder from column 1 of the old aasetting table; a missing row, a null
     * value or any error leaves the default true. The finally block closes the cursor and
     * database, deletes the old file and stores the value even when reading failed.
     */
    private void migrateDatabaseSettings() {
        File dbFile = appContext.getDatabasePath("privacydb");
        if (dbFile != null && dbFile.exists()) {
            SQLiteDatabase oldDB = null;
            Cursor cursor = null;
            boolean showReminder = true;
            try {
                oldDB = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                        SQLiteDatabase.OPEN_READONLY);
                cursor = oldDB.query("aasetting", null, "settingname = ?",
                        new String[]{"showSettingsReminder"}, null, null, null);
                String reminderString = null;
                if (cursor.moveToFirst() && !cursor.isNull(1)) {
                    reminderString = cursor.getString(1);
                }
                if (reminderString != null) {
                    // parseBoolean returns true only for "true" in any case, so any other stored
                    // text becomes false.
                    showReminder = Boolean.parseBoolean(reminderString);
                }
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "showReminder = " + showReminder);
                }
            } catch (Exception e) {
                Tracer.e(TAG, "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (oldDB != null) {
                    oldDB.close();
                }
                appContext.deleteDatabase("privacydb");
                AppPrivacyCfgManager cfgManager = AppPrivacyCfgManager.getInstance(appContext);
                if (cfgManager != null) {
                    cfgManager.setShowSettingsReminder(showReminder);
                }
            }
        }
    }

    /**
     * Posts nothing when contents is empty or there is no tap intent. A fixed id means each post
     * replaces the previous App Privacy notification, and onRiskAppsChanged cancels it by the same
     * id. From API 26, posting needs a channel, so the sticky channel is created first; creating
     * an existing channel again does not duplicate it.
     */
    public void showNotification(String contents, PendingIntent pendingIntent) {
        Tracer.d(TAG, "showNotification" + contents);
        if (!contents.equalsIgnoreCase("") && pendingIntent != null) {
            int resId = R.drawable.shell;
            int notifyId = com.ixsarix.utils.Constants.APP_PRIVACY__NOTIFICATION_ID;

            // Get an instance of NotificationManager
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;

            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel =
                        NotificationChannel.getStickyNotificationChannel(appContext);
                notificationManager.createNotificationChannel(notificationChannel.getAndroidNotificationChannel());
                notification = new NotificationCompat.Builder(appContext, notificationChannel.getChannelId())
                        .setSmallIcon(resId)
                        .setOngoing(false)
                        .setTicker(contents)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setContentText(contents)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(contents))
                        .setWhen(System.currentTimeMillis()).build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                notification = new Notification.Builder(appContext)
                        .setSmallIcon(resId)
                        .setTicker(contents)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setContentText(contents)
                        .setWhen(System.currentTimeMillis()).build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            synchronized (notification) {
                notificationManager.notify(notifyId, notification);
            }
        }
    }
}
