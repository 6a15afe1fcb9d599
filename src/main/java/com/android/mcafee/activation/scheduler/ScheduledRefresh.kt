/*
 * The handler reads notificationKey to find and replace a pending run, and passes execute a
 * listener of its own that only logs the three outcomes.
 */
package com.android.mcafee.activation.scheduler

/**
 * Something synced from the cloud again and again: [ScheduledRefreshHandler] runs [execute] when
 * the time it was given has passed. [notificationKey] names it; one refresh per key is pending.
 */
interface ScheduledRefresh {

    val notificationKey: String

    fun execute(listener: OnSyncListener)

    /** Hears how one sync goes. */
    interface OnSyncListener {
        fun onSyncProgress()

        fun onSyncSuccess()

        fun onSyncFailed(code: String, message: String)
    }
}
