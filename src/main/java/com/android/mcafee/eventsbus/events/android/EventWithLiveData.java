/*
 * Carries a MutableLiveData owned by the publisher. The action runs on a bus thread, where
 * LiveData allows postValue but not setValue.
 */
package com.android.mcafee.eventsbus.events.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.mcafee.eventsbus.Event;

/**
 * An event whose action reports its results back to the publisher through the publisher's
 * LiveData (a Bundle per update).
 */
public class EventWithLiveData extends Event {

    private final MutableLiveData<Bundle> mLiveData;

    /**
     * The data map starts empty here, and the subclasses add their keys in init.
     */
    public EventWithLiveData(@NonNull MutableLiveData<Bundle> liveData) {
        mLiveData = liveData;
    }

    @NonNull
    public MutableLiveData<Bundle> getLiveData() {
        return mLiveData;
    }
}
