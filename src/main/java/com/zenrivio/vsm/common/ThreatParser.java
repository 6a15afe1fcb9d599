/*
 * Turns an engine threat into what the threat screens show: its name, kind string, icon and a risk
 * rating of 3 or 4. The same four unwanted-program types drive both getMalwareTypeId and
 * isMediumRisk, so the kind string and the rating agree only while the two lists match. Icons
 * exist only for app threats, looked up by package name; every other object type gets null.
 */
package com.zenrivio.vsm.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.resources.R;

import java.io.File;

/**
 * Reads what the UI shows of a threat: its name, kind, icon and risk.
 */
public final class ThreatParser {
    private ThreatParser() {
    }

    public static String getVirusName(VSMThreat threat) {
        return threat.getName();
    }

    /** The string of the threat kind; the default for kinds without one. */
    public static int getMalwareTypeId(VSMThreat.TYPE type, int defaultId) {
        // A null type returns the default here, because a switch on a null enum would throw
        // NullPointerException.
        if (type == null) return defaultId;
        switch (type) {
            case PUP:
            case PUP_ADWARE:
            case PUP_SPYWARE:
            case SUSPICIOUS:
                return R.string.vsm_infection_type_pup;
            default:
                return defaultId;
        }
    }

    /** 4 for a high risk, 3 for a medium one (unwanted programs). */
    public static int getThreatRating(VSMThreat.TYPE type) {
        // For example, PUP_ADWARE gives 3, while any other type, null included, gives 4.
        return isMediumRisk(type) ? 3 : 4;
    }

    /** An app the cloud rated of medium risk: an unwanted program rather than malware. */
    public static boolean isMcsMediumRisk(VSMThreat threat) {
        return isMediumRisk(threat.getType());
    }

    private static boolean isMediumRisk(VSMThreat.TYPE type) {
        return type == VSMThreat.TYPE.PUP || type == VSMThreat.TYPE.PUP_ADWARE
                || type == VSMThreat.TYPE.PUP_SPYWARE || type == VSMThreat.TYPE.SUSPICIOUS;
    }

    /** A file the app may not delete (outside its reach); apps and messages are never read-only. */
    public static boolean isReadOnly(Context context, VSMThreat threat) {
        if (threat.getInfectedObjType() != VSMContentType.FILE) return false;
        File file = new File(threat.getInfectedObjID());
        // A file counts as read-only only if it exists and its parent directory is not writable,
        // since deleting a file needs write access to its directory. A missing file gives false.
        return file.exists() && !file.getAbsoluteFile().getParentFile().canWrite();
    }

    public static Drawable getIcon(Context context, VSMThreat threat) {
        // Only app threats carry a package name as their object id, so files and messages get no
        // icon.
        if (threat.getInfectedObjType() == VSMContentType.APP) {
            return getPkgIcon(context, threat.getInfectedObjID());
        }
        return null;
    }

    public static Drawable getPkgIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
