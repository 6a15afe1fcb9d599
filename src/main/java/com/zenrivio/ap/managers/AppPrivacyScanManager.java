package com.zenrivio.ap.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.ap.data.AppData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app privacy check's results: the risky apps it rated (package to rating, in preferences
 * "ap_scan"), the apps the user kept, and the apps the user went to uninstall. The app privacy
 * SDK that rates apps is not had, so only ratings stored here are known and no scan ever runs.
 * Listeners hear when the user keeps apps (they stay registered for the process).
 */
public class AppPrivacyScanManager {

    /** Hears the results change. */
    public interface APStatusListener {
        /** Bits of what changed; 0x20: the set of risky apps. */
        void onAPStatusChanged(int event);

        void onAppPrivacyKept(List<String> apps);

        void onAppPrivacyRemoved(List<String> apps);
    }

    private static AppPrivacyScanManager sInstance;
    private final Context appContext;
    private final SharedPreferences prefs;
    private final Set<String> userClicked = new HashSet<>();
    private static final List<APStatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean initialScanEnabled;

    private AppPrivacyScanManager(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("ap_scan", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrivacyScanManager getInstance(Context context) {
        if (sInstance == null || sInstance.appContext != context.getApplicationContext()) {
            sInstance = new AppPrivacyScanManager(context);
        }
        return sInstance;
    }

    private List<AppData> rated(int minRating, int maxRating) {
        List<AppData> list = new ArrayList<>();
        for (String pkg : prefs.getAll().keySet()) {
            if (pkg.startsWith("kept:")) continue;
            int rating = prefs.getInt(pkg, 0);
            if (rating >= minRating && rating <= maxRating && !prefs.getBoolean("kept:" + pkg, false)) {
                AppData app = new AppData();
                app.pkgName = pkg;
                app.appRating = rating;
                list.add(app);
            }
        }
        return list;
    }

    /** Apps rated medium risk (2) and not kept. */
    public int getRiskAppCount() {
        return rated(2, 2).size();
    }

    /** Fills the list with the risky apps not in it yet. */
    public void getRiskyApps(List<AppData> apps) {
        for (AppData app : rated(2, 2)) {
            boolean present = false;
            for (AppData a : apps) present |= a.pkgName.equals(app.pkgName);
            if (!present) apps.add(app);
        }
    }

    /** Apps rated high risk (3) and not kept, added to the list given. */
    public List<AppData> getAllHighRatedApps(List<AppData> apps) {
        apps.addAll(rated(3, 3));
        return apps;
    }

    /** The number of apps rated high risk and not kept. */
    public int getAllHighRatedApps() {
        return rated(3, 3).size();
    }

    /** The user keeps these apps: they are no longer counted. */
    public void keepApp(List<String> pkgNames) {
        SharedPreferences.Editor e = prefs.edit();
        for (String pkg : pkgNames) e.putBoolean("kept:" + pkg, true);
        e.apply();
        for (APStatusListener listener : listeners) listener.onAppPrivacyKept(pkgNames);
    }

    public void addUserClickedApp(String pkgName) {
        userClicked.add(pkgName);
    }

    /** Stops a manual check; none runs without the SDK. */
    public void cancelManualScan() {
    }

    public void regAPStatusListener(APStatusListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Whether a check runs now; never without the SDK. */
    public boolean isScanRunning() {
        return false;
    }

    /** Whether the first check runs as soon as the feature is on. */
    public void setInitialScanEnable(boolean enable) {
        initialScanEnabled = enable;
    }

    /** Readies the results once the feature is on: they are kept in preferences, always ready. */
    public void makesureInitialized() {
    }

    /** Forgets every result (the user's data is cleared). */
    public void clearData() {
        prefs.edit().clear().apply();
        userClicked.clear();
    }
}
