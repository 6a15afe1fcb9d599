/*
 * Builds HttpURLConnections for one URL with 30-second connect and read timeouts and caching
 * turned off. The builder only records the URL, and each open call makes a fresh connection that
 * is not yet connected.
 */
package com.zenrivio.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the app's HTTP connections: a {@link HttpUrlHelperBuilder} takes the URL and opens a
 * connection with the app's default parameters (timeouts, no caching).
 */
public final class HttpUrlHelper {

    /**
     * Used for both the connect and the read timeout, so a stalled call can wait up to 30 s in
     * each phase.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    private final String mUrl;

    private HttpUrlHelper(String url) {
        mUrl = url;
    }

    /** The connection to the URL, not yet connected. */
    public HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    public static final class HttpUrlHelperBuilder {
        private String mUrl;

        public HttpUrlHelperBuilder setURL(String url) {
            mUrl = url;
            return this;
        }

        public HttpUrlHelper createHttpUrlConnectionWithURLAndDefaultParam() {
            return new HttpUrlHelper(mUrl);
        }
    }
}
