/*
 * Keeps one process-wide instance that wraps the VPN SDK manager and publishes the connection
 * state as LiveData. The first getInstance call creates it with the application context and seeds
 * the state from isConnected. startVpn and stopVpn call the SDK and post the result. Values are
 * posted, so callers may be on any thread and observers receive them on the main thread.
 */
package com.zenrivio.vpn.vpn.service;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;

/**
 * The VPN's connection state as the screens watch it, and the switch to start or stop it through
 * the VPN SDK.
 */
public class VPNLifecycleBinderService {

    public enum VPNConnectionStatus { CONNECTED, DISCONNECTED, CONNECTING, ERROR, NONETWORK }

    private static VPNLifecycleBinderService sInstance;
    private final VPNMgrDelegate vpn;
    private final MutableLiveData<VPNConnectionStatus> status = new MutableLiveData<>();

    private VPNLifecycleBinderService(Context context) {
        vpn = VPNMgrDelegate.getVPNManger(context);
        status.postValue(vpn.isConnected() ? VPNConnectionStatus.CONNECTED : VPNConnectionStatus.DISCONNECTED);
    }

    public static synchronized VPNLifecycleBinderService getInstance(Context context) {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance. Only the application context is kept, so no activity is held.
        if (sInstance == null) sInstance = new VPNLifecycleBinderService(context.getApplicationContext());
        return sInstance;
    }

    public LiveData<VPNConnectionStatus> getCurrentLiveStatus() {
        return status;
    }

    public void startVpn() {
        status.postValue(VPNConnectionStatus.CONNECTING);
        // connect's boolean picks the final state: true gives CONNECTED and false gives ERROR.
        status.postValue(vpn.connect() ? VPNConnectionStatus.CONNECTED : VPNConnectionStatus.ERROR);
    }

    public void stopVpn() {
        vpn.disconnect();
        // DISCONNECTED is posted once disconnect returns, regardless of its outcome.
        status.postValue(VPNConnectionStatus.DISCONNECTED);
    }

    /** The screen stops following the status. */
    public void deInitStatusRegister() {
    }
}
