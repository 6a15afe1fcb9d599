/*
 * Static checks built on ContextCompat.checkSelfPermission: a single permission, a list reduced to
 * its ungranted members, and an all-true test for request results. It also has the app-op check
 * for usage access, which is granted in system settings rather than by a runtime prompt.
 */
package com.zenrivio.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean hasSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether all the permissions are granted (true for none).
     */
    public static boolean hasSelfPermission(Context context, String[] permissions) {
        // Builds the full ungranted list to answer, so every permission is checked even after the
        // first miss.
        return getUngrantedPermissions(context, permissions).length == 0;
    }

    /**
     * Those of the permissions that are not granted, in their order (empty for null).
     */
    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        List<String> ungranted = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!hasSelfPermission(context, permission)) {
                    ungranted.add(permission);
                }
            }
        }
        return ungranted.toArray(new String[0]);
    }

    /**
     * Whether every result is true (false for null).
     */
    public static boolean isAllTrue(boolean[] results) {
        // An empty array has no false entry and so gives true.
        if (results == null) {
            return false;
        }
        for (boolean result : results) {
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the user let this app read the usage statistics of other apps.
     */
    @SuppressWarnings("deprecation")
    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // Asked for this app's own uid and package; the NoThrow form returns a mode instead of
        // throwing.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // MODE_DEFAULT leaves the decision to the PACKAGE_USAGE_STATS permission; MODE_IGNORED or
        // MODE_ERRORED give false.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
