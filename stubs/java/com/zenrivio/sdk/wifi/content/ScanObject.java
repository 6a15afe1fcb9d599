package com.zenrivio.sdk.wifi.content;

/**
 * STAND-IN (Wi-Fi protection SDK): what a Wi-Fi scan looked at: the access point.
 */
public class ScanObject {
    private final AccessPoint accessPoint;

    public ScanObject(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public AccessPoint getAccessPoint() { return accessPoint; }
}
