/*
 * Holds one MMSAppContext for the process, created with the application and returned by every
 * call.
 */
package com.zenrivio.app;

import android.app.Application;

/**
 * The application of the older modules: they reach the app's state through it.
 */
public abstract class BaseApplication extends Application {

    private final MMSAppContext mAppContext = new MMSAppContext();

    public MMSAppContext getMMSAppContext() {
        return mAppContext;
    }
}
