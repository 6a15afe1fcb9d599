/*
 * Turns the DWS manager and settings service on or off to match a license feature visibility flag
 * and the user's registration flag. initialize registers this component for license changes and
 * A/B client init callbacks, then evaluates once straight away. Every later callback and reset
 * re-run that same evaluation. When enabled, both delegates are enabled and a background coroutine
 * fetches the asset and setting if the repository reports the asset as not yet updated. When
 * disabled, the stored config is reset before both delegates are disabled.
 */
package com.zenrivio.identity

import android.content.Context
import android.util.AttributeSet
import com.zenrivio.android.abtest.split.ABTestManager
import com.zenrivio.android.component.Component
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.delegate.DWSManagerDelegate
import com.zenrivio.identity.delegate.DWSSettingsServiceDelegate
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.license.FeaturesUri
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.license.LicenseObserver
import com.zenrivio.provider.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IdentityComponent
constructor(val context: Context, attributeSet: AttributeSet?) : Component, LicenseObserver,
    ABTestManager.OnClientInitListener {
    private val tag: String = IdentityComponent::class.java.simpleName

    // Builds a new FeaturesUri from the identity feature string resource on each call, so each
    // refresh reads visibility afresh.
    private fun isFeatureVisible(context: Context): Boolean {

        val featuresUri = FeaturesUri(
            context,
            context.getString(R.string.feature_identity)
        )
        return featuresUri.isVisible
    }

    // Runs on every license change, A/B client init and reset, so both branches must tolerate
    // being repeated. The A/B client calls it on its own threads: one run at a time, so a run that
    // read an older state can't undo a later one.
    @Synchronized
    private fun refreshDwsState() {
        // Both checks must pass, so a visible feature alone enables nothing for an unregistered
        // user.
        if (isFeatureVisible(context) && User.getBoolean(
                context,
                "user_registered"
            )
        ) {
            val delegate = DWSManagerDelegate(context)
            delegate.enable()

            val settingsDelegate = DWSSettingsServiceDelegate(context)
            settingsDelegate.enable()

            // This launch is fire-and-forget on the IO dispatcher, so refreshDwsState returns and
            // releases its lock before the fetch finishes.
            GlobalScope.launch(context = Dispatchers.IO) {
                val mainRepository = DWSMainRepository.getInstance(context)
                if (mainRepository.isAssetUpdated().not()) {
                    mainRepository.getAsset(null)
                    mainRepository.getSetting()
                }
            }
            if (Tracer.isLoggable(tag, 3))
                Tracer.d(tag, "DWS enable from component ")
        } else {
            DWMConfigSetting.reset(context)

            val delegate = DWSManagerDelegate(context)
            delegate.disable()

            val settingsDelegate = DWSSettingsServiceDelegate(context)
            settingsDelegate.disable()

            if (Tracer.isLoggable(tag, 3))
                Tracer.d(tag, "DWS not enable from component ")
        }
    }

    override fun onConfigurationChanged() {}

    override fun getName(): String {
        return context.getString(R.string.title_identity)
    }

    override fun initialize() {
        if (Tracer.isLoggable(tag, 3))
            Tracer.d(tag, "Identity component started")

        LicenseManagerDelegate(context).registerLicenseObserver(this)
        ABTestManager().addOnClientInitListener(this)
        // Evaluates now, so the state is right even if no license or A/B callback ever arrives.
        onLicenseChanged()
    }

    override fun onLicenseChanged() {
        refreshDwsState()
    }

    override fun onClientInitialised(isInitialisedSuccessfully: Boolean) {
        refreshDwsState()
    }

    override fun onLowMemory() {}

    // Re-evaluates rather than forcing a disable, so a licensed, registered user stays enabled
    // after reset.
    override fun reset() {
        onLicenseChanged()
    }
}
