/*
 * Static helpers for the registration flow: an empty check that also treats blank strings as
 * empty, reading and recording EULA acceptance, and a scan of installed applications for a
 * process-name prefix.
 */
package com.zenrivio.oobe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.storage.RegPolicyManager;

public final class RegUtils {

    /**
     * Whitespace-only strings count as empty, unlike TextUtils.isEmpty; "  " returns true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Whether or not has user accepted the EULA. */
    public static boolean isEulaAccepted(final Context context) {
        return RegPolicyManager.getInstance(context).hasEULABeenAccepted();
    }

    public static boolean isMMSPartnerInstalled(Context ctx) {
        boolean partnerInstalled = false;

        PackageManager manager = ctx.getPackageManager();
        final String myPackageName = ctx.getPackageName();
        // Flag 0 asks for the plain list. This app's own process name is skipped
        // case-insensitively, and the first process name starting with the prefix, compared
        // case-sensitively, ends the scan with true.
        for (ApplicationInfo pkg : manager.getInstalledApplications(0)) {
            if (pkg.processName.equalsIgnoreCase(myPackageName)) {
                Tracer.d("RegUtils", "Same pkg ignore");
                continue;
            } else if (pkg.processName
                    .startsWith("com.quavevex.suite")) {
                partnerInstalled = true;
                break;
            }
        }

        return partnerInstalled;
    }

    /**
     * Records acceptance in two places, the policy manager and a private preference file; this
     * method only ever sets it to true.
     */
    public static void setEulaAccepted(final Context context) {
        RegPolicyManager.getInstance(context).setEULAAcceptance(true);
        saveEulaAcceptedPref(context);
    }

    private static void saveEulaAcceptedPref(final Context context) {
        // commit writes synchronously, so the flag is stored by the time this returns.
        context.getSharedPreferences("eula", Context.MODE_PRIVATE)
                .edit().putBoolean("eula.accepted", true)
                .commit();
    }
}
