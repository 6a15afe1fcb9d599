/*
 * Opens the activation screen in response to an event. It injects its dependencies and builds a
 * deep-link URI from the event's type. It switches to the Auth0 variant when the product setting
 * or the stored app state calls for it, and records that choice in AppStateManager. Finally it
 * broadcasts a navigation intent built by NavigationHelper.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.R
import javax.inject.Inject

class LaunchActivationScreenAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        const val TYPE = "type"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var productSettings: ProductSettings

    /**
     * Both lateinit fields stay unset until appComponents.inject(this) runs, so injection must
     * come before any use of them.
     */
    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).appComponents.inject(this)
        val type = (event.data[TYPE] as? String) ?: "registration"
        // Pops the back stack down to onBoardingWelcomeFragment but keeps that fragment, because
        // inclusive is false.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.onBoardingWelcomeFragment, false).build()
        var uri = NavigationUri.ACTIVATION_SCREEN.getUri(type)
        // Any one of the three checks selects the Auth0 screen. The stored flag is sticky: once
        // true is written, later runs take this branch even if the product setting is off.
        if (productSettings.getBooleanProductSetting(ProductConfig.ALLOW_AUTH0_FLOW)
            || appStateManager.isAuthenticationThroughAuth0()
            || appStateManager.isPhoneNumberVerificationFlow()) {
            uri = NavigationUri.ACTIVATION_SCREEN_AUTH0.getUri(type)
            appStateManager.setAuthenticationThroughAuth0(true)
        } else {

            appStateManager.setAuthenticationThroughAuth0(false)
        }
        val deepNavigation = NavigationHelper.getIntent(application, uri, navOptions)
        application.sendBroadcast(deepNavigation)
    }
}
