/*
 * The contract through which the framework names a module and drives its lifecycle callbacks.
 */
package com.zenrivio.android.component;

/**
 * A module that the framework creates from its configuration and starts with the app.
 */
public interface Component {

    String getName();

    void initialize();

    void reset();

    void onConfigurationChanged();

    void onLowMemory();
}
