/*
 * Declares the site advisor's store to the storage layer and gives the rest of the site advisor a
 * typed way to reach it by name.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.storage.StorageAgent;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.encryption.storage.PreferencesSettings;
import com.zenrivio.encryption.storage.SettingsStorage;
import com.zenrivio.encryption.storage.Storage;

import java.util.Collection;
import java.util.Collections;

/**
 * Supplies the site advisor's settings store "sa.cfg" (named in res/xml/framework.xml): the user's
 * site advisor switch, the accessibility service state and the report counters.
 */
public class SAStorageAgent implements StorageAgent {

    public static final String STORAGE_NAME = "sa.cfg";

    /**
     * Matches the inflater's (Context, AttributeSet) constructor form but uses neither argument.
     */
    public SAStorageAgent(Context context, AttributeSet attrs) {
    }

    @Override
    public Collection<Storage> getStorage(Context context) {
        // Every call builds a new PreferencesSettings under the same name.
        return Collections.<Storage>singletonList(new PreferencesSettings(context, STORAGE_NAME));
    }

    /** The site advisor's settings. */
    public static SettingsStorage getSettings(Context context) {
        // The cast requires that the store found under this name is a SettingsStorage, as the one
        // getStorage supplies is.
        return (SettingsStorage) new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }
}
