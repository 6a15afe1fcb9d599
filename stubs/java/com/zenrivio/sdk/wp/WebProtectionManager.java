package com.zenrivio.sdk.wp;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.AttributeSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the web protection SDK's manager (framework service "mfe.web.protection"), which
 * can't be had here: the URL checking engine is not rebuilt. This keeps what the app tells it
 * (on/off, which is remembered, the affiliate id and the listeners) and answers whether the app's
 * accessibility service is switched on from the system's settings. No URL is ever checked, so the
 * listeners are kept but never called.
 */
public class WebProtectionManager {

    public interface UrlCheckListener {
        void onUrlChecked(String url, int status, int contentType);
    }

    public interface GtiQueryListener {
        void onQueryFinish();
    }

    public interface BlockPageOpenAnywayClickListener {
        void onOpenAnywayButtonClick(String url);
    }

    private static final String PREFS = "wp_standin";
    private static final String KEY_ENABLED = "enabled";

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final List<Object> mListeners = new CopyOnWriteArrayList<>();
    private volatile String mAffId;

    public WebProtectionManager(Context context, AttributeSet attrs) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void enableWebProtection() {
        mPrefs.edit().putBoolean(KEY_ENABLED, true).apply();
    }

    public void disableWebProtection() {
        mPrefs.edit().putBoolean(KEY_ENABLED, false).apply();
    }

    public boolean isWebProtectionEnabled() {
        return mPrefs.getBoolean(KEY_ENABLED, false);
    }

    public void setAffId(String affId) {
        mAffId = affId;
    }

    public void registerUrlCheckListener(UrlCheckListener listener) {
        add(listener);
    }

    public void registerGtiQueryListener(GtiQueryListener listener) {
        add(listener);
    }

    public void registerBlockPageOpenAnywayClickListener(BlockPageOpenAnywayClickListener listener) {
        add(listener);
    }

    private void add(Object listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Whether one of this app's accessibility services is switched on in the system settings. */
    public boolean isAccessibilityServiceEnabled() {
        String enabled = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(mContext.getPackageName() + "/");
    }
}
