/*
 * Builds a fresh map of screen analytics fields on each publish and hands it to ScreenEvent. The
 * result label is always success, the screen type goes in label 3, and label 4 takes the screen
 * load time read at publish time.
 */
package com.zenrivio.onboarding.scan.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * One screen analytics hit of the child onboarding flow.
 */
class ChildOnboardingAnalytics(
    private val event: String,
    private val screenType: String,
    private val screen: String,
    private val feature: String = "parental_controls",
    private val trigger: String = "manual",
) {

    fun publish() {
        val data = HashMap<String, Any>()
        data["hit_event_id"] = event
        data["hit_feature"] = feature
        data["hit_category_0"] = "onboarding"
        data["hit_trigger"] = trigger
        data["hit_screen"] = screen
        data["hit_label_0"] = "success"
        data["hit_label_3"] = screenType
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        ScreenEvent(data).publish()
    }
}
