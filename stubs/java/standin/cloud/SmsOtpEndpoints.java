package standin.cloud;

import com.zenrivio.activation.ActivationWebPage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the SMS OTP service of com.zenrivio.sms_otp (SMSRetrieverService; base URL the host
 * of REQUEST_OTP_URL / VERIFY_OTP_URL). Both calls need the request challenge (query authContext,
 * JSON with a "sig"), else 401. The phone number comes AES-encrypted with the key the app and this
 * service share (ActivationWebPage.ENCRYPTION_SECRET3 / SALT1); one that doesn't decrypt is refused
 * (400, ErrorCode 3).
 * <ul>
 *   <li>POST services/api/v2/smsotpservice/send: makes a 6-digit code for the number and "sends" it:
 *   the SMS text is kept under "smsotp/&lt;number&gt;" (code, message ending with the app hash),
 *   where a test reads it as the user would read the SMS; ErrorCode 0.</li>
 *   <li>POST services/api/v2/smsotpservice/verify: ErrorCode 0 and the code used up when OtpCode is
 *   the number's last code; else 400 with ErrorCode 3.</li>
 * </ul>
 */
final class SmsOtpEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SmsOtpEndpoints() {
    }

    static CloudStandIn.Response handle(CloudStandIn.Request request, Map<String, String> store) throws java.io.IOException {
        try {
            String authContext = request.query.get("authContext");
            if (authContext == null || !new JSONObject(authContext).has("sig")) {
                return answer(401, 401, "Missing authContext");
            }
            JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
            String phone = decrypt(body.optString("Phone"));
            if (phone == null) {
                return answer(400, 3, "Invalid phone");
            }
            String key = "smsotp/" + phone;
            if (request.path.endsWith("/send")) {
                String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
                store.put(key, new JSONObject().put("code", code).put("message",
                        code + " is your verification code. " + body.optString("ApplicationHash")).toString());
                return answer(200, 0, "Sent");
            }
            String stored = store.get(key);
            if (stored == null || !new JSONObject(stored).getString("code").equals(body.optString("OtpCode"))) {
                return answer(400, 3, "Invalid code");
            }
            store.remove(key);
            return answer(200, 0, "Verified");
        } catch (JSONException e) {
            return answer(400, 3, "Bad request");
        }
    }

    private static String decrypt(String data) {
        try {
            byte[] in = Base64.getDecoder().decode(data);
            PBEKeySpec spec = new PBEKeySpec(ActivationWebPage.ENCRYPTION_SECRET3.toCharArray(),
                    ActivationWebPage.SALT1.getBytes(StandardCharsets.UTF_8), 1000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(in, 16)));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static CloudStandIn.Response answer(int status, int errorCode, String message) {
        try {
            return CloudStandIn.Response.json(status, new JSONObject().put("ErrorCode", errorCode).put("Message", message).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
