/*
 * Abstracts the app's view of connectivity: one-off checks against a constraint, observers of
 * matching networks, and a factory for HTTP connections.
 */
package com.zenrivio.android.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The device's network as the app sees it: whether the active network meets a constraint,
 * observers told when such a network comes or goes, and connections to the app's servers.
 */
public interface NetworkManager {

    /** What a network must be: any connected network, or one that is not metered. */
    enum Constraint {
        Any, UnMetered
    }

    interface NetworkObserver {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    boolean isActiveNetworkSatisfied(Constraint constraint);

    /**
     * Pairs an observer with a constraint; removing the observer later needs only the observer
     * itself.
     */
    void registerNetworkObserver(Constraint constraint, NetworkObserver observer);

    void unregisterNetworkObserver(NetworkObserver observer);

    HttpURLConnection openConnection(URL url) throws IOException;
}
