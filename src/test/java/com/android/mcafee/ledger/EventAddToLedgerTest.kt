/*
 * Checks that publishing EventAddToLedger records its state in the ledger. The state is read
 * through a separately built LedgerManagerImpl, so the event's handler and the reader must share
 * the ledger's storage.
 */
package com.android.mcafee.ledger

import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.ledger.common.LedgerStates.OnBoarding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventAddToLedgerTest {

    @Test
    fun publishedStateLandsInTheLedger() {
        val ledger = LedgerManagerImpl(RuntimeEnvironment.getApplication())

        EventAddToLedger(OnBoarding.WHATS_NEW_SCREEN_VIEWED).publish()

        // The handler may run off the test thread, so the ledger is polled every 10 ms for up to 5
        // s before the final assertion.
        val deadline = System.currentTimeMillis() + 5000
        while (!ledger.isStatePresent(OnBoarding.WHATS_NEW_SCREEN_VIEWED) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertTrue(ledger.isStatePresent(OnBoarding.WHATS_NEW_SCREEN_VIEWED))
    }
}
