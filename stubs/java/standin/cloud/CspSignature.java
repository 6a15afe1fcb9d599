package standin.cloud;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the CSP server's check of a client app's signed request (signed by the CSP client
 * library stand-in, com.intels.csp.CSPUtility). The apps registered with it: this app's key and
 * shared key (shipped in res/raw/ws_config.properties as CSP_APP_KEY and CSP_SHARED_KEY). A request
 * is signed when its x-csp-appkey is registered and its x-csp-signature is the HMAC-SHA256 with that
 * app's shared key over method, SHA-256 of the body, x-csp-timestamp and x-csp-nonce, applied 1000
 * times (security version V1).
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
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sharedKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = request.method + "\n" + hex(MessageDigest.getInstance("SHA-256")
                    .digest(request.body.getBytes(StandardCharsets.UTF_8))) + "\n"
                    + request.header("x-csp-timestamp") + "\n" + request.header("x-csp-nonce");
            for (int i = 0; i < HASH_COUNT; i++) {
                expected = hex(mac.doFinal(expected.getBytes(StandardCharsets.UTF_8)));
            }
            return expected.equals(signature);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
