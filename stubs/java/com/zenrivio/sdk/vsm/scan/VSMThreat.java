package com.zenrivio.sdk.vsm.scan;

import com.zenrivio.utils.ThreatPrivacyIssue;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN (device scan engine SDK): one detection in an infected object: the threat's name and
 * kind, and the infected object (id, name, kind, uri) with the engine's metadata.
 */
public class VSMThreat implements ThreatPrivacyIssue {

    public enum TYPE { VIRUS, TROJAN, MALWARE, RANSOMWARE, PUP, PUP_ADWARE, PUP_SPYWARE, SUSPICIOUS }

    String name;
    TYPE type;
    String variant;
    String elementName;
    int weight;
    String infectedObjID;
    String infectedObjName;
    VSMContentType infectedObjType;
    final Map<String, Object> meta = new HashMap<>();

    public VSMThreat(String name, TYPE type, VSMContentType infectedObjType, String infectedObjID, String infectedObjName) {
        this.name = name;
        this.type = type;
        this.infectedObjType = infectedObjType;
        this.infectedObjID = infectedObjID;
        this.infectedObjName = infectedObjName;
    }

    public void setDetails(String variant, String elementName, int weight) {
        this.variant = variant;
        this.elementName = elementName;
        this.weight = weight;
    }

    public String getName() { return name; }
    public TYPE getType() { return type; }
    public String getVariant() { return variant; }
    public String getInfectedObjID() { return infectedObjID; }
    public String getInfectedObjName() { return infectedObjName; }
    public VSMContentType getInfectedObjType() { return infectedObjType; }

    /** The uri of the infected object: its kind's scheme and its id. */
    public String getInfectedObjUri() {
        return infectedObjType.getTypeString() + "://" + infectedObjID;
    }

    public Object getMeta(String key) { return meta.get(key); }

    public void putMeta(String key, Object value) { meta.put(key, value); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VSMThreat)) return false;
        VSMThreat t = (VSMThreat) o;
        return getInfectedObjUri().equals(t.getInfectedObjUri()) && String.valueOf(name).equals(String.valueOf(t.name));
    }

    @Override
    public int hashCode() {
        return getInfectedObjUri().hashCode();
    }
}
