/*
 * Each getAttributes call builds a new Attributes from the stored context's ConfigManager and the
 * set name; the sets hold no values of their own.
 */
package com.zenrivio.android.attributes;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * Hands out the named attribute sets of the app's settings file.
 */
public class AttributesManagerDelegate {

    private final Context mContext;

    public AttributesManagerDelegate(Context context) {
        mContext = context;
    }

    public Attributes getAttributes(String name) {
        return new Attributes(ConfigManager.getInstance(mContext), name);
    }
}
