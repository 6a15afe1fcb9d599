package com.zenrivio.android.storage;

import android.content.Context;

import com.zenrivio.android.framework.Framework;
import com.zenrivio.encryption.storage.PreferencesSettings;
import com.zenrivio.encryption.storage.Storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's stores by name: those of the storage agents and stores that the framework
 * configuration names; a name nothing supplies gets a plain preferences store of that name.
 */
public class StorageManagerDelegate {

    private static final Map<String, Storage> sStorages = new HashMap<>();
    private static Context sLoadedFor;

    private final Context mContext;

    public StorageManagerDelegate(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Storage getStorage(String name) {
        synchronized (sStorages) {
            if (sLoadedFor != mContext) {
                sStorages.clear();
                sLoadedFor = mContext;
                for (Object source : Framework.getInstance(mContext).getStorageSources()) {
                    if (source instanceof StorageAgent) {
                        for (Storage storage : ((StorageAgent) source).getStorage(mContext)) {
                            sStorages.put(storage.getName(), storage);
                        }
                    } else {
                        Storage storage = (Storage) source;
                        sStorages.put(storage.getName(), storage);
                    }
                }
            }
            Storage storage = sStorages.get(name);
            if (storage == null) {
                storage = new PreferencesSettings(mContext, name);
                sStorages.put(name, storage);
            }
            return storage;
        }
    }
}
