/*
 * Register with LocaleChangedManager.addObserver; called on the main thread.
 */
package com.zenrivio.utils;

/**
 * Hears that the user changed the device language.
 */
public interface LocaleChangedObserver {

    void onLocaleChanged();
}
