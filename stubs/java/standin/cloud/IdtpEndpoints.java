package standin.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the identity theft protection (CSID) services that
 * com.zenrivio.identityprotection calls (IdtpApis on BASE_URL_DEVICE_COM / BASE_URL_TMO_PHP, and
 * the flex product key on ISPCAPI_BASE2_URL):
 * <ul>
 *   <li>POST /v1/csid/enrollment (e-mail and product key) and GET /csid/enrollment (product key):
 *   enroll, giving the subscriber number kept for that e-mail or key ("idtp/subscriber/...").</li>
 *   <li>GET /csid/alertreports and /csid/profile (subscriberid): the subscriber's alerts (the JSON
 *   array of {"alertType"} stored under "idtp/alerts/&lt;subscriber&gt;") and whether a profile is
 *   stored ("idtp/profile/&lt;subscriber&gt;"); 404 for an unknown subscriber.</li>
 *   <li>POST /GetProvisionedDetails (e-mail): the encrypted component product key the carrier
 *   provisioned for the e-mail ("idtp/provisioned/&lt;e-mail&gt;"), answered as a quoted JSON
 *   string; not provisioned is a failed transaction with code 404.</li>
 *   <li>POST /ispcapi/GetFlexKey (encrypted product key): the flex product key of that key, made on
 *   the first request and kept.</li>
 * </ul>
 * The CSID calls need the CSP security headers of a registered app ({@link CspSignature}; 401 without them).
 */
final class IdtpEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private IdtpEndpoints() {
    }

    static CloudStandIn.Response csid(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (!CspSignature.signed(request)) {
            return error(401, "Missing security tokens");
        }
        String path = request.path;
        if (path.endsWith("/v1/csid/enrollment") && request.method.equals("POST")) {
            JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
            String email = body.optString("emailaddress");
            String productKey = body.optString("productkey");
            if (email.isEmpty() || productKey.isEmpty()) {
                return error(400, "emailaddress and productkey are required");
            }
            String subscriber = subscriber(store, "idtp/subscriber/key/" + productKey);
            store.put("idtp/subscriber/email/" + email, subscriber);
            return CloudStandIn.Response.json(200, new JSONObject().put("subscriberNumber", subscriber).toString());
        }
        if (!request.method.equals("GET")) {
            return error(405, "Method not allowed");
        }
        if (path.endsWith("/csid/enrollment")) {
            String productKey = request.query.get("productkey");
            if (productKey == null || productKey.isEmpty()) {
                return error(400, "productkey is required");
            }
            return CloudStandIn.Response.json(200, new JSONObject()
                    .put("subscriberNumber", subscriber(store, "idtp/subscriber/key/" + productKey)).toString());
        }
        String subscriberId = request.query.get("subscriberid");
        if (subscriberId == null || !store.containsValue(subscriberId)) {
            return error(404, "Unknown subscriber");
        }
        if (path.endsWith("/csid/alertreports")) {
            return CloudStandIn.Response.json(200, new JSONObject().put("alertInfo",
                    new JSONArray(store.getOrDefault("idtp/alerts/" + subscriberId, "[]"))).toString());
        }
        if (path.endsWith("/csid/profile")) {
            return CloudStandIn.Response.json(200, new JSONObject()
                    .put("isProfileCreated", store.containsKey("idtp/profile/" + subscriberId)).toString());
        }
        return error(404, "Resource not found");
    }

    static CloudStandIn.Response provisionedDetails(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String key = store.get("idtp/provisioned/" + body.optString("emailaddress"));
        JSONObject reply = new JSONObject().put("isTransactionSuccessful", key != null)
                .put("responseCode", key != null ? 0 : 404);
        if (key != null) {
            reply.put("encryptedComponentProductKey", key);
        }
        return CloudStandIn.Response.json(200, JSONObject.quote(reply.toString()));
    }

    static CloudStandIn.Response flexKey(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String productKey = body.optString("ENCRYPTED_PRODUCT_KEY");
        JSONObject reply = new JSONObject().put("IS_TRANSACTION_SUCCESSFUL", !productKey.isEmpty());
        if (!productKey.isEmpty()) {
            reply.put("FLEX_PRODUCT_KEY", store.computeIfAbsent("idtp/flex/" + productKey, k -> UUID.randomUUID().toString()));
        }
        return CloudStandIn.Response.json(200, reply.toString());
    }

    private static String subscriber(Map<String, String> store, String key) {
        return store.computeIfAbsent(key, k -> String.format("%010d", Math.abs(RANDOM.nextLong() % 10000000000L)));
    }

    private static CloudStandIn.Response error(int status, String message) throws JSONException {
        return CloudStandIn.Response.json(status, new JSONObject().put("message", message).toString());
    }
}
