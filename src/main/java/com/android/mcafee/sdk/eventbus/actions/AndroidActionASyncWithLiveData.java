/*
 * Base for events bus actions whose event carries a LiveData bundle for results.
 */
package com.android.mcafee.sdk.eventbus.actions;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.mcafee.eventsbus.actions.android.AndroidActionASync;
import com.android.mcafee.eventsbus.events.android.EventWithLiveData;

/**
 * An events bus action for an {@link EventWithLiveData}: posts its results to the event's LiveData.
 */
public abstract class AndroidActionASyncWithLiveData extends AndroidActionASync {

    public AndroidActionASyncWithLiveData(@NonNull Application application,
                                          @NonNull EventWithLiveData event) {
        super(application, event);
    }

    /**
     * Results set on this LiveData reach the observers of the event's LiveData.
     */
    @NonNull
    public MutableLiveData<Bundle> getLiveData() {
        // The constructor accepts only an EventWithLiveData, and this cast relies on that.
        return ((EventWithLiveData) getEvent()).getLiveData();
    }
}
