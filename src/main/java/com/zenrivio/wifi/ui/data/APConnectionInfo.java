/*
 * Immutable record of one network decision, filled once through the constructor.
 * UserListDataSource.addToList reads only ssid, riskType and listType. listType is compared with
 * BLACK_LIST (1) and WHITE_LIST (2), so any other value lands on neither list.
 */
package com.zenrivio.wifi.ui.data;

import com.zenrivio.sdk.wifi.result.WifiRisk;

/**
 * A network the user decided on: trusted (list type 2) or blocked (list type 1).
 */
public class APConnectionInfo {
    public final String ssid;
    public final String bssid;
    public final long connectTime;
    public final String security;
    public final WifiRisk.RiskType riskType;
    public final int listType;
    public final long time;

    public APConnectionInfo(String ssid, String bssid, long connectTime, String security,
            WifiRisk.RiskType riskType, int listType, long time) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.connectTime = connectTime;
        this.security = security;
        this.riskType = riskType;
        this.listType = listType;
        this.time = time;
    }
}
