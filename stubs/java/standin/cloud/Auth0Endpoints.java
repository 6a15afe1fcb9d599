package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the Auth0 sign-in tenant (com.zenrivio.oauth.auth0.AuthOManager sends its calls
 * here through AUTH0_SERVER_URL). POST /oauth/token takes the "refresh_token" grant, the only one
 * the app sends: the tenant's sessions are the refresh tokens stored under
 * "auth0/refresh/&lt;token&gt;" (the user's name); a known one gets a new access token valid for an
 * hour (kept under "auth0/access/&lt;token&gt;"), anything else 400 invalid_grant.
 */
final class Auth0Endpoints {

    private Auth0Endpoints() {
    }

    static CloudStandIn.Response token(CloudStandIn.Request request, Map<String, String> store) {
        try {
            JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
            String grant = body.optString("grant_type");
            String refreshToken = body.optString("refresh_token");
            String user = store.get("auth0/refresh/" + refreshToken);
            // Takes only the refresh_token grant, ignores client_id and sends an empty id_token;
            // Auth0 also takes other grants, requires client_id and returns a signed ID token for
            // an openid scope.
            if (!grant.equals("refresh_token") || user == null) {
                return CloudStandIn.Response.json(400, new JSONObject().put("error", "invalid_grant")
                        .put("error_description", "Unknown or missing grant").toString());
            }
            String accessToken = UUID.randomUUID().toString();
            store.put("auth0/access/" + accessToken, user);
            return CloudStandIn.Response.json(200, new JSONObject().put("access_token", accessToken)
                    .put("refresh_token", refreshToken).put("id_token", "").put("token_type", "Bearer")
                    .put("expires_in", 3600).put("scope", body.optString("scope", "openid offline_access")).toString());
        } catch (JSONException e) {
            return CloudStandIn.Response.json(400, "{\"error\":\"invalid_request\"}");
        }
    }
}
