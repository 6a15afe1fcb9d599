/*
 * Reads one string from the private "wifi_protection" preferences, fetching the file on every
 * call; def comes back when the key is absent.
 */
package com.zenrivio.wifi.storage;

import android.content.Context;

/**
 * The Wi-Fi protection settings (preferences "wifi_protection").
 */
public final class WiFiProtectionStorage {
    private WiFiProtectionStorage() {
    }

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences("wifi_protection", Context.MODE_PRIVATE).getString(key, def);
    }
}
