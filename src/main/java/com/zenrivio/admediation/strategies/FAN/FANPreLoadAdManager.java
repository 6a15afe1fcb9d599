/*
 * Keeps preload results for Facebook ads per placement ID and decides whether one is still fresh
 * enough to use. A single manager comes from a lazily created static instance. It lazily creates
 * one FANPreLoadAdStore that holds PreLoadAdEntry objects, each carrying an Ad, an AdError and a
 * timestamp. Save, get and remove all go through that store, and the freshness check compares an
 * entry's age with a configured interval.
 */
package com.zenrivio.admediation.strategies.FAN;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdError;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

public class FANPreLoadAdManager {

    private final String TAG = FANPreLoadAdManager.class.getSimpleName();

    private final String validIntervalKey;

    private static FANPreLoadAdManager instance;

    private FANPreLoadAdStore preLoadAdStore;

    public FANPreLoadAdManager() {
        validIntervalKey = "preload_ad_valid_interval";
    }

    /**
     * Creates the instance on the first call only, and later calls return that same object, so
     * callers that use this method share one store.
     */
    public static FANPreLoadAdManager getFanPreLoadAdManagerInstacne() {

        if (instance == null) {
            instance = new FANPreLoadAdManager();
        }

        return instance;

    }

    @NonNull
    public FANPreLoadAdStore getFANPreLoadAdStore() {

        if (preLoadAdStore == null) {
            preLoadAdStore = new FANPreLoadAdStore();
        }

        return preLoadAdStore;

    }

    class PreLoadAdEntry {

        Ad ad;
        AdError error;
        long timestamp;

        public Ad getAd() {
            return ad;
        }

        public void setAd(Ad ad) {
            this.ad = ad;
        }

        public AdError getError() {
            return error;
        }

        public void setError(AdError error) {
            this.error = error;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public PreLoadAdEntry getStorePreLoadAd(String placementId) {

        return getFANPreLoadAdStore().getPreLoadAd(placementId);

    }

    public void savePreLoadAd(String placementId, PreLoadAdEntry preLoadAdEntry) {

        getFANPreLoadAdStore().savePreLoadAd(placementId, preLoadAdEntry);

    }

    public void removePreLoadAd(String placementId) {

        getFANPreLoadAdStore().removePreLoadAd(placementId);

    }

    /**
     * Returns false when no entry is stored for the placement. Otherwise it returns true when the
     * entry's age in milliseconds is at most the configured interval: an entry saved 1,000 ms ago
     * with an interval of 1,500 gives true, and one saved 2,000 ms ago gives false. Stale entries
     * stay in the store.
     */
    public boolean isPreLoadAdCallWithinValidInterval(String placementId) {

        boolean withinVailInterval = false;

        PreLoadAdEntry preLoadAdEntry = getStorePreLoadAd(placementId);

        if (preLoadAdEntry != null) {

            long diffTime = System.currentTimeMillis() - preLoadAdEntry.getTimestamp();

            long validConfigVal = getConfigValue(validIntervalKey);

            if (diffTime <= validConfigVal) {
                withinVailInterval = true;
            }
        }

        if (!withinVailInterval && Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, " preload ad not available ");

        return withinVailInterval;

    }

    public long getConfigValue(String key) {
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getLong(key);
    }


}
