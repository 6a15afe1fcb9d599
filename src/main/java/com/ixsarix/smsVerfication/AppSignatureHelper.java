/*
 * getAppSignatures reads the signing certificates of this package and turns each into an
 * 11-character code through hash. The list is empty when the package lookup fails or the system
 * returns no signatures, and a certificate whose hash cannot be computed is skipped. Being a
 * ContextWrapper, it uses the wrapped context's package name and package manager.
 */
package com.ixsarix.smsVerfication;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.zenrivio.android.debug.Tracer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's hash for SMS codes: the first 9 bytes of SHA-256 over "package signature", Base64 (11
 * characters), one per signing certificate. The SMS that carries the code ends with it, so the
 * phone hands that SMS to this app.
 */
public class AppSignatureHelper extends ContextWrapper {

    private static final String TAG = AppSignatureHelper.class.getSimpleName();
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appCodes.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Tracer.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Package name and certificate string joined by one space and encoded as UTF-8; any
            // change to this input changes every code.
            messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            // SHA-256 gives 32 bytes; only the first 9 are kept.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // 9 bytes encode to exactly 12 Base64 characters (9 / 3 * 4), so no padding appears,
            // and the substring keeps the first 11.
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Tracer.e(TAG, "hash:NoSuchAlgorithm", e);
            return null;
        }
    }
}
