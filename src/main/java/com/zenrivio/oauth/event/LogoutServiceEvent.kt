/*
 * Puts the trigger under LogoutEvent.KEY_TRIGGER, the same key the logout event uses, and passes
 * the LiveData to EventWithLiveData for the reply.
 */
package com.zenrivio.oauth.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the logout service to sign the user out for [trigger]; the result comes back as a Bundle
 * in the LiveData.
 */
class LogoutServiceEvent(liveData: MutableLiveData<Bundle>, val trigger: LogoutTrigger) : EventWithLiveData(liveData) {
    init {
        data[LogoutEvent.KEY_TRIGGER] = trigger
    }
}
