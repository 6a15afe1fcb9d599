package com.zenrivio.sdk.vsm.threat;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * STAND-IN (device scan engine SDK): builds a threat record.
 */
public class VSMThreatBuilder {
    private final VSMContentType type;
    private String objId, objName, variant, element, threatName;
    private int weight;
    private VSMThreat.TYPE threatType = VSMThreat.TYPE.MALWARE;

    VSMThreatBuilder(VSMContentType type) {
        this.type = type;
    }

    public VSMThreatBuilder setInfectedObjID(String id) { objId = id; return this; }
    public VSMThreatBuilder setInfectedObjName(String name) { objName = name; return this; }
    public VSMThreatBuilder setThreatVariant(String v) { variant = v; return this; }
    public VSMThreatBuilder setElementName(String e) { element = e; return this; }
    public VSMThreatBuilder setWeight(int w) { weight = w; return this; }
    public VSMThreatBuilder setThreatName(String n) { threatName = n; return this; }
    public VSMThreatBuilder setThreatType(VSMThreat.TYPE t) { threatType = t; return this; }

    public VSMThreat build() {
        VSMThreat threat = new VSMThreat(threatName, threatType, type, objId, objName);
        threat.setDetails(variant, element, weight);
        return threat;
    }
}
