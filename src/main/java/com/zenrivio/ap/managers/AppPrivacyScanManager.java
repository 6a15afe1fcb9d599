package com.zenrivio.ap.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.ap.data.AppData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app privacy check's results: the risky apps it rated (package to rating, in preferences
 * "ap_scan"), the apps the user kept, and the apps the user went to uninstall. The app privacy
 * SDK that rates apps is not had, so only ratings stored here are known.
 */
public class AppPrivacyScanManager {
    private static AppPrivacyScanManager sInstance;
    private final SharedPreferences prefs;
    private final Set<String> userClicked = new HashSet<>();

    private AppPrivacyScanManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ap_scan", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrivacyScanManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AppPrivacyScanManager(context);
        return sInstance;
    }

    private List<AppData> rated(int minRating, int maxRating) {
        List<AppData> list = new ArrayList<>();
        for (String pkg : prefs.getAll().keySet()) {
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
    public void getRiskyApps(ArrayList<AppData> apps) {
        for (AppData app : rated(2, 2)) {
            boolean present = false;
            for (AppData a : apps) present |= a.pkgName.equals(app.pkgName);
            if (!present) apps.add(app);
        }
    }

    /** Apps rated high risk (3) and not kept, added to the list given. */
    public List<AppData> getAllHighRatedApps(ArrayList<AppData> apps) {
        apps.addAll(rated(3, 3));
        return apps;
    }

    /** The user keeps these apps: they are no longer counted. */
    public void keepApp(List<String> pkgNames) {
        SharedPreferences.Editor e = prefs.edit();
        for (String pkg : pkgNames) e.putBoolean("kept:" + pkg, true);
        e.apply();
    }

    public void addUserClickedApp(String pkgName) {
        userClicked.add(pkgName);
    }

    /** Stops a manual check; none runs without the SDK. */
    public void cancelManualScan() {
    }
}
