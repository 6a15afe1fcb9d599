package standin.cloud;

import com.intels.csp.CSPUtility;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

/**
 * STAND-IN for the CSP server's check of a client app's signed request (signed by the CSP client
 * library stand-in, com.intels.csp.CSPUtility). The apps registered with it: this app's key and
 * shared key (shipped in res/raw/ws_config.properties as CSP_APP_KEY and CSP_SHARED_KEY). A request
 * is signed when its x-csp-appkey is registered and its x-csp-signature is the one that app's shared key
 * gives over method, body, x-csp-timestamp and x-csp-nonce with 1000 rounds (security version V1).
 */
final class CspSignature {

    private static final Map<String, String> SHARED_KEYS =
            Collections.singletonMap("pps-android", "9c4e2f7a1b8d3e6f0a5c2d9e7b4f1a3c");
    private static final int HASH_COUNT = 1000;

    private CspSignature() {
    }

    static boolean signed(CloudStandIn.Request request) {
        String sharedKey = request.header("x-csp-appkey") == null ? null : SHARED_KEYS.get(request.header("x-csp-appkey"));
        String signature = request.header("x-csp-signature");
        if (sharedKey == null || signature == null) {
            return false;
        }
        try {
            return CSPUtility.signature(sharedKey, request.method, request.body, request.header("x-csp-timestamp"),
                    request.header("x-csp-nonce"), HASH_COUNT).equals(signature);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
