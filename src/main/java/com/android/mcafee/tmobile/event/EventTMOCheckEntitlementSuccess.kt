/*
 * Event that copies the given map into its data, then sets feature_name and trigger, which
 * overwrite any same keys from the map.
 */
package com.android.mcafee.tmobile.event

import com.android.mcafee.eventsbus.Event

class EventTMOCheckEntitlementSuccess() : Event() {
    constructor(eventData: Map<String, Any>, featureName: String, trigger: String):this(){
        this.data.putAll(eventData)
        this.data["feature_name"] = featureName
        this.data["trigger"] = trigger
    }

}
