package com.zenrivio.csp.core;

import com.intels.csp.CSPUtility;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.csp.common.api.Api;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.api.PendingResult;
import com.zenrivio.csp.common.api.Status;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.core.result.GetPolicyResult;
import com.zenrivio.csp.core.result.SecurityTokensResult;
import com.zenrivio.csp.core.result.SetParamsForAppResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). The core CSP calls: request signing tokens, and the app's parameters and policy kept on the CSP
 * server (apps/&lt;app id&gt;/params/&lt;name&gt; and apps/&lt;app id&gt;/policy under the
 * client's server URL).
 */
public final class CoreAPI {

    public static final Api CORE_API_INSTANCE = new Api("core");

    public static final CoreServices SERVICES = new CoreServices();

    private CoreAPI() {
    }

    public static final class CoreServices {

        private CoreServices() {
        }

        /**
         * @param requestJson method, body, appkey and sharedkey of the request to sign
         */
        public PendingResult<SecurityTokensResult> getTokens(final CspApiClient client, final String requestJson) {
            final PendingResult<SecurityTokensResult> pending = new PendingResult<SecurityTokensResult>();
            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    CSPUtility.getToken(client.getContext(), requestJson, new IResultCallback<SecurityTokensResult>() {
                        @Override
                        public void onResult(SecurityTokensResult result) {
                            pending.setResult(result);
                        }
                    });
                }
            });
            return pending;
        }

        /**
         * Stores the app's parameters (a JSON text) on the server under paramsName.
         *
         * @param replace true to replace what is stored, false to keep it when present
         */
        public PendingResult<SetParamsForAppResult> setParamsForApp(final CspApiClient client, final String appId,
                final String paramsName, final String paramsJson, final boolean replace) {
            final PendingResult<SetParamsForAppResult> pending = new PendingResult<SetParamsForAppResult>();
            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    String url = appUrl(client, appId) + "params/" + encode(paramsName);
                    Status status;
                    try {
                        if (!replace && call(url, "GET", null).isSuccess()) {
                            status = new Status(0, "kept");
                        } else {
                            status = call(url, "PUT", paramsJson);
                        }
                    } catch (IOException e) {
                        status = new Status(-1, String.valueOf(e.getMessage()));
                    }
                    pending.setResult(new SetParamsForAppResult(status));
                }
            });
            return pending;
        }

        public PendingResult<GetPolicyResult> getPolicy(final CspApiClient client, final String appId) {
            final PendingResult<GetPolicyResult> pending = new PendingResult<GetPolicyResult>();
            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    String[] body = new String[1];
                    Status status;
                    try {
                        status = call(appUrl(client, appId) + "policy", "GET", body);
                    } catch (IOException e) {
                        status = new Status(-1, String.valueOf(e.getMessage()));
                    }
                    pending.setResult(new GetPolicyResult(status, status.isSuccess() ? body[0] : null));
                }
            });
            return pending;
        }

        private static String appUrl(CspApiClient client, String appId) {
            return client.getServerUrl() + "apps/" + encode(appId) + "/";
        }

        private static String encode(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * For GET, reply[0] receives the body; for PUT, body is what is sent.
         */
        private static Status call(String url, String method, Object body) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod(method);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                if (body instanceof String) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = connection.getOutputStream();
                    out.write(((String) body).getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    return new Status(code, "HTTP " + code);
                }
                if (body instanceof String[]) {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        reply.write(buffer, 0, n);
                    }
                    in.close();
                    ((String[]) body)[0] = reply.toString("UTF-8");
                }
                return new Status(0, "HTTP " + code);
            } finally {
                connection.disconnect();
            }
        }
    }
}
