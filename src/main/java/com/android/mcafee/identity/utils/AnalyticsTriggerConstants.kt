/*
 * Holds one process-wide, mutable trigger name that any code may assign.
 */
package com.android.mcafee.identity.utils

/**
 * The screen that led into the identity screens, reported as the hit trigger of their analytics.
 */
object AnalyticsTriggerConstants {
    var HIT_TRIGGER_SCREEN_NAME: String = ""
}
