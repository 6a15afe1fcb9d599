/*
 * Reads the current connection from WifiManager and finds its security in the latest scan results
 * by BSSID. It maps that security to a risk, which the optional OpenWifiThreatHandler may then
 * drop. getRiskLevel and getPriorWifiRisk redo the whole lookup on every call, and nothing is
 * cached. One instance serves the process, and it keeps the context and handler from the first
 * getInstance call only.
 */
package com.zenrivio.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.result.WifiRisk;

import java.util.List;

/**
 * The connected Wi-Fi network and its risk. The risk comes from the network's security as the
 * device lists it: an open network is an OpenWifi risk (medium), a WEP one a WepWifi risk (high);
 * the attack checks of the Wi-Fi SDK (spoofing, SSL strip) are not had.
 */
public class WiFiStateDispatcher {
    private static WiFiStateDispatcher sInstance;
    private final Context context;
    private final OpenWifiThreatHandler openWifiHandler;

    private WiFiStateDispatcher(Context context, OpenWifiThreatHandler handler) {
        this.context = context.getApplicationContext();
        this.openWifiHandler = handler;
    }

    public static synchronized WiFiStateDispatcher getInstance(Context context, OpenWifiThreatHandler handler) {
        if (sInstance == null) sInstance = new WiFiStateDispatcher(context, handler);
        return sInstance;
    }

    /** The connected access point; null when no Wi-Fi network is connected. */
    @SuppressWarnings("deprecation")
    public AccessPoint getConnectedAP() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // A network id of -1 or a missing BSSID means no Wi-Fi connection, so there is no access
        // point.
        if (info == null || info.getNetworkId() == -1 || info.getBSSID() == null) {
            return null;
        }
        // A connected network missing from the scan results is treated as WPA, so it yields no
        // risk.
        String security = "WPA";
        List<ScanResult> results = wm.getScanResults();
        if (results != null) {
            for (ScanResult r : results) {
                // The loop does not stop at a match, so when several results share the BSSID, the
                // last one decides.
                if (info.getBSSID().equalsIgnoreCase(r.BSSID)) {
                    String caps = r.capabilities == null ? "" : r.capabilities;
                    // WEP is tested first, then WPA or SAE; anything else is OPEN. For example,
                    // "[WPA2-PSK-CCMP][ESS]" gives WPA and "[ESS]" gives OPEN. A null capabilities
                    // string counts as empty, so it also gives OPEN.
                    security = caps.contains("WEP") ? "WEP" : (caps.contains("WPA") || caps.contains("SAE")) ? "WPA" : "OPEN";
                }
            }
        }
        return new AccessPoint(info.getSSID(), info.getBSSID(), security);
    }

    /** The risk of the connected network; null when it has none or none is connected. */
    public WifiRisk getPriorWifiRisk() {
        AccessPoint ap = getConnectedAP();
        if (ap == null) return null;
        WifiRisk risk = null;
        if ("OPEN".equals(ap.getSecurity())) {
            risk = new WifiRisk(WifiRisk.RiskType.OpenWifi, WifiRisk.RiskLevel.Medium);
        } else if ("WEP".equals(ap.getSecurity())) {
            risk = new WifiRisk(WifiRisk.RiskType.WepWifi, WifiRisk.RiskLevel.High);
        }
        // For WPA the risk stays null, which isThreat rejects, so null is returned. With no
        // handler the risk is returned as it is.
        return openWifiHandler == null || openWifiHandler.isThreat(risk) ? risk : null;
    }

    public WifiRisk.RiskLevel getRiskLevel() {
        WifiRisk risk = getPriorWifiRisk();
        // No risk maps to RiskLevel.None, so callers never receive null here.
        return risk == null ? WifiRisk.RiskLevel.None : risk.getRiskLevel();
    }
}
