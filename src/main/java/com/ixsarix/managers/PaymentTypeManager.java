/*
 * The constructor does all the work. It reports the starting state on the caller's thread, then
 * fetches and stores the subscription list on a BackgroundWorker thread, so the final state
 * reaches the listener on that thread.
 */
package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.core.CancelObj;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the payment server (ODT_PAYMENT_URL) which subscriptions this device can buy, as soon as it
 * is made. The listener hears 2 while the request runs; then 4 with the answer (a JSON array of
 * subscriptions) stored as the policy's subscription types, 3 when the server can't be reached or
 * refuses, or 5 when the caller cancelled meanwhile.
 */
public class PaymentTypeManager {

    private static final String TAG = "PaymentTypeManager";

    public PaymentTypeManager(Context context, final StateListener listener, final CancelObj cancelObj) {
        final Context appContext = context.getApplicationContext();
        // Sent before the request is queued, so the listener always hears 2 before the final
        // state.
        listener.newState(2);
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                int state;
                try {
                    String json = fetchSubscriptionTypes(appContext);
                    // Cancellation is checked only after the fetch returns; a cancelled request
                    // still runs to the end but stores nothing.
                    if (cancelObj != null && cancelObj.isCanceled()) {
                        state = 5;
                    } else if (json == null) {
                        state = 3;
                    } else {
                        PolicyManager.getInstance(appContext).setSubscriptionTypesJSON(json);
                        state = 4;
                    }
                } catch (Exception e) {
                    Tracer.e(TAG, "subscription types", e);
                    // Any failure, including a bad URL or a timeout, gives 3 unless the caller
                    // cancelled meanwhile.
                    state = (cancelObj != null && cancelObj.isCanceled()) ? 5 : 3;
                }
                // Exactly one final state is reported per manager.
                listener.newState(state);
            }
        });
    }

    /** The server's answer, or null when it refuses. */
    private static String fetchSubscriptionTypes(Context context) throws Exception {
        String base = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.ODT_PAYMENT_URL);
        // The affiliate id is URL-encoded, so any character in it stays part of a single query
        // value.
        URL url = new URL(base + "/subscriptions?affid="
                + URLEncoder.encode(CommonPhoneUtils.getAffiliateId(context), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each give up after 15 seconds, which the catch above turns into
        // state 3, or 5 if the caller cancelled.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200 counts as a refusal and leads to state 3.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The whole body is buffered in memory and decoded as UTF-8.
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
