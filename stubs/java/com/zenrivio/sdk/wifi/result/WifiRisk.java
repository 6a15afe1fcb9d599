package com.zenrivio.sdk.wifi.result;

/**
 * STAND-IN (Wi-Fi protection SDK): a risk found on a Wi-Fi network: its kind and level.
 */
public class WifiRisk {

    public enum RiskType { OpenWifi, WepWifi, ARPSpoofing, SSLStrip, SSLSplit, NeighborSpoofing, Karma }

    public enum RiskLevel {
        None(0), Low(1), Medium(2), High(3);

        private final int value;

        RiskLevel(int value) {
            this.value = value;
        }

        public int toInteger() {
            return value;
        }
    }

    private final RiskType riskType;
    private final RiskLevel riskLevel;

    public WifiRisk(RiskType riskType, RiskLevel riskLevel) {
        this.riskType = riskType;
        this.riskLevel = riskLevel;
    }

    public RiskType getRiskType() { return riskType; }
    public RiskLevel getRiskLevel() { return riskLevel; }
}
