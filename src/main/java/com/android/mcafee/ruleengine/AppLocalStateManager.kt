/*
 * Keeps the dashboard's local card state in SharedPreferences. It holds one set of removed card
 * ids and, for each feature, a set of shown card types under a key prefixed with the feature name.
 * Changes write a new set instead of altering the one read back, then notify listeners. The Wi-Fi
 * state lives only in memory, and the VPN check asks ConnectivityManager each time.
 */
package com.android.mcafee.ruleengine

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.android.mcafee.util.DataChangeListenerHandler
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device-local state the dashboard rules read: the cards the user removed, the local cards
 * shown per feature, the Wi-Fi state and the VPN connection. Card changes are told to the
 * registered listeners ("removeLocalCard" / "addLocalCard" with the card).
 */
@Singleton
class AppLocalStateManager @Inject constructor(application: Application) : DataChangeListenerHandler() {

    private val prefs = application.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    private val connectivityManager = application.getSystemService(ConnectivityManager::class.java)

    /**
     * The security state of the Wi-Fi network in use (set by Wi-Fi security; 0 while unknown).
     */
    @Volatile
    var wifiState: Int = 0

    /**
     * The ids of the cards the user removed from the dashboard.
     */
    val removeCards: Set<String>
        get() = prefs.getStringSet(KEY_REMOVED_CARDS, emptySet()) ?: emptySet()

    /**
     * Each call writes and notifies, even when the card id is already in the set.
     */
    fun removeLocalCard(cardId: String) {
        // A new set is built from removeCards plus the id, because the set returned by
        // getStringSet must not be modified in place.
        prefs.edit().putStringSet(KEY_REMOVED_CARDS, removeCards + cardId).apply()
        notifyDataChanged(mapOf(KEY_REMOVE_LOCAL_CARD to cardId))
    }

    /**
     * Shows the local card [cardType] for [featureName].
     */
    fun addCardToShow(featureName: String, cardType: String) {
        // Example: featureName "wifi" keys its set as "shown_cards_wifi".
        val key = KEY_SHOWN_PREFIX + featureName
        val shown = prefs.getStringSet(key, emptySet()) ?: emptySet()
        // A card that is already shown is neither written nor announced again.
        if (!shown.contains(cardType)) {
            prefs.edit().putStringSet(key, shown + cardType).apply()
            notifyDataChanged(mapOf(KEY_ADD_LOCAL_CARD to cardType))
        }
    }

    /**
     * Stops showing the local card [cardType] for [featureName].
     */
    fun removeCardShown(featureName: String, cardType: String) {
        val key = KEY_SHOWN_PREFIX + featureName
        val shown = prefs.getStringSet(key, emptySet()) ?: emptySet()
        if (shown.contains(cardType)) {
            prefs.edit().putStringSet(key, shown - cardType).apply()
            // Listeners get the same removeLocalCard key that a dismissed card uses.
            notifyDataChanged(mapOf(KEY_REMOVE_LOCAL_CARD to cardType))
        }
    }

    fun isVPNConnected(): Boolean {
        val manager = connectivityManager ?: return false
        // Any network with VPN transport counts, not just the active one; a missing
        // ConnectivityManager gives false.
        return manager.allNetworks.any {
            manager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
    }

    companion object {
        const val STORAGE_NAME = "app_local_state"
        const val KEY_REMOVE_LOCAL_CARD = "removeLocalCard"
        const val KEY_ADD_LOCAL_CARD = "addLocalCard"
        private const val KEY_REMOVED_CARDS = "removed_cards"
        private const val KEY_SHOWN_PREFIX = "shown_cards_"
    }
}
