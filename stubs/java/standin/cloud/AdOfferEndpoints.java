package standin.cloud;

import java.util.Map;

/**
 * STAND-IN for the ad mediation's house-ad storage (the configuration's storage_url): the offer
 * files "offers/&lt;offer id&gt;.zip" under /admediation/. A PUT stores a file (its bytes base64 in the
 * body, as the generic store keeps it); a GET sends the stored file's bytes, 404 if none.
 */
final class AdOfferEndpoints {

    private AdOfferEndpoints() {
    }

    static CloudStandIn.Response offer(CloudStandIn.Request request, Map<String, String> store) {
        if (!request.method.equals("GET")) {
            store.put(request.path, request.body.trim());
            return CloudStandIn.Response.json(200, "");
        }
        String stored = store.get(request.path);
        return stored == null ? CloudStandIn.Response.json(404, "")
                : new CloudStandIn.Response(200, CloudStandIn.BINARY, stored);
    }
}
