package standin.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * STAND-IN for the subscription and product features services of the activation module
 * (com.android.*.activation: SubscriptionApi, PFApi, PFCApi, FeatureListApi, base URL EULA_URL /
 * EINSTEIN_URL). A call without an Authorization header is refused (401). What a user has is what
 * the store holds (PUT there as JSON):
 * <ul>
 *   <li>"subscription/&lt;app id&gt;": the subscription (provision_id, sub_status, ...);
 *   GET subscription/v1/subscription-details/&lt;app id&gt; answers it with the sync interval (404 if none);</li>
 *   <li>"features/&lt;feature code&gt;": a plan's features, package_info and product_settings;
 *   GET features/v1/product-features/&lt;app id&gt;?feature_code= answers them with the app's
 *   subscription; POST features/v1/catalog-product-features/&lt;app id&gt; answers the features and
 *   package of the body's catalog_feature_code;</li>
 *   <li>"einstein/features": the feature list by feature name; GET einstein/v1/feature-list.</li>
 * </ul>
 */
final class SubscriptionEndpoints {

    static final long TTL_SECONDS = 86400;

    private SubscriptionEndpoints() {
    }

    static CloudStandIn.Response subscription(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("Authorization") == null) {
            return error(401, "Unauthorized");
        }
        String appId = lastSegment(request.path);
        String subscription = store.get("subscription/" + appId);
        if (subscription == null) {
            return error(404, "No subscription for " + appId);
        }
        return ok(new JSONObject().put("subscription_info", new JSONObject(subscription))
                .put("feature_ttl_in_seconds", TTL_SECONDS));
    }

    static CloudStandIn.Response productFeatures(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("Authorization") == null) {
            return error(401, "Unauthorized");
        }
        String code = request.query.get("feature_code");
        String features = code == null ? null : store.get("features/" + code);
        if (features == null) {
            return error(404, "No features for " + code);
        }
        JSONObject answer = new JSONObject(features).put("feature_ttl_in_seconds", TTL_SECONDS);
        String subscription = store.get("subscription/" + lastSegment(request.path));
        if (subscription != null) {
            answer.put("subscription_info", new JSONObject(subscription));
        }
        return ok(answer);
    }

    static CloudStandIn.Response catalogFeatures(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("Authorization") == null) {
            return error(401, "Unauthorized");
        }
        String code = new JSONObject(request.body.isEmpty() ? "{}" : request.body).optString("catalog_feature_code");
        String features = store.get("features/" + code);
        if (features == null) {
            return error(404, "No catalogue plan " + code);
        }
        JSONObject plan = new JSONObject(features);
        return ok(new JSONObject().put("features", plan.optJSONArray("features"))
                .put("package_info", plan.optJSONObject("package_info")));
    }

    static CloudStandIn.Response featureList(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        if (request.header("Authorization") == null) {
            return error(401, "Unauthorized");
        }
        String features = store.get("einstein/features");
        return features == null ? error(404, "No feature list") : ok(new JSONObject().put("features", new JSONObject(features)));
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static CloudStandIn.Response ok(JSONObject body) {
        return CloudStandIn.Response.json(200, body.toString());
    }

    private static CloudStandIn.Response error(int status, String message) throws JSONException {
        return CloudStandIn.Response.json(status, new JSONObject().put("message", message).toString());
    }
}
