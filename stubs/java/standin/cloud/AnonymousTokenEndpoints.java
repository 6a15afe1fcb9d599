package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the anonymous token API (com.android.*.chain.common.impl.AnonymousTokenAPIChain
 * calls it through ANONYMOUS_TOKEN_URL). POST /anonymous/v1/token with {"client": app id}: opens
 * an anonymous session for that client (recorded under "anonymous/session/&lt;subject&gt;") and
 * answers with a JWT-shaped access token whose payload names the subject and expires in an hour.
 * A request without a client gets 400.
 */
final class AnonymousTokenEndpoints {

    private AnonymousTokenEndpoints() {
    }

    static CloudStandIn.Response token(CloudStandIn.Request request, Map<String, String> store) {
        try {
            String client = new JSONObject(request.body.isEmpty() ? "{}" : request.body).optString("client");
            if (client.isEmpty()) {
                return CloudStandIn.Response.json(400, "{\"error\":\"missing client\"}");
            }
            String subject = "anon-" + UUID.randomUUID();
            long exp = System.currentTimeMillis() / 1000 + 3600;
            store.put("anonymous/session/" + subject, client);
            String token = part("{\"alg\":\"none\"}") + "." + part(new JSONObject().put("sub", subject)
                    .put("client", client).put("exp", exp).toString()) + ".";
            return CloudStandIn.Response.json(200, new JSONObject().put("access_token", token)
                    .put("expires_in", 3600).toString());
        } catch (JSONException e) {
            return CloudStandIn.Response.json(400, "{\"error\":\"invalid_request\"}");
        }
    }

    private static String part(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
