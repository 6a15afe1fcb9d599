package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * STAND-IN for the carrier partner API of com.android.*.tmobile (TMobileAPI; base URLs
 * ISPCAPI_TMO_URL and ISPCAPI_URL). Both calls must carry the CSP security headers
 * (x-csp-signature), else 401.
 * <ul>
 *   <li>POST v1/CheckEligibility: the subscriber of the body's dialing_code and identifier, as the
 *   ISP stand-in keeps it under "/ispsdk/subscriber/&lt;dialing code&gt;&lt;number&gt;"
 *   (partner_customer_identifier, plan, info); 404 for an unknown number;</li>
 *   <li>POST v2/csid/enrollment: enrols the body's emailAddress in identity theft protection; the
 *   first enrolment of an e-mail creates its profile and subscriber number (kept under
 *   "tmo/csid/&lt;e-mail&gt;"), later ones find it; 400 without e-mail or product key.</li>
 * </ul>
 */
final class CarrierEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CarrierEndpoints() {
    }

    static CloudStandIn.Response checkEligibility(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("x-csp-signature") == null) {
            return error(401, "Missing security tokens");
        }
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String stored = store.get("/ispsdk/subscriber/" + body.optInt("dialing_code") + body.optString("identifier"));
        if (stored == null) {
            return error(404, "ERROR_CUSTOMER_DOESNT_EXIST");
        }
        JSONObject subscriber = new JSONObject(stored);
        return CloudStandIn.Response.json(200, new JSONObject()
                .put("partner_customer_identifier", subscriber.optString("partner_customer_identifier"))
                .put("info", subscriber.optJSONObject("info"))
                .put("mcafee_plan", subscriber.optJSONObject("plan")).toString());
    }

    static CloudStandIn.Response csidEnrollment(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("x-csp-signature") == null) {
            return error(401, "Missing security tokens");
        }
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String email = body.optString("emailAddress");
        if (email.isEmpty() || body.optString("productKey").isEmpty()) {
            return error(400, "emailAddress and productKey are required");
        }
        String key = "tmo/csid/" + email;
        boolean created = !store.containsKey(key);
        if (created) {
            store.put(key, String.format("%010d", Math.abs(RANDOM.nextLong() % 10000000000L)));
        }
        return CloudStandIn.Response.json(200, new JSONObject().put("is_active_enrollment", true)
                .put("is_profile_created", created).put("subscriber_number", store.get(key)).toString());
    }

    private static CloudStandIn.Response error(int status, String message) throws JSONException {
        return CloudStandIn.Response.json(status, new JSONObject().put("message", message).toString());
    }
}
