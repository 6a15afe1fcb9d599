/*
 * Stores every setting as a string under the key "category.name" in a private preferences file,
 * and converts it on read. When the key is missing, the read returns the caller's default; for
 * integers it also does so when the text does not parse. setValue stores the value and then calls
 * each registered observer on the calling thread, passing the category and name. One instance
 * serves the whole process.
 */
package com.zenrivio.vsm.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device scan settings, by category and name ("SETTINGS"/"FilesScan", "SCAN"/"LastScanDate",
 * ...), kept in the app's preferences; observers hear of each change.
 */
public class VsmConfig {

    public interface ConfigChangeObserver {
        void onConfigChanged(String category, String name);
    }

    /** What a manual scan covers: the file index (0 none, 1 all files, 2 media, 3 all + media). */
    public static class ScanConfig {
        public int mScanFileIndex;
    }

    private static VsmConfig sInstance;
    private final SharedPreferences prefs;
    /**
     * A copy-on-write list, so an observer that registers or unregisters during a notification
     * does not disturb the loop already running.
     */
    private final CopyOnWriteArrayList<ConfigChangeObserver> observers = new CopyOnWriteArrayList<>();

    private VsmConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vsm_config", Context.MODE_PRIVATE);
    }

    public static synchronized VsmConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VsmConfig(context);
        }
        return sInstance;
    }

    public String getValue(String category, String name) {
        return prefs.getString(category + "." + name, null);
    }

    public void setValue(String category, String name, String value) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getValue right after this already sees the new value.
        prefs.edit().putString(category + "." + name, value).apply();
        for (ConfigChangeObserver o : observers) {
            o.onConfigChanged(category, name);
        }
    }

    public boolean getBoolValue(String category, String name, boolean def) {
        String v = getValue(category, name);
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other stored
        // text reads as false, not as def.
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public int getIntValue(String category, String name, int def) {
        try {
            String v = getValue(category, name);
            // For example, "12" gives 12, while "abc" or "" throws NumberFormatException and falls
            // back to def.
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The kind of manual scan (Constants.PREF_SCAN_TYPE_*). */
    public int getManualScanType() {
        return getIntValue("SETTINGS", "ManualScanType", Constants.PREF_SCAN_TYPE_FULL);
    }

    public ScanConfig getManualScanConfig() {
        ScanConfig config = new ScanConfig();
        // Only index 0 or 1 comes from here, decided by the FilesScan flag; the media values 2 and
        // 3 are never produced by this method.
        config.mScanFileIndex = getBoolValue("SETTINGS", "FilesScan", false) ? 1 : 0;
        return config;
    }

    public void registerConfigChangeObserver(ConfigChangeObserver o) {
        // addIfAbsent ignores a second registration, so an observer is called once per change
        // however often it registers.
        observers.addIfAbsent(o);
    }

    public void unregisterConfigChangeObserver(ConfigChangeObserver o) {
        observers.remove(o);
    }
}
