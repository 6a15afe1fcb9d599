package com.zenrivio.sdk.vsm.threat.common;

/**
 * STAND-IN (device scan engine SDK): what to do with a threat.
 */
public enum VSMActionType {
    DELETE, TRUST, QUARANTINE
}
