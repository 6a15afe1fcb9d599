/*
 * isThreat returns false for a null risk, and for an open-network risk while the VPN manager
 * reports a connection. Every other risk counts as a threat, as does any risk when no VPN manager
 * was given.
 */
package com.zenrivio.wifi;

import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;

/**
 * Decides whether an open network is a threat: not while the VPN protects the traffic.
 */
public class OpenWifiThreatHandler {
    private final VPNMgrDelegate vpnManager;

    public OpenWifiThreatHandler(VPNMgrDelegate vpnManager) {
        this.vpnManager = vpnManager;
    }

    public boolean isThreat(WifiRisk risk) {
        return risk != null && !(risk.getRiskType() == WifiRisk.RiskType.OpenWifi && vpnManager != null && vpnManager.isConnected());
    }
}
