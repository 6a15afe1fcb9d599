package com.zenrivio.vsm.fw.scan

import android.app.Activity
import android.content.Intent
import com.zenrivio.android.debug.McLog

/**
 * STAND-IN for the device scan (VSM) framework's scan handler: the scan engine is not rebuilt.
 * Takes the result of a threat deletion (the system uninstall screen started for result with
 * [REQUEST_DELETE_THREAT]) back from the activity that hosted the scan screen. The scan engine
 * (VSM SDK) is not part of this build, so the result is only recorded in the log.
 */
class VSMScanHandler(private val activity: Activity) {

    fun sendDeleteThreatOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_DELETE_THREAT) return
        McLog.d(TAG, "threat deletion from ${activity.localClassName}: ${resultCode == Activity.RESULT_OK}, ${data?.data}")
    }

    companion object {
        private const val TAG = "VSMScanHandler"
        const val REQUEST_DELETE_THREAT = 10010
    }
}
