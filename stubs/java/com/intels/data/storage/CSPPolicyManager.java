package com.intels.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the CSP client library (com.intels.*, not served by any registry): the CSP client's
 * stored state. The client id names this installation to the cloud services; it is made on first
 * use and kept from then on.
 */
public final class CSPPolicyManager {
    private static CSPPolicyManager sInstance;

    private final SharedPreferences mPrefs;

    private CSPPolicyManager(Context context) {
        mPrefs = context.getSharedPreferences("csp_client", Context.MODE_PRIVATE);
    }

    public static synchronized CSPPolicyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CSPPolicyManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized String getCSPClientId() {
        String clientId = mPrefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            mPrefs.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }
}
