package com.moengage.pushbase;

import android.content.Context;

import com.moengage.core.SdkConfig;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): whether the SDK
 * registers for push, from its settings.
 */
public class PushUtils {
    private PushUtils() {
    }

    public static boolean shouldRegisterForPush(Context context) {
        return SdkConfig.getConfig().isPushRegistrationEnabled;
    }
}
