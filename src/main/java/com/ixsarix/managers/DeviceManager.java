/*
 * A process-wide singleton wraps the system's DevicePolicyManager for the app's AdminReceiver
 * component. enableWSAdmin asks the user for the role and disbaleDeviecAdmin drops it.
 * LockReceiver uses the role check and the policy manager either to lock the device or to hand
 * over to uninstall.
 */
package com.ixsarix.managers;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * The app as a device administrator ("WS admin"): while it is one, it can lock the device, and it
 * cannot be uninstalled before it gives that up.
 */
public final class DeviceManager {

    /**
     * Made on the first getInstance; later calls ignore their context.
     */
    private static DeviceManager instance;

    private final Context context;
    private final DevicePolicyManager policyManager;
    private final ComponentName admin;

    private DeviceManager(Context context) {
        this.context = context.getApplicationContext();
        policyManager = (DevicePolicyManager) this.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Every role check and removal uses this component name.
        admin = new ComponentName(this.context, AdminReceiver.class);
    }

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager(context);
        }
        return instance;
    }

    public boolean isWSAdminEnabled() {
        // Also false when the policy service is unavailable.
        return policyManager != null && policyManager.isAdminActive(admin);
    }

    /**
     * Asks the user to make the app a device administrator (the system's confirmation screen).
     */
    public void enableWSAdmin(Activity activity) {
        // No screen is opened when the role is already held; the user's choice is only seen later,
        // through isWSAdminEnabled.
        if (isWSAdminEnabled()) {
            return;
        }
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
        activity.startActivity(intent);
    }

    /**
     * Gives up being a device administrator.
     */
    public void disbaleDeviecAdmin() {
        // Checked first, so removal is never asked for a component that is not active.
        if (isWSAdminEnabled()) {
            policyManager.removeActiveAdmin(admin);
        }
    }

    /**
     * The app's device administrator component (the system talks to it).
     */
    public static class AdminReceiver extends DeviceAdminReceiver {
    }

    /**
     * Gets the app's own lock request ({@link QuaveVexIntents#DEVICEADMIN_EXECUTE_LOCK}): while the
     * user is uninstalling the app it gives up the administrator role and opens the uninstall
     * screen, otherwise it locks the device.
     */
    public static class LockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DeviceManager manager = getInstance(context);
            // Other actions, and any broadcast while the app is not an administrator, are ignored,
            // since lockNow needs the role.
            if (!QuaveVexIntents.DEVICEADMIN_EXECUTE_LOCK.toString().equals(intent.getAction())
                    || !manager.isWSAdminEnabled()) {
                return;
            }
            if (CommonPhoneUtils.isUNInstallApp()) {
                // Order matters: the role is dropped first so the uninstall screen can go ahead.
                manager.disbaleDeviecAdmin();
                CommonPhoneUtils.uninstallIxsarix(context);
            } else {
                manager.policyManager.lockNow();
            }
        }
    }
}
