package com.zenrivio.sdk.wifi.content;

/**
 * STAND-IN (Wi-Fi protection SDK): a Wi-Fi access point: its network name (quoted, as Android
 * gives it), its BSSID and its security ("OPEN", "WEP", "WPA").
 */
public class AccessPoint {
    private final String ssid;
    private final String bssid;
    private final String security;

    public AccessPoint(String ssid, String bssid, String security) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.security = security;
    }

    public String getSSID() { return ssid; }
    public String getBSSID() { return bssid; }
    public String getSecurity() { return security; }
}
