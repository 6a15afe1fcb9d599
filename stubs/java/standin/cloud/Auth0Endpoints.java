package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the Auth0 sign-in tenant (com.zenrivio.oauth.auth0.AuthOManager sends its calls
 * here through AUTH0_SERVER_URL). POST /oauth/token: a "password" grant signs the user in (any
 * password; the user is recorded under "auth0/user/&lt;username&gt;"), a "refresh_token" grant
 * renews a refresh token this stand-in issued (400 invalid_grant otherwise). Each answer carries a
 * new access token valid for an hour.
 */
final class Auth0Endpoints {

    private Auth0Endpoints() {
    }

    static CloudStandIn.Response token(CloudStandIn.Request request, Map<String, String> store) {
        try {
            JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
            String grant = body.optString("grant_type");
            String user;
            if (grant.equals("password") && !body.optString("username").isEmpty()) {
                user = body.optString("username");
                store.put("auth0/user/" + user, body.optString("client_id"));
            } else if (grant.equals("refresh_token") && store.containsKey("auth0/refresh/" + body.optString("refresh_token"))) {
                user = store.get("auth0/refresh/" + body.optString("refresh_token"));
            } else {
                return CloudStandIn.Response.json(400, new JSONObject().put("error", "invalid_grant")
                        .put("error_description", "Unknown or missing grant").toString());
            }
            String accessToken = UUID.randomUUID().toString();
            String refreshToken = grant.equals("refresh_token") ? body.optString("refresh_token") : UUID.randomUUID().toString();
            store.put("auth0/refresh/" + refreshToken, user);
            store.put("auth0/access/" + accessToken, user);
            return CloudStandIn.Response.json(200, new JSONObject().put("access_token", accessToken)
                    .put("refresh_token", refreshToken).put("id_token", "").put("token_type", "Bearer")
                    .put("expires_in", 3600).put("scope", body.optString("scope", "openid offline_access")).toString());
        } catch (JSONException e) {
            return CloudStandIn.Response.json(400, "{\"error\":\"invalid_request\"}");
        }
    }
}
