/*
 * Derives identifiers from the android.os.Build fields, with no permission and no stored state.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Identifiers of the device hardware.
 */
public class DeviceIdUtils {

    public static int getSDKVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The phone's hardware identifier: a UUID ("xxxxxxxx-xxxx-...") made from the build's
     * fingerprint, board and hardware, so it is the same on every call on this device.
     */
    public static String getPhoneIdentifier() {
        String hardware = Build.FINGERPRINT + "/" + Build.BOARD + "/" + Build.HARDWARE;
        // nameUUIDFromBytes hashes the bytes with MD5 into a version 3 UUID, so equal inputs
        // always give the same text; a different system build changes the fingerprint and so the
        // id.
        return UUID.nameUUIDFromBytes(hardware.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
