/*
 * A plain mutable holder for one engine threat plus the flags the summary list reads. countIssues
 * counts it as an issue, and with highRisk set it turns the screen red.
 */
package com.quavevex.suite.scan;

import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.utils.ThreatPrivacyIssue;

/**
 * A device threat in the scan summary, with what the card shows of it.
 */
public class ThreatInfo implements ThreatPrivacyIssue {

    public enum ThreatType { APP, FILE, SMS, ATTACHMENT, UNKNOWN }

    public VSMThreat threat;
    /** Selected for a bulk action. */
    public boolean checked;
    /** The app may not remove it itself. */
    public boolean readOnly;
    public boolean highRisk;
    /**
     * Stays UNKNOWN until a caller sets the kind.
     */
    public ThreatType type = ThreatType.UNKNOWN;
}
