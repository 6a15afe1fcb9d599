/*
 * Keeps the ad cache topped up in the background through one process-wide instance.
 * ensureCacheAvailable compares the configured per-placement count with the store's unexpired
 * count and queues one placement ID per missing ad. A worker thread issues the first request, and
 * each onAdLoaded or onError callback drops finished entries and issues the next until the queue
 * is empty and workerRunning is cleared. Loaded ads are timestamped and saved in the store, from
 * which getAdFromCache hands them out one at a time.
 */
package com.zenrivio.admediation.strategies.FAN;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdError;
import com.zenrivio.admediation.AdServer;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

import java.util.ArrayList;

public class FANAdCacheManager implements AdServer.AdListener{

    private final String tag = getClass().getName();
    @SuppressLint("StaticFieldLeak")
    private static FANAdCacheManager instance = new FANAdCacheManager();
    private FANAdStore adStore;
    private ContextLocator contextLocator;
    private Context context;
    /**
     * One entry per ad still to fetch; the head is the request in flight.
     */
    private ArrayList<String> pendingRequests = new ArrayList<>();
    private boolean workerRunning = false;
    public boolean testWorkerThreadRunning;

    private FANAdCacheManager() {
    }

    public static FANAdCacheManager getFANAdCacheManager() {
        return instance;
    }

    /**
     * On successful Ad load, we will store the Ad in FANAdStore.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        ad.setAdCachedTime(System.currentTimeMillis());
        getFanAdStore().saveAd(ad.getPlacementId(),ad);
        if (Tracer.isLoggable(tag,3))
        {
            Tracer.d(tag +">>>>>", " >>>>> Saving Ad in the cache with pid: "+ad.getPlacementId());
        }
        // The head is the request that just completed, so removing index 0 advances the queue.
        if(pendingRequests.size() > 0) {
            pendingRequests.remove(0);
        }
        processRequest();
    }

    @Override
    public void onError(String placementId, AdError error) {

        // Every queued entry for the failed placement is dropped, so one error ends that
        // placement's fetches for this round instead of retrying each slot.
        while (pendingRequests.contains(placementId))
            pendingRequests.remove(placementId);

        if (Tracer.isLoggable(tag,3)) {
            Tracer.d(tag +">>>>>", ">>>> received error while caching ads with Pid: "+placementId);
        }
        processRequest();
    }


    public void ensureCacheAvailable(String placementID) {

        context = ConfigurationCoreBootstrapper.getApplicationContext();
        contextLocator = getContextLocator(context);
        adStore = getFanAdStore();

        int maxAdsAllowed = getNoOFADsCachedConfigValue(contextLocator, placementID);
        int availableAds = getAvailableCachedAds(adStore, placementID);

        // E.g. a limit of 3 with 1 cached queues 2 requests; if the count exceeds the limit,
        // requestsToAdd is negative and the loop queues nothing.
        if (availableAds == maxAdsAllowed) {
            return;
        }

        // A placement already queued is skipped until its pending fetches finish, so repeated
        // calls don't queue duplicates.
        if (pendingRequests.contains(placementID))
            return;

        int requestsToAdd = maxAdsAllowed - availableAds;

        for (int index = 0; index < requestsToAdd; index++)
            pendingRequests.add(placementID);


        // workerRunning is set before the thread starts, so a second quick call does not start
        // another worker.
        if(!workerRunning) {
            workerRunning = true;
            startWorkerThread();
        }
    }

    /**
     * Relies on the context saved by ensureCacheAvailable, so that call must come first. Each
     * request uses a new single-template server with template type 3 and this manager as listener;
     * an empty queue ends the worker.
     */
    public void processRequest(){
        if(pendingRequests.size() == 0){
            workerRunning = false;
            return;
        }
        FANAdServer fanAdServer = getFanAdServer(context);
        fanAdServer.setAdListener(this);
        fanAdServer.loadAd(pendingRequests.get(0), 3);
    }

    @NonNull
    public FANAdServer getFanAdServer(Context context) {
        return new FANAdServer(context);
    }

    /**
     * The thread only starts the first request; later ones are issued from the load callbacks.
     */
    public void startWorkerThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                workerRunning = true;
                processRequest();

            }
        }).start();
    }

    public int getAvailableCachedAds(FANAdStore adStore, String placemetID) {
        // The store counts against its expiration time minus a threshold, stricter than
        // getCacheAd, so ads close to expiry count as missing and get refetched.
        return adStore.getCachedAdsCount(placemetID);
    }

    public int getNoOFADsCachedConfigValue(ContextLocator contextLocator, String placemendID) {
        return contextLocator.retrieveFBAdCachingCount(placemendID);
    }

    @NonNull
    public FANAdStore getFanAdStore() {
        if (adStore == null) {
            adStore = new FANAdStore();
        }
        return adStore;
    }

    @NonNull
    public ContextLocator getContextLocator(Context context) {
        if (contextLocator == null) {
            contextLocator = new ContextLocator(context);
        }
        return contextLocator;
    }

    public Ad getAdFromCache(String placementID) {
        // The returned ad is removed from the store, so each cached ad is handed out once.
        return getFanAdStore().getCacheAd(placementID);
    }

    public void setBooleanForTest(){
        // Copies workerRunning into a public field that tests can read.
        testWorkerThreadRunning = workerRunning;
    }

    public void setDataForTest(){

    }
}
