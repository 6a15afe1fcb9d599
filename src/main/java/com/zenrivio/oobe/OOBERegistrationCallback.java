package com.zenrivio.oobe;

/**
 * Callback interface that defines lifecycle calls when putting up a progress
 * dialog and getting a result from the progress dialog
 */
public interface OOBERegistrationCallback {
    /**
     * May be called on a background thread, not the UI thread.
     */
    public void onOOBERegistrationStarted();
    public void onOOBERegistrationCompleted(BackgroundRegistrationError.ResultCode code);
}
