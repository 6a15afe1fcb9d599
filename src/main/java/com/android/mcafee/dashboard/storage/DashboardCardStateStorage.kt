/*
 * Stores two values per card id in one private SharedPreferences file, under keys prefixed
 * "clicked_" and "shown_"; apply writes them to disk in the background.
 */
package com.android.mcafee.dashboard.storage

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remembers, per card id, when the user last tapped a card and how often it was shown.
 */
@Singleton
class DashboardCardStateStorage @Inject constructor(application: Application) {

    private val prefs = application.getSharedPreferences("dashboard_card_state", Context.MODE_PRIVATE)

    fun setCardClickedTime(cardId: String, time: Long = System.currentTimeMillis()) {
        prefs.edit().putLong("clicked_$cardId", time).apply()
    }

    /**
     * 0 when the card was never clicked.
     */
    fun getCardClickedTime(cardId: String): Long = prefs.getLong("clicked_$cardId", 0L)

    fun incrementCardShownCount(cardId: String) {
        // Reads the stored count and writes it back one higher, e.g. 2 becomes 3; apply makes the
        // new value readable at once.
        prefs.edit().putInt("shown_$cardId", getCardShownCount(cardId) + 1).apply()
    }

    /**
     * 0 when the card was never shown.
     */
    fun getCardShownCount(cardId: String): Int = prefs.getInt("shown_$cardId", 0)
}
