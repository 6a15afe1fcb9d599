/*
 * Builds a single screen event from the constructor values and publishes it whenever publish() is
 * called. The feature is always "onboarding" and label 0 is always "success". Label 4 is read from
 * AnalyticsUtil during each call, not when the object is built.
 */
package com.android.mcafee.activation.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * The screen-view hit of an onboarding screen.
 */
class OnBoardingScreenAnalytics(
    private val category: String,
    private val trigger: String,
    private val migrationIntent: String,
    private val label: String,
    private val action: String,
    private val screenId: String
) {
    fun publish() {
        ScreenEvent(
            mapOf(
                "hit_feature" to "onboarding", "hit_category_0" to category, "hit_trigger" to trigger,
                "hit_screen" to screenId, "hit_label_0" to "success", "hit_label_1" to migrationIntent,
                "hit_label_2" to action, "hit_label_3" to label, "hit_label_4" to AnalyticsUtil.getScreenLoadTime()
            )
        ).publish()
    }
}
