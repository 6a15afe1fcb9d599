package com.zenrivio.bp.messaging.push;

import android.content.Context;
import android.os.Bundle;

/**
 * STAND-IN for the messaging platform SDK's push helpers (not in the first commit, not served by
 * any registry): a push of the platform names its sender in "push_from"; the platform's push
 * provider is on while the app has not turned it off ("msg_push" preferences).
 */
public final class MsgPushUtils {

    private MsgPushUtils() {
    }

    public static boolean isFromMessagingPlatform(Context context, Bundle params) {
        return params != null && params.containsKey("push_from");
    }

    public static boolean isProviderEnabled(Context context) {
        return context.getSharedPreferences("msg_push", Context.MODE_PRIVATE).getBoolean("provider_enabled", true);
    }
}
