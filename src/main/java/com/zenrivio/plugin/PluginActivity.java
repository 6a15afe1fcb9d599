/*
 * Keeps a flag per activity instance, fixed at construction, saying whether overridden resources
 * may be shown. Subclasses pass it to the constructor, and code that checks it calls
 * isOverriddenResourcesSupported.
 */
package com.zenrivio.plugin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's AppCompat activities. The flag given by the subclass says whether its screens
 * may show overridden (replaced) resources; a subclass may decide it per screen by overriding
 * {@link #isOverriddenResourcesSupported()}.
 */
public class PluginActivity extends AppCompatActivity {

    private final boolean mOverriddenResourcesSupported;

    public PluginActivity(boolean overriddenResourcesSupported) {
        mOverriddenResourcesSupported = overriddenResourcesSupported;
    }

    public boolean isOverriddenResourcesSupported() {
        return mOverriddenResourcesSupported;
    }
}
