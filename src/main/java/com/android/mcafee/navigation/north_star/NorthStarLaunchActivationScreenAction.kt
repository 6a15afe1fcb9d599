/*
 * Opens the North Star activation screen from an event. It reads type, target URL, plan and
 * trigger from the event data and builds a deep-link URI. It switches to the Auth0 variant under
 * the same product-setting and app-state checks as LaunchActivationScreenAction, and stores that
 * choice in AppStateManager. Then it broadcasts the intent from NavigationHelper. Its NavOptions
 * set no popUpTo, so the back stack is left as is.
 */
package com.android.mcafee.navigation.north_star

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class NorthStarLaunchActivationScreenAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        const val TYPE = "type"
        const val TARGET_URL = "target_url"
        const val PLAN = "plan"
        const val TRIGGER = "trigger"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var productSettings: ProductSettings

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).appComponents.inject(this)
        // type falls back to "registration" and targetUrl to "DEFAULT" when the entry is missing
        // or not a String. plan and trigger have no fallback and must be present as Strings.
        val type = (event.data[TYPE] as? String) ?: "registration"
        val targetUrl = (event.data[TARGET_URL] as? String) ?: "DEFAULT"
        val plan = event.data[PLAN] as String
        val trigger = event.data[TRIGGER] as String
        val navOptions = NavOptions.Builder().build()
        // The two-argument URI is used only when both plan and trigger are empty. If either has
        // text, for example plan "annual" and trigger "", all four values go into the URI.
        var uri = if (plan.isEmpty() && trigger.isEmpty()){
            NavigationUri.NORTH_STAR_ACTIVATION_SCREEN.getUri(type, targetUrl)
        }else{
            NavigationUri.NORTH_STAR_ACTIVATION_SCREEN.getUri(type, targetUrl, plan, trigger)
        }
        if (productSettings.getBooleanProductSetting(ProductConfig.ALLOW_AUTH0_FLOW)
            || appStateManager.isAuthenticationThroughAuth0()
            || appStateManager.isPhoneNumberVerificationFlow()
        ) {
            // The Auth0 branch repeats the same plan/trigger split. Only the four-value path
            // replaces an empty targetUrl, such as an event holding "", with "DEFAULT".
            if (plan.isEmpty() && trigger.isEmpty()){
                uri = NavigationUri.NORTH_STAR_ACTIVATION_SCREEN_AUTH0.getUri(*NavigationUri.getUrlParamsArray(type, targetUrl))
            }else{
                val url = targetUrl.ifEmpty { "DEFAULT" }
                uri = NavigationUri.NORTH_STAR_ACTIVATION_SCREEN_AUTH0.getUri(type, url, plan, trigger)
            }
            // Once true is stored, isAuthenticationThroughAuth0 keeps later runs in this branch
            // regardless of the product setting.
            appStateManager.setAuthenticationThroughAuth0(true)
        } else {

            appStateManager.setAuthenticationThroughAuth0(false)
        }
        val deepNavigation = NavigationHelper.getIntent(application, uri, navOptions)
        application.sendBroadcast(deepNavigation)
    }
}
