/*
 * Carries one risky network from a scan as a mutable bean: its network name, its access point id,
 * and the risk kind and level from WifiRisk. Every field starts null, and the setters store
 * whatever they get without checks.
 */
package com.zenrivio.wifi.common;

import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.utils.ThreatPrivacyIssue;

/**
 * A risky Wi-Fi network in the scan summary.
 */
public class ScanWiFi implements ThreatPrivacyIssue {
    private String mSSID;
    private String mBSSID;
    private WifiRisk.RiskType wifiRiskType;
    private WifiRisk.RiskLevel wifiRiskLevel;

    public String getmSSID() { return mSSID; }
    public void setmSSID(String ssid) { mSSID = ssid; }
    public String getmBSSID() { return mBSSID; }
    public void setmBSSID(String bssid) { mBSSID = bssid; }
    public WifiRisk.RiskType getWifiRiskType() { return wifiRiskType; }
    public void setWifiRiskType(WifiRisk.RiskType type) { wifiRiskType = type; }
    public WifiRisk.RiskLevel getWifiRiskLevel() { return wifiRiskLevel; }
    public void setWifiRiskLevel(WifiRisk.RiskLevel level) { wifiRiskLevel = level; }
}
