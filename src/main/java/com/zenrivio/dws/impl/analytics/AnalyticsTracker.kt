/*
 * Serves as a base class for analytics trackers. Subclasses build events through getEventTracker,
 * which fills in the hit type, the trigger and a non-interactive flag before they add their own
 * fields by the constant names. isEnabled reads the analytics switch from the DWS configuration
 * singleton, so it is meant to be read after the manager has created that singleton.
 */
package com.zenrivio.dws.impl.analytics

import com.elmetor.analytics.api.Track
import com.elmetor.analytics.api.trackers.EventTracker
import com.zenrivio.dws.impl.common.storage.DWSConfigurationsImpl

open class AnalyticsTracker {

    companion object {
        const val FIELD_HIT_TRIGGER = "hit_trigger"

        const val FIELD_HIT_TYPE = "hit_type"

        const val FIELD_HIT_ENGAGEMENT_INTERACTIVE = "hit_engagement_interactive"

        const val HIT_TYPE_VALUE = "event"

        const val HIT_TRIGGER_VALUE = "sdk_request"

        /**
         * Can be passed as the trigger argument of getEventTracker in place of the default
         * sdk_request.
         */
        const val HIT_TRIGGER_VALUE_PLAINTEXT = "sdk_request_plaintext"

        const val HIT_ENGAGEMENT_INTERACTIVE_VALUE = "0"


        const val FIELD_HIT_ACTION = "hit_action"

        const val FIELD_HIT_FEATURE = "hit_feature"

        const val FIELD_HIT_HASH_1 = "hit_hash_1"

        const val FIELD_HIT_CATEGORY_0 = "hit_category_0"

        const val FIELD_HIT_LABEL_0 = "hit_label_0"

        const val FIELD_HIT_LABEL_1 = "hit_label_1"

        const val FIELD_HIT_LABEL_2 = "hit_label_2"

        const val FIELD_HIT_LABEL_3 = "hit_label_3"

        const val FIELD_HIT_LABEL_4 = "hit_label_4"

        /**
         * Prefix used by hitLabel to build numbered label field names.
         */
        const val FIELD_HIT_LABEL = "hit_label_"
    }

    protected fun getEventTracker(eventId: String, trigger: String = HIT_TRIGGER_VALUE): EventTracker {
        val eventTracker = Track.event(eventId)
        eventTracker.add(FIELD_HIT_TYPE, HIT_TYPE_VALUE)
        eventTracker.add(FIELD_HIT_TRIGGER, trigger)
        eventTracker.add(FIELD_HIT_ENGAGEMENT_INTERACTIVE, HIT_ENGAGEMENT_INTERACTIVE_VALUE)
        return eventTracker
    }

    /**
     * For example, hitLabel(2) gives "hit_label_2", the same as FIELD_HIT_LABEL_2.
     */
    protected fun hitLabel(id: Int) = "$FIELD_HIT_LABEL$id"

    /**
     * Evaluated on every read, so it always follows the current configuration value.
     */
    protected val isEnabled get() = DWSConfigurationsImpl.getInstanceOnly().analyticsEnabled
}
