package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN for the account server of the registration screens (com.zenrivio.registration.flow):
 * POST /registration/{checkemail | createaccount | validateuser | forgotpassword} with a JSON body
 * {"email", "password"}. Accounts are kept in the store by e-mail (password as a SHA-256 hash).
 * <ul>
 *   <li>checkemail: whether an account has the e-mail (accountexists);</li>
 *   <li>createaccount: creates the account unless one exists (accountexists tells which);</li>
 *   <li>validateuser: succeeds when the password matches (ismcafeeuser true), else refuses;</li>
 *   <li>forgotpassword: succeeds for a known e-mail and records the reset request.</li>
 * </ul>
 */
final class RegistrationEndpoints {

    private RegistrationEndpoints() {
    }

    static CloudStandIn.Response registration(CloudStandIn.Request request, Map<String, String> store) {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(false, 400, "Malformed request");
        }
        String email = body.has("email") ? body.get("email").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        if (email.isEmpty()) {
            return reply(false, 400, "E-mail missing");
        }
        String accountKey = "registration/account/" + email;
        String stored = store.get(accountKey);
        String password = body.has("password") ? body.get("password").getAsString() : null;
        String action = request.path.substring(request.path.lastIndexOf('/') + 1);
        switch (action) {
            case "checkemail": {
                JsonObject r = result(true, 0, "");
                r.addProperty("accountexists", stored != null);
                return CloudStandIn.Response.json(200, r.toString());
            }
            case "createaccount": {
                if (password == null || password.isEmpty()) {
                    return reply(false, 400, "Password missing");
                }
                JsonObject r = result(true, 0, "");
                r.addProperty("accountexists", stored != null);
                if (stored == null) {
                    store.put(accountKey, sha256(password));
                }
                return CloudStandIn.Response.json(200, r.toString());
            }
            case "validateuser": {
                boolean valid = stored != null && password != null && stored.equals(sha256(password));
                JsonObject r = result(valid, valid ? 0 : 401, valid ? "" : "Invalid e-mail or password");
                r.addProperty("ismcafeeuser", valid);
                return CloudStandIn.Response.json(200, r.toString());
            }
            case "forgotpassword":
                if (stored == null) {
                    return reply(false, 404, "Unknown e-mail");
                }
                store.put("registration/reset/" + email, String.valueOf(System.currentTimeMillis()));
                return reply(true, 0, "");
            default:
                return reply(false, 404, "Unknown request");
        }
    }

    private static JsonObject result(boolean ok, int code, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("IsTransactionSuccessful", ok);
        r.addProperty("ResponseCode", code);
        r.addProperty("ResponseDescription", description);
        return r;
    }

    private static CloudStandIn.Response reply(boolean ok, int code, String description) {
        return CloudStandIn.Response.json(200, result(ok, code, description).toString());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
