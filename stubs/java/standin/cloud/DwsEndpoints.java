package standin.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the dark-web-scan services that com.zenrivio.dws.impl calls (base URLs from
 * res/raw/dws_config.properties):
 * <ul>
 *   <li>OTP: POST /OTP/v1/SendOtp and /OTP/v1/resendotp make a one-time code for the e-mail
 *   (kept under "dws/otp/&lt;transaction key&gt;", where a test reads it as the user would read the
 *   mail; a resend keeps the key and makes a new code, at most 3 times); POST /OTP/v1/VerifyOtp
 *   checks it (3 attempts) and issues an access token for that e-mail.</li>
 *   <li>Breaches: the breach records of an e-mail are the JSON array stored under
 *   "dws/breaches/&lt;e-mail&gt;" (fields as the BreachInfo reply carries them; empty when nothing
 *   is stored). BreachCount counts them; BreachInfo lists them for the holder of the e-mail's OTP
 *   token; BreachHistory lists those of the signed-in user's monitored (enabled) vault assets
 *   with their remediation; BreachDetails gives one record by breach_ref_id, without the password
 *   unless the OTP token of the e-mail comes with it (the signed-in user's token gets it without); /remediation/v1/remediate records a
 *   remediation status.</li>
 *   <li>Vault: /v1/vaults/... keeps each signed-in user's assets (GetAssetOwnerId, list with the
 *   type/dwsMonitor/tag filters, add (409 for a value already there), patch, delete (404 for an
 *   unknown id)). Adding or patching with an OTP token (Authorization without a signed-in user)
 *   adds or changes that e-mail in the vault of the user who asked for the code.</li>
 * </ul>
 * The signed-in user is the one the Auth0 stand-in issued the bearer token to; calls that need one
 * answer 401 without it. Errors carry {"error":{"code","message","traceId"}}.
 */
