/*
 * A threat filter that matches the four unwanted-program types: PUP, adware, spyware and
 * suspicious. Its string form is the content type "pup", which is also available statically, so
 * the filter and its label share one value.
 */
package com.zenrivio.vsm;

import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * Resolves potentially unwanted programs (PUP, adware, spyware, suspicious) while the PUP scan
 * setting is off.
 */
public class VSMPUPFilter implements VSMThreatManager.VSMThreatFilter {

    public static String getContentTypeString() {
        return "pup";
    }

    @Override
    public boolean isFiltered(VSMThreat threat) {
        VSMThreat.TYPE t = threat.getType();
        return t == VSMThreat.TYPE.PUP || t == VSMThreat.TYPE.PUP_ADWARE || t == VSMThreat.TYPE.PUP_SPYWARE
                || t == VSMThreat.TYPE.SUSPICIOUS;
    }

    @Override
    public String toString() {
        return getContentTypeString();
    }
}
