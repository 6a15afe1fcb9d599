package com.zenrivio.csp.messaging.internal.base;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * STAND-IN for the CSP client library's push messaging (not in the first commit, not served by any
 * registry): a CSP push carries its command in the "Message" field. There is no CSP messaging
 * service to hand it to here, so handling it only logs it; the app acts on the command itself.
 */
public final class MsgUtils {

    private MsgUtils() {
    }

    public static boolean isFromCSP(Map<String, String> data) {
        return data != null && data.containsKey("Message");
    }

    public static void handleMessage(Context context, Map<String, String> data, String channel) {
        Log.d("MsgUtils", "CSP push over " + channel + ": " + data.get("Message"));
    }
}