final class DwsEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int RESENDS = 3;
    private static final int VERIFY_ATTEMPTS = 3;

    private DwsEndpoints() {
    }

    // ---- OTP ----

    static CloudStandIn.Response otp(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        JSONObject body = body(request);
        String path = request.path.toLowerCase(Locale.ROOT);
        if (path.endsWith("/verifyotp")) {
            return verifyOtp(body, store);
        }
        boolean resend = path.endsWith("/resendotp");
        String email = body.optString("email").trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty() && body.optString("phone_number").isEmpty()) {
            return error(400, 40001, "Invalid claim");
        }
        String key = body.optString("transaction_key");
        JSONObject otp;
        synchronized (DwsEndpoints.class) {
            if (resend) {
                String stored = store.get("dws/otp/" + key);
                if (key.isEmpty() || stored == null) {
                    return error(400, 40002, "Unknown transaction key");
                }
                otp = new JSONObject(stored);
                if (otp.getInt("resend_remaining") <= 0) {
                    return error(429, 42901, "No resend remaining");
                }
                otp.put("resend_remaining", otp.getInt("resend_remaining") - 1);
            } else {
                key = UUID.randomUUID().toString();
                String user = user(request, store);
                otp = new JSONObject().put("email", email).put("phone_number", body.optString("phone_number"))
                        .put("user", user == null ? "" : user).put("resend_remaining", RESENDS);
            }
            otp.put("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)))
                    .put("verify_attempts_remaining", VERIFY_ATTEMPTS);
            store.put("dws/otp/" + key, otp.toString());
        }
        return CloudStandIn.Response.json(200, new JSONObject().put("transaction_key", key)
                .put("expiry_in_mins", 10).put("verify_attempts_remaining", VERIFY_ATTEMPTS)
                .put("resend_remaining", otp.getInt("resend_remaining")).put("resend_after_seconds", 30)
                .put("regen_after_seconds", 60).toString());
    }

    private static CloudStandIn.Response verifyOtp(JSONObject body, Map<String, String> store) throws JSONException {
        String key = body.optString("transaction_key");
        synchronized (DwsEndpoints.class) {
            String stored = store.get("dws/otp/" + key);
            if (stored == null) {
                return error(400, 40002, "Unknown transaction key");
            }
            JSONObject otp = new JSONObject(stored);
            if (!otp.getString("code").equals(body.optString("otp_code"))) {
                int left = otp.getInt("verify_attempts_remaining") - 1;
                if (left <= 0) {
                    store.remove("dws/otp/" + key);
                } else {
                    store.put("dws/otp/" + key, otp.put("verify_attempts_remaining", left).toString());
                }
                return error(400, 40003, left <= 0 ? "otp overused" : "otp invalid");
            }
            store.remove("dws/otp/" + key);
            String token = UUID.randomUUID().toString();
            store.put("dws/otptoken/" + token, otp.getString("email"));
            store.put("dws/otpuser/" + token, otp.optString("user"));
            return CloudStandIn.Response.json(200, new JSONObject().put("access_token", token)
                    .put("access_token_ttl", 900).put("expires_in", 900).toString());
        }
    }

    // ---- breaches ----

    static CloudStandIn.Response breach(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        JSONObject body = body(request);
        String traceId = request.header("traceid") == null ? "" : request.header("traceid");
        String api = request.path.substring(request.path.lastIndexOf('/') + 1);
        switch (api) {
            case "BreachCount": {
                JSONArray breaches = breaches(store, body.optString("value"));
                if (breaches.length() == 0) {
                    return new CloudStandIn.Response(204, "application/json", "");
                }
                return CloudStandIn.Response.json(200, new JSONObject()
                        .put("response_header", header(200, "OK", traceId, "trace_id"))
                        .put("breach_info", new JSONObject().put("total_breaches", String.valueOf(breaches.length())))
                        .toString());
            }
            case "BreachInfo": {
                String email = otpEmail(request, store);
                if (email == null || !email.equalsIgnoreCase(body.optString("value").trim())) {
                    return error(401, 40101, "Invalid token");
                }
                return page(breaches(store, email), body.optString("page_index"), traceId, null);
            }
            case "BreachHistory": {
                String user = user(request, store);
                if (user == null) {
                    return error(401, 40101, "Invalid token");
                }
                JSONArray all = new JSONArray();
                JSONArray assets = assets(store, user);
                for (int i = 0; i < assets.length(); i++) {
                    JSONObject asset = assets.getJSONObject(i);
                    if (!"enabled".equalsIgnoreCase(asset.getJSONObject("meta").optString("dwsMonitor"))) {
                        continue;
                    }
                    JSONArray list = breaches(store, asset.optString("value"));
                    for (int j = 0; j < list.length(); j++) {
                        all.put(new JSONObject(list.getJSONObject(j).toString())
                                .put("asset_public_id", asset.getString("publicId")).put("password", ""));
                    }
                }
                return page(all, body.optString("page_index"), traceId, remediation(store, user));
            }
            case "BreachDetails": {
                String refId = body.optString("breach_ref_id");
                String email = request.header("Authorization") == null ? null : otpEmail(request, store);
                if (request.header("Authorization") != null && email == null && user(request, store) == null) {
                    return error(401, 40101, "Invalid token");
                }
                JSONObject found = findBreach(store, refId, email);
                if (found == null) {
                    return new CloudStandIn.Response(204, "application/json", "");
                }
                if (email == null) {
                    found.put("password", "");
                }
                String user = user(request, store);
                return CloudStandIn.Response.json(200, new JSONObject()
                        .put("response_header", header(200, "OK", traceId, "traceid"))
                        .put("breach_info", new JSONArray().put(found))
                        .put("remediation_info", user == null ? new JSONArray() : new JSONArray().put(remediationOf(store, user, found)))
                        .toString());
            }
            default:
                return error(404, 40400, "Resource not found");
        }
    }

    static CloudStandIn.Response remediate(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        String user = user(request, store);
        if (user == null) {
            return error(401, 40101, "Invalid token");
        }
        JSONObject body = body(request);
        String refId = body.optString("breach_ref_id");
        String attribute = body.optString("remediation_attribute");
        if (refId.isEmpty() || attribute.isEmpty()) {
            return error(400, 40001, "Invalid input");
        }
        synchronized (DwsEndpoints.class) {
            String key = "dws/remediation/" + user + "/" + refId;
            JSONObject status = new JSONObject(store.getOrDefault(key, "{}"));
            status.put(attribute, new JSONObject().put("key", attribute).put("status", body.optString("remediation_status")));
            store.put(key, status.toString());
        }
        String traceId = request.header("traceid") == null ? "" : request.header("traceid");
        return CloudStandIn.Response.json(200, new JSONObject()
                .put("response_header", header(200, "OK", traceId, "trace_id")).toString());
    }

    // ---- vault ----

    static CloudStandIn.Response vault(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        String user = user(request, store);
        String otpEmail = user == null ? otpEmail(request, store) : null;
        String[] segments = request.path.substring(1).split("/");
        // v1, vaults, GetAssetOwnerId | name, assets[, id]
        if (segments.length == 3 && segments[2].equals("GetAssetOwnerId") && request.method.equals("GET")) {
            if (user == null) {
                return error(401, 40101, "Invalid token");
            }
            return CloudStandIn.Response.json(200, new JSONObject().put("owner_public_id", owner(user)).toString());
        }
        if (segments.length < 4 || !segments[3].equals("assets")) {
            return error(404, 40400, "Resource not found");
        }
        if (user == null && (otpEmail == null || !(request.method.equals("POST") || request.method.equals("PATCH")))) {
            return error(401, 40101, "Invalid token");
        }
        String vaultName = segments[2];
        String id = segments.length > 4 ? segments[4] : null;
        synchronized (DwsEndpoints.class) {
            String owner = user != null ? user : store.get("dws/otpuser/" + bearer(request));
            if (owner == null || owner.isEmpty()) {
                return error(401, 40101, "Invalid token");
            }
            JSONArray assets = assets(store, owner);
            String now = String.valueOf(System.currentTimeMillis());
            switch (request.method) {
                case "GET": {
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < assets.length(); i++) {
                        JSONObject a = assets.getJSONObject(i);
                        JSONObject meta = a.getJSONObject("meta");
                        if (matches(request.query.get("type"), meta.optString("type"))
                                && matches(request.query.get("dwsMonitor"), meta.optString("dwsMonitor"))
                                && (request.query.get("tag") == null
                                || meta.optJSONArray("tags") != null && meta.getJSONArray("tags").toString()
                                .contains("\"" + request.query.get("tag") + "\""))) {
                            list.put(a);
                        }
                    }
                    return CloudStandIn.Response.json(200, new JSONObject().put("vault", vaultName)
                            .put("assets", list).toString());
                }
                case "POST": {
                    JSONObject body = body(request);
                    String value = body.optString("value");
                    if (otpEmail != null && !otpEmail.equalsIgnoreCase(value)) {
                        return error(401, 40102, "Token does not cover this asset");
                    }
                    for (int i = 0; i < assets.length(); i++) {
                        if (assets.getJSONObject(i).optString("value").equalsIgnoreCase(value)) {
                            return error(409, 40901, "Asset already exists");
                        }
                    }
                    JSONObject meta = body.optJSONObject("meta") == null ? new JSONObject() : body.getJSONObject("meta");
                    meta.put("created", now).put("lastUpdated", now).put("ownerPublicId", owner(owner));
                    JSONObject asset = new JSONObject().put("meta", meta).put("value", value)
                            .put("name", body.optString("name")).put("publicId", UUID.randomUUID().toString());
                    if (id != null) {
                        asset.put("key", id);
                    }
                    assets.put(asset);
                    store.put("dws/vault/" + owner, assets.toString());
                    return CloudStandIn.Response.json(200, asset.toString());
                }
                case "PATCH":
                case "DELETE": {
                    for (int i = 0; id != null && i < assets.length(); i++) {
                        JSONObject asset = assets.getJSONObject(i);
                        if (!asset.getString("publicId").equals(id)) {
                            continue;
                        }
                        if (request.method.equals("DELETE")) {
                            assets.remove(i);
                        } else {
                            JSONObject body = body(request);
                            JSONObject patch = body.optJSONObject("meta");
                            JSONObject meta = asset.getJSONObject("meta");
                            for (java.util.Iterator<String> k = patch == null ? null : patch.keys(); k != null && k.hasNext(); ) {
                                String name = k.next();
                                meta.put(name, patch.get(name));
                            }
                            meta.put("lastUpdated", now);
                            for (String k : new String[]{"name", "value", "key"}) {
                                if (body.has(k) && !body.isNull(k)) {
                                    asset.put(k, body.get(k));
                                }
                            }
                        }
                        store.put("dws/vault/" + owner, assets.toString());
                        return CloudStandIn.Response.json(200, asset.toString());
                    }
                    return error(404, 40400, "Asset not found");
                }
                default:
                    return error(405, 40500, "Method not allowed");
            }
        }
    }

    // ---- helpers ----

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equalsIgnoreCase(value);
    }

    private static JSONObject body(CloudStandIn.Request request) throws JSONException {
        return new JSONObject(request.body == null || request.body.trim().isEmpty() ? "{}" : request.body);
    }

    private static String bearer(CloudStandIn.Request request) {
        String auth = request.header("Authorization");
        if (auth == null) {
            return null;
        }
        auth = auth.trim();
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
    }

    /** The signed-in user of the bearer token (issued by the Auth0 stand-in), or null. */
    private static String user(CloudStandIn.Request request, Map<String, String> store) {
        String token = bearer(request);
        return token == null ? null : store.get("auth0/access/" + token);
    }

    /** The e-mail that the OTP access token was issued for, or null. */
    private static String otpEmail(CloudStandIn.Request request, Map<String, String> store) {
        String token = bearer(request);
        return token == null ? null : store.get("dws/otptoken/" + token);
    }

    private static String owner(String user) {
        return UUID.nameUUIDFromBytes(("owner:" + user).getBytes()).toString();
    }

    private static JSONArray assets(Map<String, String> store, String user) throws JSONException {
        return new JSONArray(store.getOrDefault("dws/vault/" + user, "[]"));
    }

    private static JSONArray breaches(Map<String, String> store, String email) throws JSONException {
        return new JSONArray(store.getOrDefault("dws/breaches/" + email.trim().toLowerCase(Locale.ROOT), "[]"));
    }

    private static JSONObject findBreach(Map<String, String> store, String refId, String email) throws JSONException {
        for (Map.Entry<String, String> e : store.entrySet()) {
            if (!e.getKey().startsWith("dws/breaches/")
                    || email != null && !e.getKey().equals("dws/breaches/" + email.toLowerCase(Locale.ROOT))) {
                continue;
            }
            JSONArray list = new JSONArray(e.getValue());
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).optString("breach_ref_id").equals(refId)) {
                    return new JSONObject(list.getJSONObject(i).toString());
                }
            }
        }
        return null;
    }

    private static JSONArray remediation(Map<String, String> store, String user) throws JSONException {
        JSONArray list = new JSONArray();
        String prefix = "dws/remediation/" + user + "/";
        for (Map.Entry<String, String> e : store.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                list.put(new JSONObject().put("breach_ref_id", e.getKey().substring(prefix.length()))
                        .put("remediation_status", new JSONObject(e.getValue())));
            }
        }
        return list;
    }

    /** The remediation of one breach: a leaked password is not acted on ("0") until remediated. */
    private static JSONObject remediationOf(Map<String, String> store, String user, JSONObject breach) throws JSONException {
        String refId = breach.optString("breach_ref_id");
        JSONObject status = new JSONObject(store.getOrDefault("dws/remediation/" + user + "/" + refId, "{}"));
        if (breach.optBoolean("password_available") && !status.has("password_available")) {
            status.put("password_available", new JSONObject().put("key", "password_available").put("status", "0"));
        }
        return new JSONObject().put("breach_ref_id", refId).put("remediation_status", status);
    }

    private static final int PAGE = 20;

    private static CloudStandIn.Response page(JSONArray all, String pageIndex, String traceId, JSONArray remediation)
            throws JSONException {
        if (all.length() == 0) {
            return new CloudStandIn.Response(204, "application/json", "");
        }
        int from = 0;
        try {
            from = pageIndex == null || pageIndex.isEmpty() ? 0 : Integer.parseInt(pageIndex);
        } catch (NumberFormatException e) {
            return error(400, 40004, "Invalid page index");
        }
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + PAGE); i++) {
            page.put(all.get(i));
        }
        boolean more = from + PAGE < all.length();
        JSONObject header = header(200, "OK", traceId, "traceid")
                .put("records_available", more ? "yes" : "no").put("page_index", more ? String.valueOf(from + PAGE) : "");
        JSONObject reply = new JSONObject().put("response_header", header).put("breach_info", page);
        if (remediation != null) {
            reply.put("remediation_info", remediation);
        }
        return CloudStandIn.Response.json(200, reply.toString());
    }

    private static JSONObject header(int code, String message, String traceId, String traceKey) throws JSONException {
        return new JSONObject().put("message", message).put("response_code", String.valueOf(code)).put(traceKey, traceId);
    }

    private static CloudStandIn.Response error(int status, int code, String message) {
        try {
            return CloudStandIn.Response.json(status, new JSONObject().put("error", new JSONObject()
                    .put("code", code).put("message", message).put("traceId", UUID.randomUUID().toString())).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
