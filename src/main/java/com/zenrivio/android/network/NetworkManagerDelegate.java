/*
 * Answers constraint checks from the active network's capabilities, turns observers into platform
 * network callbacks kept in a static map, and opens HTTP connections with fixed timeouts. The map
 * is shared by all instances, so an observer registered through one delegate can be unregistered
 * through another.
 */
package com.zenrivio.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's {@link NetworkManager}, over the platform's ConnectivityManager.
 */
public class NetworkManagerDelegate implements NetworkManager {

    /**
     * 30 seconds, applied to both connecting and reading.
     */
    private static final int TIMEOUT_MS = 30000;
    private static final Map<NetworkObserver, ConnectivityManager.NetworkCallback> sCallbacks = new HashMap<>();

    private final ConnectivityManager mConnectivity;

    public NetworkManagerDelegate(Context context) {
        mConnectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isActiveNetworkSatisfied(Constraint constraint) {
        Network network = mConnectivity.getActiveNetwork();
        NetworkCapabilities caps = network != null ? mConnectivity.getNetworkCapabilities(network) : null;
        // No active network, missing capabilities, or no internet capability all count as
        // unsatisfied.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        // Any needs only internet, while UnMetered also needs the not-metered capability, so a
        // metered network with internet passes Any and fails UnMetered.
        return constraint != Constraint.UnMetered || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    @Override
    public void registerNetworkObserver(Constraint constraint, final NetworkObserver observer) {
        NetworkRequest.Builder request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The request mirrors isActiveNetworkSatisfied, so callbacks fire for networks that would
        // pass that check.
        if (constraint == Constraint.UnMetered) {
            request.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                observer.onNetworkAvailable();
            }

            @Override
            public void onLost(Network network) {
                observer.onNetworkLost();
            }
        };
        synchronized (sCallbacks) {
            // Registering the same observer again first drops its old callback, so it is never
            // notified twice. The nested call takes the same lock again, which Java's reentrant
            // monitors allow.
            unregisterNetworkObserver(observer);
            sCallbacks.put(observer, callback);
        }
        // Registered with the platform outside the lock and after the map entry exists, so an
        // immediate unregister can find it.
        mConnectivity.registerNetworkCallback(request.build(), callback);
    }

    @Override
    public void unregisterNetworkObserver(NetworkObserver observer) {
        ConnectivityManager.NetworkCallback callback;
        synchronized (sCallbacks) {
            // An unknown observer gives null, and then nothing is unregistered.
            callback = sCallbacks.remove(observer);
        }
        if (callback != null) {
            mConnectivity.unregisterNetworkCallback(callback);
        }
    }

    @Override
    public HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }
}
