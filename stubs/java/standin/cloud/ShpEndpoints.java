package standin.cloud;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the home network (router) cloud of com.zenrivio.homeprotection (ShpCloud):
 * <ul>
 *   <li>GET /shp/v1/profile: the home network's profile as stored under that path (404 when the
 *   user has no paired router);</li>
 *   <li>PUT /shp/v1/profile/status {"shp_agent_status": "ON" | "OFF"}: sets the router agent's
 *   status in the stored profile and answers 204 (404 without a profile, 400 for another status);</li>
 *   <li>GET /shp/v1/devices: the generic store (the devices the router sees).</li>
 * </ul>
 */
final class ShpEndpoints {

    static final String PROFILE = "/shp/v1/profile";

    private ShpEndpoints() {
    }

    static CloudStandIn.Response status(CloudStandIn.Request request, Map<String, String> store) {
        String profile = store.get(PROFILE);
        if (profile == null) {
            return CloudStandIn.Response.json(404, "");
        }
        try {
            String status = new JSONObject(request.body).optString("shp_agent_status");
            if (!status.equals("ON") && !status.equals("OFF")) {
                return CloudStandIn.Response.json(400, "{\"error\":\"unknown status\"}");
            }
            JSONObject stored = new JSONObject(profile);
            stored.getJSONObject("data").put("shp_agent_status", status);
            store.put(PROFILE, stored.toString());
            return CloudStandIn.Response.json(204, "");
        } catch (JSONException e) {
            return CloudStandIn.Response.json(400, "{\"error\":\"malformed\"}");
        }
    }
}
