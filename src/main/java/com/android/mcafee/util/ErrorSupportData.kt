package com.android.mcafee.util

import androidx.navigation.NavOptions
import com.google.gson.Gson

/**
 * What the error-support screen shows for a failed call: the [errorCode], a [message], the text of
 * its button, the analytics to send, and where the button leads ([navigationUri], with
 * [navOptions], which stay with the caller).
 */
data class ErrorSupportData(
    val errorCode: String,
    val message: String,
    val buttonText: String,
    val analyticsData: ErrorAnalyticsSupportData,
    val navigationUri: String,
    @Transient val navOptions: NavOptions? = null
) {
    /**
     * The data as JSON, the argument of the error-support screen's URI.
     */
    fun toJson(): String = Gson().toJson(this)
}

/**
 * The analytics of an error-support screen: the screen, feature and trigger it is sent for.
 */
data class ErrorAnalyticsSupportData(
    val screen: String,
    val feature: String,
    val trigger: String
)
