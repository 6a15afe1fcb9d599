/*
 * Reads a message threat's attachment name, subject and address under fixed metadata keys, casting
 * each value to String, so a non-string value would throw ClassCastException. isThreatInAttach
 * depends only on the attachment name: any non-null name counts as an attachment.
 */
package com.zenrivio.vsm.common;

import android.content.Context;

import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * Reads the message parts of an SMS/MMS threat; the engine keeps them in the threat's metadata.
 */
public final class MessageThreatUtils {
    private MessageThreatUtils() {
    }

    public static boolean isThreatInAttach(Context context, VSMThreat threat) {
        return getAttachmentName(context, threat) != null;
    }

    public static String getAttachmentName(Context context, VSMThreat threat) {
        return (String) threat.getMeta("ThreatMeta.AttachmentName");
    }

    public static String getSubject(Context context, VSMThreat threat) {
        return (String) threat.getMeta("ThreatMeta.Subject");
    }

    public static String getAddress(Context context, VSMThreat threat) {
        return (String) threat.getMeta("ThreatMeta.Address");
    }
}
