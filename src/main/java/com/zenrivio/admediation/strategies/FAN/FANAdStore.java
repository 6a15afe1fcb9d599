package com.zenrivio.admediation.strategies.FAN;

import com.zenrivio.admediation.Ad;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  this class Stores the FB Ads.
 *  And provides methods to save FB Ads.
 *  This class also returns the cached FB Ads when it is requested.
 */
public class FANAdStore {
    private final String tag = FANAdStore.class.getSimpleName();
    private final String thresholdConfigKey = "ads_expiration_threshold";
    private final String expirationTimeConfigKey = "fb_ad_expiration_time";

    /**
     * Placement ID maps to cached ads in insertion order, oldest first.
     */
    private Map<String, ArrayList<Ad>> adsByPlacement = new HashMap<>();

    protected FANAdStore() {
    }


    /** This method provides a Cached FB Ad.
     * @return {@link Ad#Ad Ad} object.
     */
    public Ad getCacheAd(String placementID) {

        ArrayList<Ad> adList = adsByPlacement.get(placementID);

        if (adList != null) {
            final long expirationTime = getConfigValue(expirationTimeConfigKey);
            removeExpiredAds(adList, expirationTime);

            if (!adList.isEmpty()) {
                Ad ad = adList.get(0);
                adList.remove(ad);
                return ad;
            }
        }
        return null;
    }

    /**
     * This Method Stores the FB Ads.
     * @param ad {@link Ad#Ad Ad} needs to be saved.
     */
    public void saveAd(String placementID, Ad ad) {

        if (Tracer.isLoggable(tag, 3))
            Tracer.d(tag, " placemnet id " + placementID + " ad ");
        ArrayList<Ad> ads = adsByPlacement.get(placementID);

        if (ads == null)
            ads = new ArrayList<>();

        final long expirationTime = getConfigValue(expirationTimeConfigKey);
        // Expired ads are pruned before each insert, which keeps the list from growing with stale
        // entries.
        removeExpiredAds(ads, expirationTime);
        ads.add(ad);
        adsByPlacement.put(placementID, ads);
    }

    /**
     * Checks and removes expired Ads from store.
     * @param ads List of ads present in the store.
     * @param expirationTime The time after which the Ad is inactive.
     */
    private void removeExpiredAds(ArrayList<Ad> ads, long expirationTime) {

        for (int i = 0; i < ads.size(); i++) {

            // An ad expires when its age reaches expirationTime ms. Example: cached at 1000 with
            // expiration 500, it is removed at 1500.
            if((System.currentTimeMillis() - ads.get(i).getAdCachedTime()) >= expirationTime)
            {
                ads.remove(ads.get(i));
                // Steps back so the element shifted into slot i is checked next.
                i--;
            }
        }

    }

    /** Method retrieves the number of ads present
     * for a specific PlacementID in store.
     * @param placementId string
     * @return count int
     */
    public int getCachedAdsCount(String placementId) {
        if (placementId != null && adsByPlacement.get(placementId) != null) {
            ArrayList<Ad> result = new ArrayList<>();
            // Works on a copy so the counting does not remove ads from the store.
            result.addAll(adsByPlacement.get(placementId));
            // Counts against a shorter window, the expiration minus a threshold, so ads close to
            // expiring are not counted and trigger a refill early. Example: 3600000 − 600000 gives
            // 3000000 ms.
            final long expirationThreshold = getConfigValue(expirationTimeConfigKey) - getConfigValue(thresholdConfigKey);
            removeExpiredAds(result, expirationThreshold);
            if (Tracer.isLoggable(tag, 3))
                Tracer.d(tag, "cached ads count  " + result.size());
            return result.size();
        }

        return 0;
    }

    public long getConfigValue(String config){
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getLong(config);
    }
}
