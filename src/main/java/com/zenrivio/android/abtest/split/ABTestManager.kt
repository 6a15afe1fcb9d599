/*
 * Thin per-instance front for the single shared Split client object: every method forwards to it,
 * so all managers share one client and one listener list, and reset on any manager destroys the
 * client for all of them.
 */
package com.zenrivio.android.abtest.split

import android.content.Context

class ABTestManager {

    interface OnClientInitListener {
        fun onClientInitialised(isInitialisedSuccessfully: Boolean)
    }

    fun initializeABTestClients(context: Context) {
        McAfeeSplitClient.initialize(context)
    }

    fun isFeatureAvailable(context: Context): Boolean {
        return McAfeeSplitClient.isFeatureAvailable(context)
    }

    fun addOnClientInitListener(onClientInitListener: OnClientInitListener) {
        McAfeeSplitClient.addOnClientInitListener(onClientInitListener)
    }

    fun reset() {
        McAfeeSplitClient.destroy()
    }
}
