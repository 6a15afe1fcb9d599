/*
 * Event-bus action whose run, after the base action runs, hands itself to the application's
 * activation component for injection.
 */
package com.android.mcafee.activation.linkphonenumber

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated("This class is marked for deletion")
class LinkPhoneNumberAction(application: Application, event: Event) :
        AndroidActionASync(application, event) {
    /**
     * The application must implement ActivationComponentProvider, or this cast throws
     * ClassCastException.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
    }
}
