/*
 * Encrypted key-value settings store named dws.cfg, plus static helpers that read and write it by
 * key. Each helper builds a new StorageManagerDelegate, looks up the dws.cfg storage and casts it
 * to SettingsStorage. A getter then reads one key with a default, and a setter commits a one-key
 * transaction and returns the commit result. DWMStorageAgent supplies an instance of this class to
 * the storage framework.
 */
package com.zenrivio.identity.storage;

import android.content.Context;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.encryption.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.android.storage.StorageManagerDelegate;

public final class DWMConfigSetting extends EncryptedPreferencesSettings {
    public final static String ACTIVE_BREACH = "dws_active_breach";
    public final static String RESOLVED_BREACH = "dws_resolved_breach";

    public DWMConfigSetting(Context context, StorageEncryptor encryptor) {
        // The name given here must match the dws.cfg name that the static helpers look up; the
        // encryptor is handed to the encrypted base class.
        super(context, "dws.cfg", encryptor);
    }

    /**
     * Nothing is cached between calls, so every write opens a fresh delegate and commits at once.
     * Setting several keys this way means several separate commits.
     */
    public static final boolean setString(Context context, String name, String value) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .transaction().putString(name, value).commit();
    }

    public static final String getString(Context context, String name,
                                         String defaultValue) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .getString(name, defaultValue);
    }

    public static final boolean setLong(Context context, String name, Long value) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .transaction().putLong(name, value).commit();
    }

    public static final long getLong(Context context, String name,
                                     int defaultValue) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .getLong(name, defaultValue);
    }

    public static final boolean setInt(Context context, String name, int value) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .transaction().putInt(name, value).commit();
    }

    public static final int getInt(Context context, String name, int defaultValue) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .getInt(name, defaultValue);
    }

    public static final boolean setBoolean(Context context, String name, boolean value) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .transaction().putBoolean(name, value).commit();
    }

    public static final boolean getBoolean(Context context, String name,
                                           boolean defaultValue) {
        return ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg"))
                .getBoolean(name, defaultValue);
    }

    /**
     * Takes no key, so it acts on the whole dws.cfg store.
     */
    public static final void reset(Context context) {
        ((SettingsStorage) new StorageManagerDelegate(context)
                .getStorage("dws.cfg")).reset();
    }

    public static boolean isAssetUpdated(Context context) {
        // Reads is_assets_updated; a store that never had the key reports false.
        return getBoolean(context, "is_assets_updated", false);
    }
}
