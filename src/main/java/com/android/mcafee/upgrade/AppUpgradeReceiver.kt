/*
 * Turns the system's package-replaced broadcast into an AppUpgradedEvent on the app's event bus.
 */
package com.android.mcafee.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mcafee.upgrade.event.AppUpgradedEvent
import com.android.mcafee.util.CommonPhoneUtils

/**
 * Hears the app being replaced by a new version (MY_PACKAGE_REPLACED) and publishes
 * [AppUpgradedEvent] with the version code now installed.
 */
class AppUpgradeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // Read at receive time, the version code is already that of the newly installed
            // package; it is narrowed to Int for the event.
            AppUpgradedEvent(CommonPhoneUtils().getAppVersionCode(context).toInt()).publish()
        }
    }
}
