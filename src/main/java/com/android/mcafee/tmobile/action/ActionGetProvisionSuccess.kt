/*
 * Copies the encrypted product key and package type from a provisioning response event into the
 * injected module state. run first injects dependencies from the application's component, then
 * calls the base run, logs the event data and hands that data to getTMOAttributes.
 */
package com.android.mcafee.tmobile.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.tmobile.dagger.TMobileComponentProvider
import com.android.mcafee.tmobile.storage.ModuleStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

/**
 * When provision status api succesful, this Action will be called
 * It receives the response, and get the encrypted product key and Package type one by one
 */
class ActionGetProvisionSuccess constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    /**
     * Each key is checked on its own, so a response carrying only one key updates just that field
     * and leaves the other as it was. A present key whose value is null or not a String makes the
     * cast throw.
     */
    fun getTMOAttributes(data: Map<String, Any?>) {
        if (data.containsKey("encrypted_product_key")) {
            mModuleStateManager.encryptedProductKey = data["encrypted_product_key"] as String
        }

        if (data.containsKey("package_type")) {
            mModuleStateManager.packageType = data["package_type"] as String
        }
    }

    override fun run() {
        val component =
            (application as TMobileComponentProvider).getTMobileComponent()
        component.inject(this)
        super.run()
        McLog.d("ActionGetProvisionSuccess", "ActionGetProvisionSuccess response "+ event.data)
        getTMOAttributes(event.data)
    }

    companion object
}
