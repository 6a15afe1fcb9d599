/*
 * Bus action that, when run, injects its dependencies and hands the onboarding screen transition
 * to one of two navigation handlers. It reads the source fragment URI and an optional custom
 * landing screen from the event's data map. The data-migration flag on the app state picks the
 * handler, and only the non-migration handler also gets the ledger manager.
 */
package com.android.mcafee.ui.onboarding.navigation.action

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.onboarding.navigation.OnBoardingNavigationHandler
import com.android.mcafee.ui.onboarding.navigation.OnBoardingNavigationHandlerEx1

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class OnBoardingMoveToNextScreenAction(
    application: Application, event: Event
) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mProductSettings: ProductSettings

    override fun run() {
        (application as BaseApplicationWithDagger).appComponents.inject(this)
        super.run()
        // This is a hard cast, so a missing or non-String entry throws here.
        val fromFragmentUrl = event.data["from_fragment_uri"] as String
        // The landing screen is optional: it becomes null when the entry is absent or not a
        // String.
        val customLandingScreen = event.data["custom_landing_screen_uri"] as? String
        if (mAppStateManager.isDataMigrationFlow) {
            val handler = OnBoardingNavigationHandler(
                mBackgroundInitializer,
                mAppStateManager)
            handler.moveToNextScreen(fromFragmentUrl, customLandingScreen)
        } else {
            val handler = OnBoardingNavigationHandlerEx1(
                mBackgroundInitializer,
                mAppStateManager,
                mLedgerManager,
            )
            handler.moveToNextScreen(fromFragmentUrl, customLandingScreen)
        }
    }
}
