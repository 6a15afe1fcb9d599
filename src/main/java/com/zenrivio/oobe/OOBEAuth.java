/*
 * Grants a partner call only if the supplied key equals the configured partner key of some package
 * that shares the calling uid. A missing key, an unknown uid or no match all return false.
 */
package com.zenrivio.oobe;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * Checks a partner app that asks for registration: the key it sends must be the key configured for
 * one of the packages of its calling uid (configuration "OOBE_PARTNER_KEY.&lt;package&gt;"). No
 * partner key ships, so no caller passes until a partner is configured.
 */
final class OOBEAuth {

    private OOBEAuth() {
    }

    static boolean verify(Context context, int callingUid, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Several packages can share one uid. getPackagesForUid returns null for an unknown uid,
        // which is handled next.
        String[] packages = context.getPackageManager().getPackagesForUid(callingUid);
        if (packages == null) {
            return false;
        }
        ConfigManager config = ConfigManager.getInstance(context);
        for (String pkg : packages) {
            if (key.equals(config.getString("OOBE_PARTNER_KEY." + pkg, ""))) {
                return true;
            }
        }
        return false;
    }
}
