/*
 * Runs when the event bus delivers a LaunchUpsellCatalogEvent, and turns the event's flow into a
 * navigation URI that is sent as a broadcast.
 */
package com.zenrivio.billingui.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.billingui.event.LaunchUpsellCatalogEvent

/**
 * On LaunchUpsellCatalogEvent: asks BaseActivity (navigation broadcast) to open the upsell catalog
 * for the event's flow.
 */
class LaunchUpsellCatalogAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // The cast holds because BillingUIModule binds this action only to
        // LaunchUpsellCatalogEvent; any other event type would throw a ClassCastException here.
        val flow = (event as LaunchUpsellCatalogEvent).flow
        application.sendBroadcast(
            NavigationHelper.getIntent(application, NavigationUri.URI_UPSELL_CATALOG_SCREEN.getUri(flow))
        )
    }
}
