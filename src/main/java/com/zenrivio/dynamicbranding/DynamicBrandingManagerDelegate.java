/*
 * Reads the branding id saved for this install from the "branding.referrer" settings store. Each
 * call looks the store up afresh, so a later write shows up on the next read.
 */
package com.zenrivio.dynamicbranding;

import android.content.Context;

import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.encryption.storage.SettingsStorage;

/**
 * The dynamic branding this install came with: the branding id ("bid") of the install referrer,
 * kept in the "branding.referrer" store.
 */
public class DynamicBrandingManagerDelegate {

    static final String STORAGE = "branding.referrer";

    private final Context mContext;

    public DynamicBrandingManagerDelegate(Context context) {
        // The application context is kept so the delegate never holds an activity.
        mContext = context.getApplicationContext();
    }

    /** @return the branding id, or null when the install came with none */
    public String getBrandingId() {
        // The cast assumes the store registered under this name is a SettingsStorage.
        SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(mContext).getStorage(STORAGE);
        // The null default is what callers get when no branding id was ever stored.
        return storage.getString("bid", null);
    }
}
