/*
 * Tests AppLocalStateManager's card bookkeeping. Removed local cards persist for a new instance. A
 * listener hears each change exactly once, as a single-entry map naming the action and the card.
 */
package com.android.mcafee.ruleengine

import android.app.Application
import com.android.mcafee.util.OnDataChangeListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLocalStateManagerTest {

    @Test
    fun cardChangesPersistAndAreToldOnce() {
        val app = RuntimeEnvironment.getApplication()
        val changes = mutableListOf<Map<String, Any>?>()
        val manager = AppLocalStateManager(app)
        manager.register(OnDataChangeListener { changes.add(it) })

        manager.removeLocalCard("account_breached")
        manager.addCardToShow("vpn", "add_notification_permission")
        // The repeated add and the repeated remove change nothing, so each pair yields only one
        // entry in the expected changes.
        manager.addCardToShow("vpn", "add_notification_permission")
        manager.removeCardShown("vpn", "add_notification_permission")
        manager.removeCardShown("vpn", "add_notification_permission")

        // Only removeLocalCard entries end up in removeCards; the vpn card that is added and then
        // removed leaves nothing there.
        assertEquals(setOf("account_breached"), AppLocalStateManager(app).removeCards)
        assertEquals(
            listOf(
                mapOf("removeLocalCard" to "account_breached"),
                mapOf("addLocalCard" to "add_notification_permission"),
                mapOf("removeLocalCard" to "add_notification_permission")
            ),
            changes
        )
    }
}
