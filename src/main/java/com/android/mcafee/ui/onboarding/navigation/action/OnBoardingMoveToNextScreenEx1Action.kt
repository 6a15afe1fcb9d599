/*
 * Bus action that always sends the onboarding screen transition through
 * OnBoardingNavigationHandlerEx1. It skips the data-migration check that
 * OnBoardingMoveToNextScreenAction makes.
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
import com.android.mcafee.ui.onboarding.navigation.OnBoardingNavigationHandlerEx1

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class OnBoardingMoveToNextScreenEx1Action(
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
        // This throws if the event has no String under this key.
        val fromFragmentUrl = event.data["from_fragment_uri"] as String
        // This is null when the entry is absent or not a String, and both values go to the handler
        // unchanged.
        val customLandingScreen = event.data["custom_landing_screen_uri"] as? String
        val handler = OnBoardingNavigationHandlerEx1(
            mBackgroundInitializer,
            mAppStateManager,
            mLedgerManager)
        handler.moveToNextScreen(fromFragmentUrl, customLandingScreen)
    }
}
