/*
 * Keeps one monitor per process that writes the connected state into the site advisor's store. It
 * writes once at registration from the current active network, then again on each default-network
 * callback. Registration happens at most once and is guarded by the instance lock.
 */
package com.zenrivio.android.mmssuite.shp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.mmssuite.SAStorageAgent;

/**
 * Follows the device's network for the site advisor: registered once, it keeps whether a network
 * is up ("network_connected" in the site advisor's store).
 */
public final class SHPNetworkMonitor {

    private static final String TAG = "SHPNetworkMonitor";
    public static final String KEY_NETWORK_CONNECTED = "network_connected";

    private static SHPNetworkMonitor sInstance;

    private final Context mContext;
    private boolean mRegistered;

    private SHPNetworkMonitor(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized SHPNetworkMonitor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SHPNetworkMonitor(context);
        }
        return sInstance;
    }

    /** Starts following the default network; a second call does nothing. */
    public synchronized void registerReceiver() {
        if (mRegistered) {
            return;
        }
        // Without a connectivity service nothing is stored and the monitor stays unregistered, so
        // a later call tries again.
        ConnectivityManager cm = mContext.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }
        // Seeds the stored value at registration, so it reflects the present state before any
        // callback arrives.
        store(cm.getActiveNetwork() != null);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                store(true);
            }

            @Override
            public void onLost(Network network) {
                store(false);
            }
        });
        mRegistered = true;
    }

    private void store(boolean connected) {
        Tracer.d(TAG, "network connected: " + connected);
        // Called both from registerReceiver and from the network callbacks; each call commits one
        // boolean.
        SAStorageAgent.getSettings(mContext).transaction().putBoolean(KEY_NETWORK_CONNECTED, connected).commit();
    }
}
