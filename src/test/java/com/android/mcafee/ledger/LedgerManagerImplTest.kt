/*
 * Tests LedgerManagerImpl's persistence, the onboarding check and its change notifications. States
 * written through one instance are read by new instances. A registered listener collects one
 * single-entry map for each change that actually happened.
 */
package com.android.mcafee.ledger

import android.app.Application
import com.android.mcafee.ledger.common.LedgerStates.OnBoarding
import com.android.mcafee.util.OnDataChangeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LedgerManagerImplTest {

    @Test
    fun statesPersistAndOnboardingNeedsBothStates() {
        val app = RuntimeEnvironment.getApplication()
        val changes = mutableListOf<Map<String, Any>?>()
        val ledger = LedgerManagerImpl(app)
        ledger.register(OnDataChangeListener { changes.add(it) })

        ledger.addState(OnBoarding.USER_AUTHENTICATED)
        // Adding a state that is already present is not reported again; the expected change list
        // has one entry for it.
        ledger.addState(OnBoarding.USER_AUTHENTICATED)
        // isOnboarded needs POST_REGISTRATION_SETUP_COMPLETED as well as USER_AUTHENTICATED, so it
        // stays false until the next step.
        assertFalse(OnBoarding.isOnboarded(LedgerManagerImpl(app)))

        ledger.addState(OnBoarding.POST_REGISTRATION_SETUP_COMPLETED)
        assertTrue(OnBoarding.isOnboarded(LedgerManagerImpl(app)))

        ledger.removeState(OnBoarding.USER_AUTHENTICATED)
        assertFalse(LedgerManagerImpl(app).isStatePresent(OnBoarding.USER_AUTHENTICATED))
        // Each map pairs a state with true when it was added and false when it was removed, in
        // call order.
        assertEquals(
            listOf(
                mapOf(OnBoarding.USER_AUTHENTICATED to true),
                mapOf(OnBoarding.POST_REGISTRATION_SETUP_COMPLETED to true),
                mapOf(OnBoarding.USER_AUTHENTICATED to false)
            ),
            changes
        )
    }
}
