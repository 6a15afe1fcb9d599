/*
 * Plugs A/B testing into the component lifecycle: initialize builds an ABTestManager and starts
 * the shared Split client from the application context, reset destroys that client, and the other
 * callbacks do nothing.
 */
package com.zenrivio.android.abtest

import android.content.Context
import android.util.AttributeSet

import com.zenrivio.android.abtest.split.ABTestManager
import com.zenrivio.android.component.Component
import com.zenrivio.license.LicenseObserver

class ABTestComponent(context: Context, attrs: AttributeSet) : Component, LicenseObserver {

    // Context
    private val appContext: Context = context.applicationContext

    private lateinit var abTestManager: ABTestManager

    override fun getName(): String {
        return ABTestComponent::class.java.name
    }

    override fun initialize() {
        abTestManager = ABTestManager()
        abTestManager.initializeABTestClients(appContext)
    }

    /**
     * Needs initialize to have run first, since abTestManager is lateinit and reading it earlier
     * throws.
     */
    override fun reset() {
        abTestManager.reset()
    }

    override fun onConfigurationChanged() {}

    override fun onLicenseChanged() {}

    override fun onLowMemory() {}

}
