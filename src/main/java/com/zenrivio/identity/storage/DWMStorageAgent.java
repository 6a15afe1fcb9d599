/*
 * Supplies the storage framework with this module's stores: a single DWMConfigSetting, encrypted
 * with the encryptor from MMSSecurityUtils.
 */
package com.zenrivio.identity.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.security.MMSSecurityUtils;
import com.zenrivio.encryption.storage.Storage;
import com.zenrivio.android.storage.StorageAgent;
import com.zenrivio.android.storage.StorageEncryptor;

import java.util.Collection;
import java.util.LinkedList;

public final class DWMStorageAgent implements StorageAgent {

    /**
     * Keeps no state; the context and attributes are not stored.
     */
    public DWMStorageAgent(Context context, AttributeSet cfg) {
    }

    @Override
    public Collection<Storage> getStorage(Context context) {

        // A new list and a new store object are built on every call.
        Collection<Storage> collection = new LinkedList<>();
        StorageEncryptor encryptor = MMSSecurityUtils.getMMSStorageEncryptor(context);
        collection.add(new DWMConfigSetting(context, encryptor));
        return collection;
    }
}
