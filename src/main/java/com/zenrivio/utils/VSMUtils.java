/*
 * Helpers around app threats. One joins a scheme and id into the engine's object string, one
 * checks the system flag of a package through PackageManager, and one opens the platform's app
 * details screen. The threat overload applies the system check only when the infected object is an
 * app, using the object id as the package name.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * Helpers for threats in apps.
 */
public final class VSMUtils {
    private VSMUtils() {
    }

    /** The engine's uri of an object: "application://com.example". */
    public static String buildObjUri(String scheme, String id) {
        return scheme + "://" + id;
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // FLAG_SYSTEM is one bit of the flags mask, so it is tested with a bitwise AND rather
            // than equality.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as not a system app.
            return false;
        }
    }

    /** A threat in a preinstalled app, which the user cannot uninstall. */
    public static boolean isSystemApp(Context context, VSMThreat threat) {
        return threat.getInfectedObjType() == VSMContentType.APP && isSystemApp(context, threat.getInfectedObjID());
    }

    public static void startAppDetailScreen(Context context, String packageName) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // NEW_TASK allows the start from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
