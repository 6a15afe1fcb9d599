/*
 * Sends one JSON POST to the account server and turns the reply body into a WebCommResponse using
 * a parser the caller chooses. The URL is the configured REGISTRATION_SERVER_URL with the request
 * name appended directly. The call blocks for the whole exchange; the callers in this package
 * invoke it from processRequest of a WebCommAsyncTask.
 */
package com.zenrivio.registration.flow;

import android.content.Context;

import com.zenrivio.registration.web.models.WebCommResponse;
import com.zenrivio.registration.web.parsers.WebCommResponseParser;
import com.zenrivio.wsstorage.ConfigManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request to the account server of the registration screens: POSTs {"email", "password"} as
 * JSON to REGISTRATION_SERVER_URL + the request name and parses the reply with the given parser.
 */
final class AccountServerCall {

    /**
     * Request names appended to the base URL as its last part; they are not sent in the JSON body.
     */
    static final String CHECK_EMAIL = "checkemail";
    static final String CREATE_ACCOUNT = "createaccount";
    static final String VALIDATE_USER = "validateuser";
    static final String FORGOT_PASSWORD = "forgotpassword";

    /**
     * Applied to both connecting and reading, so a single call can wait about 60 seconds before
     * timing out.
     */
    private static final int TIMEOUT_MS = 30000;

    private AccountServerCall() {
    }

    static WebCommResponse post(Context context, String request, String email, String password,
            WebCommResponseParser parser) throws Exception {
        String base = ConfigManager.getInstance(context).getString("REGISTRATION_SERVER_URL", "");
        JSONObject body = new JSONObject();
        // A null e-mail is sent as an empty string so the key is always present, while a null
        // password leaves its key out entirely, as for check-email and forgot-password.
        body.put("email", email == null ? "" : email);
        if (password != null) {
            body.put("password", password);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + request).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For status 400 and above the body sits on the error stream; reading the input stream
            // there would throw, so this lets the server's error body still reach the parser.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // The error stream can be null when there is no body; the parser then receives an
            // empty string.
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[4096];
                    // Copies only the n bytes read each time, so leftover buffer contents from
                    // earlier reads never enter the reply.
                    for (int n; (n = input.read(buffer)) > 0; ) {
                        reply.write(buffer, 0, n);
                    }
                }
            }
            // The body is decoded as UTF-8 only once complete, so multi-byte characters split
            // across buffer reads stay intact.
            return parser.parse(reply.toString("UTF-8"));
        } finally {
            // Runs whether parsing succeeds or throws, releasing the connection, while any
            // exception still reaches the caller.
            connection.disconnect();
        }
    }
}
