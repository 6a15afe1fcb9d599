/*
 * Holds one preload entry per placement ID in a HashMap. Saving under an ID that is already
 * present replaces its entry, getting an unknown ID returns null, and removing an unknown ID
 * changes nothing.
 */
package com.zenrivio.admediation.strategies.FAN;

import com.zenrivio.android.debug.Tracer;

import java.util.HashMap;
import java.util.Map;

public class FANPreLoadAdStore {

    private final String TAG = FANPreLoadAdStore.class.getSimpleName();
    private Map<String, FANPreLoadAdManager.PreLoadAdEntry> preLoadAds = new HashMap<>();

    public void savePreLoadAd (String placementId,FANPreLoadAdManager.PreLoadAdEntry preLoadAdEntry) {

        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, " placemnet id " + placementId + " ad ");

        preLoadAds.put(placementId, preLoadAdEntry);
    }

    public FANPreLoadAdManager.PreLoadAdEntry getPreLoadAd(String placementId) {
        return preLoadAds.get(placementId);
    }

    public void removePreLoadAd(String placementId) {
        preLoadAds.remove(placementId);
    }

}
