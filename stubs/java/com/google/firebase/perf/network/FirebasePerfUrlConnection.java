package com.google.firebase.perf.network;

import java.net.URLConnection;

/**
 * Stand-in for firebase-perf (not served by any registry): network performance instrumentation.
 * This build sends no performance data, so the connection is used as it is.
 */
public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /**
     * Returns every connection unwrapped in this stub, whereas Firebase Performance wraps HTTP(S)
     * connections to time requests.
     */
    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
