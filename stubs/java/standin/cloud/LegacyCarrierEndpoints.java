package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * STAND-IN for the carrier partner web service of the older carrier screens
 * (com.zenrivio.tmobile.web.WebServicesClientImpl; config keys CHECK_ELIGIBILITY_URL and
 * ADD_REMOVE_SERVICE_URL). The subscriber is the one the ISP stand-in keeps under
 * "/ispsdk/subscriber/&lt;COUNTRY_CODE&gt;&lt;PHONE_NUMBER&gt;" (partner_customer_identifier, and here
 * feature_type "MMS"/"MMA", upsell_eligible, encrypted_product_key).
 * <ul>
 *   <li>POST carrier/CheckEligibility: an unknown number answers ResponseCode 10001 (customer
 *   doesn't exist); a number of another brand of the carrier (record with other_brand) ResponseCode
 *   4002 and no feature type; a known one its FeatureType (default MMS), IsUpsellEligible,
 *   TmoCustomerId, Msisdn and EncryptedProductKey;</li>
 *   <li>POST carrier/AddRemoveService: Operation 1 adds the premium service (feature type MMA) to a
 *   subscriber whose record offers it (upsell_eligible), which then no longer does; anyone else
 *   gets ErrorCode 4502 (invalid account). Nothing is paid unless a test stored such a record.</li>
 * </ul>
 */
final class LegacyCarrierEndpoints {

    private LegacyCarrierEndpoints() {
    }

    static CloudStandIn.Response handle(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String number = body.optString("PHONE_NUMBER");
        String key = "/ispsdk/subscriber/" + body.optString("COUNTRY_CODE", "1") + number;
        String stored = store.get(key);
        JSONObject subscriber = stored == null ? null : new JSONObject(stored);
        if (request.path.endsWith("/CheckEligibility")) {
            if (subscriber == null) {
                return CloudStandIn.Response.json(200, new JSONObject().put("IsTransactionSuccessful", false)
                        .put("ResponseCode", 10001).put("ResponseDescription", "Customer doesn't exist").toString());
            }
            if (subscriber.optBoolean("other_brand")) {
                return CloudStandIn.Response.json(200, new JSONObject().put("IsTransactionSuccessful", true)
                        .put("ResponseCode", 4002).put("Msisdn", number).toString());
            }
            JSONObject answer = new JSONObject().put("IsTransactionSuccessful", true).put("ResponseCode", 0)
                    .put("FeatureType", subscriber.optString("feature_type", "MMS"))
                    .put("IsUpsellEligible", subscriber.optBoolean("upsell_eligible"))
                    .put("TmoCustomerId", subscriber.optString("partner_customer_identifier"))
                    .put("Msisdn", number);
            if (subscriber.has("encrypted_product_key")) {
                answer.put("EncryptedProductKey", subscriber.getString("encrypted_product_key"));
            }
            return CloudStandIn.Response.json(200, answer.toString());
        }
        if (subscriber == null || !"1".equals(body.optString("Operation")) || !subscriber.optBoolean("upsell_eligible")) {
            return CloudStandIn.Response.json(200, new JSONObject().put("IsTransactionSuccessful", false)
                    .put("ResponseCode", 4502).put("ErrorCode", 4502)
                    .put("ErrorDescription", "Invalid account").toString());
        }
        store.put(key, subscriber.put("feature_type", "MMA").put("upsell_eligible", false).toString());
        return CloudStandIn.Response.json(200, new JSONObject().put("IsTransactionSuccessful", true)
                .put("ResponseCode", 1000).toString());
    }
}
