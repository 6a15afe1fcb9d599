package standin.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the carrier's ISP server that the carrier ISP SDK stand-in
 * (com.zenrivio.ispsdk) calls under /ispsdk/v1/. Subscribers are what the generic store holds at
 * "/ispsdk/subscriber/&lt;dialing code&gt;&lt;number&gt;" (PUT there, JSON with
 * partner_customer_identifier, plan, plans and info); OTP codes are kept under
 * "ispsdk/otp/&lt;transaction&gt;" as "number|code", so the code "sent by SMS" can be read back.
 * <ul>
 *   <li>otp/send, otp/resend: a new code for the number (resend keeps the transaction);</li>
 *   <li>otp/verify: 200 when the code and number match the transaction, else error 40069;</li>
 *   <li>entitlement: response_code 10001 for an unknown subscriber, else 0 with its plan and info;</li>
 *   <li>provision: a new activation code and provision id for a known subscriber's plan;</li>
 *   <li>plans: the subscriber's plans; upsell: moves it to one of them, with a new activation code.</li>
 * </ul>
 */
final class IspEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private IspEndpoints() {
    }

    static CloudStandIn.Response handle(CloudStandIn.Request request, Map<String, String> store) {
        try {
            JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
            String op = request.path.substring("/ispsdk/v1/".length());
            String number = body.optInt("dialing_code") + body.optString("identifier");
            switch (op) {
                case "otp/send":
                    return newOtp(store, UUID.randomUUID().toString(), body, number);
                case "otp/resend":
                    if (!store.containsKey("ispsdk/otp/" + body.optString("transaction_id"))) {
                        return error(400, 40071, "Unknown transaction");
                    }
                    return newOtp(store, body.optString("transaction_id"), body, number);
                case "otp/verify":
                    String sent = store.get("ispsdk/otp/" + body.optString("transaction_id"));
                    if (sent == null || !sent.equals(number + "|" + body.optString("otp"))) {
                        return error(400, 40069, "Invalid OTP");
                    }
                    store.remove("ispsdk/otp/" + body.optString("transaction_id"));
                    return ok(new JSONObject().put("transaction_id", body.optString("transaction_id")));
                default:
                    break;
            }
            String stored = store.get("/ispsdk/subscriber/" + number);
            if (op.equals("entitlement")) {
                if (stored == null) {
                    return ok(new JSONObject().put("response_code", 10001));
                }
                JSONObject subscriber = new JSONObject(stored);
                return ok(new JSONObject().put("response_code", 0)
                        .put("partner_customer_identifier", subscriber.optString("partner_customer_identifier"))
                        .put("plan", subscriber.optJSONObject("plan"))
                        .put("info", subscriber.optJSONObject("info")));
            }
            if (stored == null) {
                return error(404, 10001, "Unknown subscriber");
            }
            JSONObject subscriber = new JSONObject(stored);
            switch (op) {
                case "provision": {
                    JSONObject plan = subscriber.optJSONObject("plan");
                    if (plan == null || !plan.optString("id").equals(body.optString("plan_id"))) {
                        return error(400, 4001, "Plan not entitled");
                    }
                    JSONObject info = subscriber.optJSONObject("info");
                    return ok(provision(store, number).put("info", new JSONObject()
                            .put("package_type", info == null ? "" : info.optString("package_type"))));
                }
                case "plans":
                    return ok(new JSONObject().put("plans", subscriber.optJSONArray("plans") == null
                            ? new JSONArray() : subscriber.optJSONArray("plans")));
                case "upsell": {
                    JSONArray plans = subscriber.optJSONArray("plans");
                    for (int i = 0; plans != null && i < plans.length(); i++) {
                        if (plans.getJSONObject(i).optString("id").equals(body.optString("plan_id"))) {
                            subscriber.put("plan", plans.getJSONObject(i));
                            store.put("/ispsdk/subscriber/" + number, subscriber.toString());
                            return ok(new JSONObject().put("response_code", 0).put("info", provision(store, number)));
                        }
                    }
                    return error(400, 4001, "Plan not offered");
                }
                default:
                    return error(404, 404, "No such call " + op);
            }
        } catch (JSONException e) {
            return error(400, 400, e.getMessage());
        }
    }

    private static CloudStandIn.Response newOtp(Map<String, String> store, String transaction, JSONObject body,
                                                String number) throws JSONException {
        if (body.optString("identifier").isEmpty()) {
            return error(400, 40069, "Missing number");
        }
        store.put("ispsdk/otp/" + transaction, number + "|" + String.format("%06d", RANDOM.nextInt(1000000)));
        return ok(new JSONObject().put("transaction_id", transaction).put("regen_after_seconds", 30));
    }

    private static JSONObject provision(Map<String, String> store, String number) throws JSONException {
        String provisionId = UUID.randomUUID().toString();
        String activationCode = String.format("%012d", Math.abs(RANDOM.nextLong() % 1000000000000L));
        store.put("ispsdk/provision/" + provisionId, number + "|" + activationCode);
        return new JSONObject().put("activation_code", activationCode).put("provision_id", provisionId);
    }

    private static CloudStandIn.Response ok(JSONObject body) {
        return CloudStandIn.Response.json(200, body.toString());
    }

    private static CloudStandIn.Response error(int status, int code, String description) {
        try {
            return CloudStandIn.Response.json(status, new JSONObject().put("error_code", code)
                    .put("error_description", description).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
