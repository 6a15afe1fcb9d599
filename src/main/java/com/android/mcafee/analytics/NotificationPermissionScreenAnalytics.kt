/*
 * Publishes one ScreenEvent whose screen and first label come from the two arguments, with fixed
 * feature and category values.
 */
package com.android.mcafee.analytics

import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * A screen hit of the notification-permission flow, e.g. the dialog shown after the second
 * refusal.
 */
class NotificationPermissionScreenAnalytics(
    private val appScreen2: String,
    private val deviceSetting2ndScreen: String
) {
    fun publish() {
        ScreenEvent(
            mapOf(
                "hit_screen" to appScreen2,
                "hit_label_0" to deviceSetting2ndScreen,
                "hit_feature" to "notification",
                "hit_category_0" to "permission"
            )
        ).publish()
    }
}
