/*
 * Holds the app's update request type, which only adds a public trigger string to the engine's
 * update request.
 */
package com.zenrivio.utils;

import com.zenrivio.sdk.vsm.manager.VSMUpdateManager;

/**
 * The app's detection-definition update requests.
 */
public final class UpdateUtils {
    private UpdateUtils() {
    }

    /** An update request with what started it ("UpdateManual", "UpdateSchedule", "UpdateInitial"). */
    public static class UpdateRequest extends VSMUpdateManager.VSMUpdateRequest {
        public String updateTrigger;
    }
}
