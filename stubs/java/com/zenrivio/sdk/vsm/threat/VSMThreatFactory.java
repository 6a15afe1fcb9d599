package com.zenrivio.sdk.vsm.threat;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * STAND-IN (device scan engine SDK): makes threat builders.
 */
public final class VSMThreatFactory {
    private VSMThreatFactory() {
    }

    /** A builder of a threat in an object of this kind; of this threat kind. */
    public static VSMThreatBuilder getVSMThreatBuilder(VSMContentType type, VSMThreat.TYPE threatType) {
        return new VSMThreatBuilder(type).setThreatType(threatType);
    }
}
