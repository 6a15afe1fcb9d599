/*
 * A Fragment extension that turns a settings row id into its action. Rows open in three ways: an
 * explicit VIEW intent limited to this app's package, navigation through the fragment's
 * NavController, or an event published on the bus. The troubleshooting row toggles the log
 * instead. An id that is not listed falls through the when with no effect.
 */
package com.android.mcafee.ui.dashboard.settings

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.debug.monitor.logger.TroubleshootingLog
import com.android.mcafee.events.LaunchVSMMainScanEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.AV_SCAN_ITEM_ID
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.FEEDBACK_ITEM_ID
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.FINANCIAL_TRANSACTION_MONITORING_SETTING_ITEM_ID
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.HOME_PROTECTION_SETTING_ITEM_ID
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.IDENTITY_SETTING_ITEM_ID
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.NEW_FEATURES_ITEM_ID
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel.Companion.TROUBLESHOOT_ITEM_ID
import com.android.mcafee.ui.framework.R
import com.ixsarix.utils.QuaveVexIntents

/**
 * Opens what a settings row (of either flow) of [type] leads to: the identity alert settings, the
 * transaction monitoring screens, home protection, what's new, feedback, the device scan, or, for
 * Troubleshooting, turns the log capture on or off (sending the log when it stops). The screens of
 * the other rows (My account, add device, notification settings, About, VPN, Wi-Fi, credit
 * monitoring, personal data cleanup) are not in the app: those rows open nothing.
 */
internal fun Fragment.openSettingScreen(type: Int) {
    when (type) {
        // setPackage limits the VIEW intent to this app's own activities. The URI comes from
        // com.zenrivio.navigation.NavigationUri, not from the framework NavigationUri imported
        // above.
        IDENTITY_SETTING_ITEM_ID -> startActivity(
            Intent(Intent.ACTION_VIEW, com.zenrivio.navigation.NavigationUri.URI_DWM_SETTINGS.getUri())
                .setPackage(requireContext().packageName)
        )
        // Navigates by nav-graph id instead of by URI, so that graph must be reachable from the
        // current NavController's graph.
        FINANCIAL_TRANSACTION_MONITORING_SETTING_ITEM_ID ->
            findNavController().navigate(R.id.financial_transaction_monitoring_nav_graph)
        HOME_PROTECTION_SETTING_ITEM_ID -> findNavController().navigate(NavigationUri.HOME_PROTECTION.uri)
        NEW_FEATURES_ITEM_ID -> findNavController().navigate(NavigationUri.WHATS_NEW_SCREEN.uri)
        FEEDBACK_ITEM_ID -> startActivity(QuaveVexIntents.USER_FEEDBACK.getIntentObj(requireContext()))
        // No screen is opened here; whatever handles LaunchVSMMainScanEvent on the bus starts the
        // scan.
        AV_SCAN_ITEM_ID -> LaunchVSMMainScanEvent().publish()
        TROUBLESHOOT_ITEM_ID -> TroubleshootingLog.toggle(requireActivity().application)
    }
}
