/*
 * Opens a GET with 15-second connect and read timeouts and returns the raw body stream only for
 * HTTP 200. readInputStream drains such a stream into a UTF-8 string and closes it.
 */
package com.zenrivio.admediation.utils;

import com.zenrivio.android.debug.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the offer index and offer files.
 */
public class HttpUrlConnection {

    private static final String TAG = HttpUrlConnection.class.getSimpleName();

    /** The body of a successful GET, or null when the request fails. */
    public InputStream getInputStreamFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, even another 2xx such as 204, yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        } catch (IOException | RuntimeException e) {
            Tracer.e(TAG, "GET " + url + " failed", e);
            return null;
        }
    }

    public String readInputStream(InputStream inputStream) throws IOException {
        // try-with-resources closes the passed stream even when a read fails, so the caller must
        // not reuse it.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The whole body is held in memory and decoded as UTF-8, whatever charset the server
            // declared.
            return out.toString("UTF-8");
        }
    }
}
