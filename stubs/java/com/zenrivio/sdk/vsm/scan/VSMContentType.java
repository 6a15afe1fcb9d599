package com.zenrivio.sdk.vsm.scan;

/**
 * STAND-IN (device scan engine SDK): the kinds of object the engine scans.
 */
public enum VSMContentType {
    APP("application"), FILE("file"), SMS("sms"), MMS("mms");

    private final String typeString;

    VSMContentType(String typeString) {
        this.typeString = typeString;
    }

    /** The scheme of this kind's object uris ("application://com.example"). */
    public String getTypeString() {
        return typeString;
    }
}
