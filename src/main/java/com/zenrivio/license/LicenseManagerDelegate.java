/*
 * Every query rereads ConfigManager with no caching, so answers follow stored changes.
 * getSubscriptionType parses the stored type and end time, currentMask picks the mask for that
 * type, featureBit finds the feature's position and hasBit tests it. Observer lists live in a
 * static map shared by all delegates over the same ConfigManager, so an observer registered
 * through one delegate hears notifyLicenseChanged from any other.
 */
package com.zenrivio.license;

import android.content.Context;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's {@link LicenseManager}. It answers from the subscription stored in {@link ConfigManager}
 * (set by server replies and partner provisioning; none until then): a trial or paid subscription
 * past its end time counts as free. Features are bits of the MSS masks of the configuration: the
 * bit of a feature is its place in the settings file's FEATURE_BITS list; a feature is visible when
 * its bit is in MSS_DISPLAY_ENUM and enabled when it is in the mask of the current subscription.
 * Observers are shared by all delegates of one application and told on the UI thread.
 */
public class LicenseManagerDelegate implements LicenseManager {

    /** The observers of each application, by its configuration. */
    private static final Map<ConfigManager, List<LicenseObserver>> sObserversByApp = new WeakHashMap<>();

    private final ConfigManager mConfig;

    private final List<LicenseObserver> mObservers;

    public LicenseManagerDelegate(Context context) {
        mConfig = ConfigManager.getInstance(context);
        // The map is locked so that two delegates created at once get the same list.
        synchronized (sObserversByApp) {
            List<LicenseObserver> observers = sObserversByApp.get(mConfig);
            if (observers == null) {
                observers = new ArrayList<>();
                sObserversByApp.put(mConfig, observers);
            }
            mObservers = observers;
        }
    }

    @Override
    public int getSubscriptionType() {
        int type;
        long end;
        try {
            // Missing values default to "0", and surrounding spaces are trimmed before parsing.
            type = Integer.parseInt(mConfig.getString("SUBSCRIPTION_TYPE", "0").trim());
            end = Long.parseLong(mConfig.getString("SUBSCRIPTION_END_TIME", "0").trim());
        } catch (NumberFormatException e) {
            // If either value fails to parse, the whole result is 0, the same as no subscription.
            return 0;
        }
        // Any type other than 0 or 2 whose end time is not later than now becomes 2. For example,
        // type 1 with an end an hour ago returns 2, and so does any such type whose end time is
        // unset, since that reads as 0.
        if (type != 0 && type != 2 && end <= System.currentTimeMillis()) {
            return 2;
        }
        return type;
    }

    private int currentMask() {
        // Types 3, 4, 5 and any unknown value all use the paid mask.
        switch (getSubscriptionType()) {
            case 0:
                return mConfig.getIntegerConfig(ConfigManager.Configuration.MSS_UNREGISTERED_ENUM);
            case 1:
                return mConfig.getIntegerConfig(ConfigManager.Configuration.MSS_TRIAL_ENUM);
            case 2:
                return mConfig.getIntegerConfig(ConfigManager.Configuration.MSS_FREE_ENUM);
            default:
                return mConfig.getIntegerConfig(ConfigManager.Configuration.MSS_PAID_ENUM);
        }
    }

    private int featureBit(String feature) {
        // Names are compared after trimming, so spaces after commas are fine. If a name repeats,
        // the first match wins, and -1 means the name is not listed.
        String[] names = mConfig.getString("FEATURE_BITS", "").split(",");
        for (int i = 0; i < names.length; i++) {
            if (names[i].trim().equals(feature)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasBit(int mask, int bit) {
        // Bits outside 0 to 31 are rejected first, since an int mask has only 32 bits and Java
        // wraps larger shifts. Example: the third listed name has bit 2; mask 5 (binary 101) has
        // it, mask 3 does not.
        return bit >= 0 && bit < 32 && (mask & (1 << bit)) != 0;
    }

    @Override
    public boolean isFeatureEnabled(String feature) {
        return hasBit(currentMask(), featureBit(feature));
    }

    @Override
    public boolean isFeatureVisible(String feature) {
        return hasBit(mConfig.getIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM), featureBit(feature));
    }

    @Override
    public boolean isFeaturePremium(String feature) {
        return isFeatureVisible(feature) && !isFeatureEnabled(feature);
    }

    @Override
    public void registerLicenseObserver(LicenseObserver observer) {
        synchronized (mObservers) {
            // Null, and an observer already in the list, are ignored, so one registration means
            // one callback per change.
            if (observer != null && !mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }
    }

    @Override
    public void unregisterLicenseObserver(LicenseObserver observer) {
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

    @Override
    public void notifyLicenseChanged() {
        final List<LicenseObserver> observers;
        // Copied under the lock so that callbacks run without holding it and may register or
        // unregister observers without upsetting the loop; later changes do not affect this
        // notification.
        synchronized (mObservers) {
            observers = new ArrayList<>(mObservers);
        }
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (LicenseObserver observer : observers) {
                    observer.onLicenseChanged();
                }
            }
        });
    }
}
