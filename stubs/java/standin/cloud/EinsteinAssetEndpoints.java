package standin.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * STAND-IN for the Einstein asset-limit service that com.zenrivio.dws.einstein calls (EINSTEIN_URL):
 * GET /einstein/v1/asset-limits answers the plan's limits per asset type ({"type","used","maximum"})
 * kept in the store under "einstein/asset_limits" (none when nothing is stored).
 */
final class EinsteinAssetEndpoints {

    private EinsteinAssetEndpoints() {
    }

    static CloudStandIn.Response assetLimits(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        String limits = store.get("einstein/asset_limits");
        return CloudStandIn.Response.json(200, new JSONObject()
                .put("asset_limits", limits == null ? new JSONArray() : new JSONArray(limits)).toString());
    }
}
