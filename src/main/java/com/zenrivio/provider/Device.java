/*
 * Answers device properties by name from the telephony service, giving an empty string when that
 * service is unavailable or the name is unknown.
 */
package com.zenrivio.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Properties of the device, answered from the platform.
 */
public final class Device {

    private Device() {
    }

    /** "sim_op_conuntry" / "net_op_conuntry": the ISO country of the SIM's / network's operator. */
    public static String getString(Context context, String property) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        // Names are matched exactly as spelled here, so callers must pass them in this exact form.
        switch (property) {
            case "sim_op_conuntry":
                return tm.getSimCountryIso();
            case "net_op_conuntry":
                return tm.getNetworkCountryIso();
            default:
                return "";
        }
    }
}
