/*
 * Event carrying the new version code.
 */
package com.android.mcafee.upgrade.event

import com.android.mcafee.eventsbus.Event

/**
 * The app was upgraded; [versionCode] is the version code it now runs.
 */
class AppUpgradedEvent(versionCode: Int) : Event() {
    init {
        // Set in init, so the value is present before anyone can publish the event.
        data[KEY_UPGRADED_VERSION_CODE] = versionCode
    }

    companion object {
        const val KEY_UPGRADED_VERSION_CODE = "upgraded_version_code"
    }
}
