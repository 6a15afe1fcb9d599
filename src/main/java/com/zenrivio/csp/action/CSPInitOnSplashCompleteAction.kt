/*
 * Runs asynchronously as an event action. It injects its dependencies from the application's CSP
 * component, then copies the policy manager's client id into the external data provider.
 */
package com.zenrivio.csp.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.intels.data.storage.CSPPolicyManager
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.data.ExternalDataProvider
import javax.inject.Inject

/**
 * Once the splash screen is done: keeps the CSP client id of this installation in the app's state,
 * where the signed requests read it.
 */
class CSPInitOnSplashCompleteAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var externalDataProvider: ExternalDataProvider

    override fun run() {
        // The base run comes first, then injection; externalDataProvider is lateinit, so reading
        // it before the inject call would throw UninitializedPropertyAccessException.
        super.run()
        (application as CSPComponentProvider).cspComponent.inject(this)
        externalDataProvider.setCSPCleintId(CSPPolicyManager.getInstance(application).getCSPClientId())
    }
}
