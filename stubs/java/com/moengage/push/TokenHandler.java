package com.moengage.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.moengage.core.MoEUtils;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): records the
 * push token and who registered it, locally, instead of sending it to the SDK's servers.
 */
public class TokenHandler {
    static final String PREFS = "moe_stand_in";
    private static final TokenHandler sInstance = new TokenHandler();

    public static TokenHandler getInstance() {
        return sInstance;
    }

    public void processToken(Context context, String token, String registeredBy) {
        if (MoEUtils.isEmptyString(token)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString("push_token", token).putString("push_registered_by", registeredBy).apply();
    }
}
