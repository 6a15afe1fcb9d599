package com.moengage.core.listeners;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): told when the
 * app goes to the background.
 */
public interface OnAppBackgroundListener {
    void goingToBackground();
}
