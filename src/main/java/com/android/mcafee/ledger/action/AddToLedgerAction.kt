/*
 * Events bus action that copies one state name from its event into the ledger.
 */
package com.android.mcafee.ledger.action

import android.app.Application
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager

/**
 * On EventAddToLedger: adds the event's state to the ledger.
 */
class AddToLedgerAction(
    application: Application,
    event: Event,
    private val ledgerManager: LedgerManager
) : AndroidActionASync(application, event) {

    override fun run() {
        // The base run comes first; a missing or non-String state then adds nothing.
        super.run()
        (event.data[EventAddToLedger.KEY_STATE] as? String)?.let { ledgerManager.addState(it) }
    }
}
