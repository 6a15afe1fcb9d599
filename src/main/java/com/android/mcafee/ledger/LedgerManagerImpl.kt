/*
 * Stores each ledger state as a SharedPreferences key whose value is the time it was added.
 * Listeners are told only of real changes.
 */
package com.android.mcafee.ledger

import android.content.Context
import com.android.mcafee.util.DataChangeListenerHandler

/**
 * Ledger persisted in SharedPreferences (state -> time it was added); each change is told to the
 * registered listeners with the state and whether it is now present.
 */
class LedgerManagerImpl(context: Context) : DataChangeListenerHandler(), LedgerManager {

    private val prefs =
        context.applicationContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    override fun isStatePresent(state: String): Boolean = prefs.contains(state)

    override fun addState(state: String) {
        // A state added twice keeps its first time and notifies only once. apply updates memory at
        // once, so a following isStatePresent already sees the state.
        if (!isStatePresent(state)) {
            prefs.edit().putLong(state, System.currentTimeMillis()).apply()
            notifyDataChanged(mapOf(state to true))
        }
    }

    override fun removeState(state: String) {
        // Removing a state that is absent writes nothing and notifies nothing.
        if (isStatePresent(state)) {
            prefs.edit().remove(state).apply()
            notifyDataChanged(mapOf(state to false))
        }
    }

    companion object {
        const val STORAGE_NAME = "ledger"
    }
}
