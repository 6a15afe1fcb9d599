/*
 * Flips the troubleshooting capture on each call, and keeps no state of its own besides what the
 * logger reports.
 */
package com.android.mcafee.debug.monitor.logger

import android.app.Application
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.debug.monitor.logger.post.PostingLogFileViaEmailService
import com.zenrivio.android.debug.TroubleShootingLogger

/**
 * The troubleshooting log as the user turns it on and off (the Troubleshooting row of the settings,
 * the debug-logging taps on the legacy action bar): when off, the capture starts; when on, it stops
 * and the zipped log is sent by e-mail to the address the settings name ([KEY_EMAIL]).
 */
object TroubleshootingLog {

    const val KEY_EMAIL = "DEBUG_LOG_EMAIL"

    @JvmStatic
    fun toggle(application: Application) {
        // The logger's own running flag is the toggle's state, so two calls in a row start a
        // capture and then stop it.
        if (!TroubleShootingLogger.isRunning()) {
            TroubleShootingLogger.start(application)
            return
        }
        // A null zip from stop ends the call with nothing sent.
        val zip = TroubleShootingLogger.stop(application) ?: return
        // The application must implement FrameworkComponentProvider, or this cast throws
        // ClassCastException.
        val framework = (application as FrameworkComponentProvider).provideFrameworkComponent()
        PostingLogFileViaEmailService(
            application, zip, framework.configManager().getString(KEY_EMAIL, ""), framework.appStateManager().cspClientId
        ).send()
    }
}
