/*
 * Keeps one static map from key to pending Runnable, shared by all handler instances, and one
 * main-looper Handler that posts the runs. Scheduling stores the new Runnable under its key and
 * cancels whichever one it displaced. When a Runnable fires, it removes its own entry and then
 * calls execute with a listener that only logs.
 */
package com.android.mcafee.activation.scheduler

import android.os.Handler
import android.os.Looper
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog

/**
 * Runs a [ScheduledRefresh] again after a delay (the time to live its last sync returned), on the
 * main thread while the app runs. A new schedule for the same notification key replaces the
 * pending one, so each refresher has at most one run pending.
 */
class ScheduledRefreshHandler(
    private val scheduledRefresh: ScheduledRefresh,
    private val ledgerManager: LedgerManager
) {

    fun schedule(delayInMillis: Long) {
        val key = scheduledRefresh.notificationKey
        val run = Runnable {
            // The map is static and shared, so every access is locked on it, both here on the main
            // thread and in schedule on whatever thread calls it.
            synchronized(pending) { pending.remove(key) }
            McLog.d(TAG, "Scheduled refresh of $key")
            scheduledRefresh.execute(LogListener(key))
        }
        synchronized(pending) {
            // put returns the displaced Runnable, which is then taken off the Handler queue; e.g.
            // scheduling one key at 5000 ms and then at 1000 ms leaves only the 1000 ms run.
            pending.put(key, run)?.let { handler.removeCallbacks(it) }
        }
        McLog.d(TAG, "Refresh of $key in $delayInMillis ms")
        handler.postDelayed(run, delayInMillis)
    }

    private class LogListener(private val key: String) : ScheduledRefresh.OnSyncListener {
        override fun onSyncProgress() {
            McLog.d(TAG, "$key: sync in progress")
        }

        override fun onSyncSuccess() {
            McLog.d(TAG, "$key: sync done")
        }

        override fun onSyncFailed(code: String, message: String) {
            McLog.d(TAG, "$key: sync failed $code $message")
        }
    }

    companion object {
        private const val TAG = "ScheduledRefreshHandler"
        private val handler = Handler(Looper.getMainLooper())
        private val pending = HashMap<String, Runnable>()
    }
}
