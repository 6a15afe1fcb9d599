package com.zenrivio.android.storage;

import android.content.Context;

import com.zenrivio.encryption.storage.Storage;

import java.util.Collection;

/**
 * Supplies stores to the storage manager.
 */
public interface StorageAgent {

    Collection<Storage> getStorage(Context context);
}
