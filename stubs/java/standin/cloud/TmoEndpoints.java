package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * STAND-IN for the carrier's device API (BASE_URL_TMO_PHP) calls of the carrier start-up tasks:
 * <ul>
 *   <li>POST /MessagingEnroll (com.zenrivio.api.TmoApiManager): enrolls a CSP client id and device
 *   id for push messaging, kept under "tmo/messaging/&lt;cspClientId&gt;"; the CSP security headers
 *   are needed (401 without them); a request without both ids is not taken
 *   (isTransactionSuccessfull false).</li>
 *   <li>GET /GetFFCValue?mdn= (com.ixsarix.utils.CommonPhoneUtils.fetchFFCValueAndStore): the FFC
 *   value kept for that phone number under "tmo/ffc/&lt;mdn&gt;"; 404 when none is kept.</li>
 * </ul>
 */
final class TmoEndpoints {

    private TmoEndpoints() {
    }

    static CloudStandIn.Response messagingEnroll(CloudStandIn.Request request, Map<String, String> store) {
        try {
            return enroll(request, store);
        } catch (JSONException e) {
            return CloudStandIn.Response.json(400, "{\"message\":\"Malformed request\"}");
        }
    }

    private static CloudStandIn.Response enroll(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("x-csp-signature") == null) {
            return CloudStandIn.Response.json(401, new JSONObject().put("message", "Missing security tokens").toString());
        }
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String client = body.optString("cspClientId");
        String device = body.optString("deviceId");
        boolean taken = !client.isEmpty() && !device.isEmpty();
        if (taken) {
            store.put("tmo/messaging/" + client, device);
        }
        return CloudStandIn.Response.json(200, new JSONObject().put("isTransactionSuccessfull", taken).toString());
    }

    static CloudStandIn.Response ffcValue(CloudStandIn.Request request, Map<String, String> store) {
        String value = store.get("tmo/ffc/" + request.query.getOrDefault("mdn", ""));
        return value == null ? CloudStandIn.Response.json(404, "{\"message\":\"No FFC value\"}")
                : CloudStandIn.Response.json(200, "{\"ffcValue\":" + JSONObject.quote(value) + "}");
    }
}
