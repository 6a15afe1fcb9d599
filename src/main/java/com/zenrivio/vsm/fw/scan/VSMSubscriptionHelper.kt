/*
 * Each public check delegates to isAntivirusEnabled, so the three answers always agree. Nothing is
 * cached, and every call asks the feature manager again.
 */
package com.zenrivio.vsm.fw.scan

import android.app.Application
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager

/**
 * Which device scans the subscription allows: a manual scan, the on-schedule scan (OSS) and the
 * real-time scan (RTS) all come with the antivirus feature.
 */
class VSMSubscriptionHelper(
    private val application: Application,
    private val featureManager: FeatureManager,
    private val appStateManager: AppStateManager
) {
    /**
     * isFeatureEnabled returns a pair, and only its first component is read here.
     */
    private fun isAntivirusEnabled(): Boolean = featureManager.isFeatureEnabled(Feature.ANTIVIRUS).first

    fun isManualScanEnabled(): Boolean = isAntivirusEnabled()

    fun isOSSScanEnabled(): Boolean = isAntivirusEnabled()

    fun isRTSScanEnabled(): Boolean = isAntivirusEnabled()
}
