/*
 * NotificationManager.cancel calls onChanged only after removing something while not silent.
 */
package com.zenrivio.notificationtray;

/**
 * Told when the app's notifications change.
 */
public interface NotificationServiceListener {

    void onChanged();
}
