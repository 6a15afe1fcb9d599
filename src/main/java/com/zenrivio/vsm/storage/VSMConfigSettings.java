/*
 * Reads a boolean from the "vsm_settings" preferences, a different file from VsmConfig's
 * "vsm_config", and returns def when the key is absent; nothing here writes to it.
 */
package com.zenrivio.vsm.storage;

import android.content.Context;

/**
 * The device scan's own product settings (preferences "vsm_settings").
 */
public final class VSMConfigSettings {
    private VSMConfigSettings() {
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return context.getSharedPreferences("vsm_settings", Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
