/*
 * Each kind pairs the path used in the backup store with a string resource for its shown name.
 */
package com.ixsarix.backup;

import android.content.Context;

import com.zenrivio.ixsarix.resources.R;

/**
 * The kinds of the user's data that are backed up to the cloud and restored from it; path is
 * the name of the kind in the backup store.
 */
public enum DataTypes {
    SMS("sms", R.string.ws_data_type_sms),
    CONTACTS("contacts", R.string.ws_data_type_contacts);

    /**
     * Public and fixed per kind; changing a path would point the kind at a different place in the
     * store.
     */
    public final String path;
    private final int nameId;

    DataTypes(String path, int nameId) {
        this.path = path;
        this.nameId = nameId;
    }

    /** The kind's name as the user reads it ("messages", "contacts"). */
    public String toString(Context context) {
        return context.getString(nameId);
    }
}
