/*
 * Keeps one instance per process and answers three questions about the floating assistant. Each
 * call asks the licence helpers or the system overlay setting again; nothing is cached here.
 */
package com.zenrivio.assistant;

import android.content.Context;
import android.provider.Settings;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.license.FeaturesUri;
import com.zenrivio.license.LicenseManagerDelegate;

/**
 * The floating assistant's state: whether the licence shows it and lets it run, and whether the
 * app may draw over other apps (which the floating window needs).
 */
public final class AssistantManager {

    private static AssistantManager sInstance;

    private final Context mContext;

    private AssistantManager(Context context) {
        // Only the application context is kept, so the single instance never holds on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads can't create two instances; the first caller's context is kept
     * and the contexts passed in later calls are ignored.
     */
    public static synchronized AssistantManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AssistantManager(context);
        }
        return sInstance;
    }

    public boolean isFeatureVisible() {
        // Visibility and enablement are two separate licence checks on the same feature key, read
        // from R.string.feature_assistant.
        return new FeaturesUri(mContext, mContext.getString(R.string.feature_assistant)).isVisible();
    }

    public boolean isFeatureEnabled() {
        return new LicenseManagerDelegate(mContext).isFeatureEnabled(mContext.getString(R.string.feature_assistant));
    }

    /** Whether the app may draw its floating window over other apps. */
    public boolean isPermissionEnabled() {
        return Settings.canDrawOverlays(mContext);
    }
}
