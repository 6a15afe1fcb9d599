/*
 * Collects eight string fields, each empty by default, and publishes them as one ScreenEvent whose
 * keys rename the MD_ and LC_ properties to hit_ names.
 */
package com.zenrivio.android.sdk.analytics

import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * A screen-view hit with the lifecycle (LC_*) and screen (MD_*) fields.
 */
class ScreenAnalytics(
    private val MD_LABEL_0: String = "",
    private val LC_FEATURE: String = "",
    private val MD_CATEGORY_0: String = "",
    private val MD_CATEGORY_1: String = "",
    private val MD_CATEGORY_2: String = "",
    private val MD_CATEGORY_3: String = "",
    private val MD_SCREENNAME: String = "",
    private val LC_FEATURE_TRIGGER: String = "",
) {
    fun publish() {
        // Every key is always present: an unset field is sent as an empty string rather than left
        // out.
        ScreenEvent(
            mapOf(
                "hit_label_0" to MD_LABEL_0, "hit_feature" to LC_FEATURE, "hit_category_0" to MD_CATEGORY_0,
                "hit_category_1" to MD_CATEGORY_1, "hit_category_2" to MD_CATEGORY_2,
                "hit_category_3" to MD_CATEGORY_3, "hit_screen" to MD_SCREENNAME, "hit_trigger" to LC_FEATURE_TRIGGER,
            )
        ).publish()
    }
}
