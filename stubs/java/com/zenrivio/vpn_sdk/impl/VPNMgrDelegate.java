package com.zenrivio.vpn_sdk.impl;

import android.content.Context;

/**
 * STAND-IN (VPN SDK): the VPN manager. No VPN server or tunnel is had: the VPN never connects.
 */
public class VPNMgrDelegate {
    private static VPNMgrDelegate sInstance;

    public static synchronized VPNMgrDelegate getVPNManger(Context context) {
        if (sInstance == null) sInstance = new VPNMgrDelegate();
        return sInstance;
    }

    public boolean isConnected() {
        return false;
    }

    /** Asks for a tunnel; false, as none can be made. */
    public boolean connect() {
        return false;
    }

    public void disconnect() {
    }
}
