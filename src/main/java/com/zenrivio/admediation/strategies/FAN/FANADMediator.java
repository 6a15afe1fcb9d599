/*
 * Mediates ad loads for a placement among three sources: a preload store entry, a fresh request
 * through a lazily built delegate ad server, and an in-memory cache kept filled by the shared
 * cache manager. Each load first checks the preload store; otherwise it sends the request,
 * registers itself as the delegate's listener and arms a main-looper timeout. The outcome arrives
 * through onAdLoaded, onError or onTimeout, and each branches on preloadMode: in preload mode it
 * is stored as a preload entry, otherwise it goes to the listener. The cache is the fallback on
 * timeouts and non-network errors, and a successful direct load triggers a cache top-up.
 */
package com.zenrivio.admediation.strategies.FAN;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdError;
import com.zenrivio.admediation.AdServer;
import com.zenrivio.admediation.utils.Util;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

public class FANADMediator implements AdServer, AdServer.AdListener {

    private final String tag = FANADMediator.class.getSimpleName();
    private Context context;
    /**
     * One flag per instance, so whichever of loadAd or preLoadAd ran last decides whether the next
     * result is stored as a preload entry or passed to the listener.
     */
    private boolean preloadMode = false;
    private AdListener listener;
    private AdServer adServerDelegate;
    /**
     * Holds the process-wide singleton, so every mediator reads from and refills the same cache.
     */
    private FANAdCacheManager cacheManager;

    public FANADMediator(Context context) {
        this.context = context;
        adServerDelegate = createAdServerDelegate();
        cacheManager = getFanAdCacheManager();
    }

    @NonNull
    public FANAdCacheManager getFanAdCacheManager() {
        if (cacheManager == null) {
            cacheManager = FANAdCacheManager.getFANAdCacheManager();
        }
        return cacheManager;
    }

    /**
     * Only this mediator's latest timer is kept; onAdLoaded and onError cancel it through this
     * reference.
     */
    private TimeoutTask timeoutTask;
    /**
     * Static, so one handler is created once and shared by every mediator instance; removing
     * callbacks targets only this instance's latest task.
     */
    static Handler timeoutHandler;


    /**
     * @see AdServer#loadAd(String, int) loadAd(String, int)
     */
    @Override
    public void loadAd(String placementID, int templateType) {

        // Cleared first so a result from this request, or from the preload path below, is
        // delivered to the listener rather than stored.
        preloadMode = false;

        // A preload entry still inside its valid interval is served instead of a network request,
        // and no timer is armed on that path.
        if (isPreLoadAdAvailable(placementID)) {
            processPreloadedAd(context, placementID);
            return;
        }

        // The local variable shadows the field, but createAdServerDelegate returns the same lazily
        // built instance, so repeated loads reuse one delegate.
        AdServer adServerDelegate = createAdServerDelegate();
        if (adServerDelegate != null) {
            adServerDelegate.loadAd(placementID, templateType);
            adServerDelegate.setAdListener(this);
        }
        // onAdLoaded and onError cancel this timer; if it fires first, onTimeout answers the
        // request.
        initiateTimer(getOperationTimeout(), placementID);

    }

    /**
     * @see AdServer#loadAd(String, int, boolean) loadAd(String, int, boolean)
     */
    @Override
    public void loadAd(String placementID, int templateType, boolean showDebug) {

        preloadMode = false;

        // Same flow as loadAd(String, int), with showDebug passed through to the delegate.
        if (isPreLoadAdAvailable(placementID)) {
            processPreloadedAd(context, placementID);
            return;
        }

        AdServer adServerDelegate = createAdServerDelegate();
        if (adServerDelegate != null) {
            adServerDelegate.loadAd(placementID, templateType, showDebug);
            adServerDelegate.setAdListener(this);
        }
        initiateTimer(getOperationTimeout(), placementID);
    }

    /**
     * @see AdServer#loadAd(Ad, boolean) loadAd(Ad, boolean)
     */
    @Override
    public void loadAd(Ad ad, boolean showDebug) {

        preloadMode = false;

        // The Ad's placement ID is used for the preload check, the delegate request and the timer.
        if (isPreLoadAdAvailable(ad.getPlacementId())) {
            processPreloadedAd(context, ad.getPlacementId());
            return;
        }

        AdServer adServerDelegate = createAdServerDelegate();

        if (adServerDelegate != null) {
            adServerDelegate.loadAd(ad, showDebug);
            adServerDelegate.setAdListener(this);
        }

        initiateTimer(getOperationTimeout(), ad.getPlacementId());

    }


    /**
     * This method processes the Preloaded Ad
     */
    public void processPreloadedAd(Context context, String placementID) {
        // Without network the preload entry is not served; NETWORK_ERROR goes through onError,
        // which, with preloadMode false, passes it to the listener without a cache lookup.
        if (!Util.isNetworkAvailable(context)) {
            onError(placementID, AdError.NETWORK_ERROR);
        } else {
            retrievePreLoadAd(placementID);
        }
    }

    /**
     * This function determines the availability of PreLoaded Ad and eligibility for further preLoadAd calls.
     * @param placementID The Placement ID of the Ad.
     * @return The boolean value true or false on the basis of preload ad Availability
     */
    public boolean isPreLoadAdAvailable(String placementID) {
        return FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().isPreLoadAdCallWithinValidInterval(placementID);
    }

    /**
     * This method retrives preLoadAd
     *
     * @param placementID The Placement ID of the Ad.
     */
    public void retrievePreLoadAd(String placementID) {
        // The entry is removed on every path below, so a preload result is served at most once.
        FANPreLoadAdManager.PreLoadAdEntry preloadAdEntry = FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().getStorePreLoadAd(placementID);
        Ad ad = preloadAdEntry.getAd();

        if (ad != null) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, " preload ad fetching from preload store ");
            }
            onAdLoaded(ad);
        } else if (preloadAdEntry.getError() != null) {
            if (preloadAdEntry.getError().getErrorType() == AdError.NETWORK_ERROR.getErrorType()) {
                ad = getFanAdCacheManager().getAdFromCache(placementID);

                if (ad != null) {
                    onAdLoaded(ad);
                    FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().removePreLoadAd(placementID);
                    return;
                }
            }

            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, " preload ad error fetching from preload store ");
            }
            // Other stored errors, and network errors with an empty cache, go through onError,
            // which tries the cache again for non-network errors before reporting.
            onError(placementID, preloadAdEntry.getError());
        }

        FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().removePreLoadAd(placementID);
    }

    /**
     * Runs on the main looper when the configured delay elapses without a result for the latest
     * request. In preload mode the timeout is saved as the preload entry's error through onError.
     */
    public void onTimeout(String placementId) {
        AdServer adServerDelegate = createAdServerDelegate();

        if (preloadMode) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag + ">>>>>", "Timeout occured while loading preload Ad. Saving timeout error in Preload");
            }
            onError(placementId, AdError.TIMEOUT_ERROR);
            return;
        }

        // Detaching from the delegate means a late result of the abandoned request is not
        // delivered here after the listener already got an answer.
        adServerDelegate.setAdListener(null);

        // A cached ad, if any, is returned as a success instead of TIMEOUT_ERROR.
        Ad ad = getFanAdCacheManager().getAdFromCache(placementId);
        if (ad == null) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag + ">>>>>", "Timeout occurred while loading ad. Returning Error as No Cached Ads available");
            }

            if (listener != null) {
                listener.onError(placementId, AdError.TIMEOUT_ERROR);
            }
            return;
        }

        if (listener != null) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag + ">>>>>", "Timeout occurred while loading ad. Returning Ads from Cache");
            }

            listener.onAdLoaded(ad);
        }

    }


    public Handler createHandler(String placementId) {
        // A main-looper handler is created on the first call and reused afterwards;
        // the placementId parameter is unused.
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper());
        }
        return timeoutHandler;
    }

    /**
     * The timeout goes to postDelayed, so the configured value is in milliseconds.
     */
    public void initiateTimer(long timeout, String placementId) {
        createHandler(placementId).postDelayed(getRunnableTask(placementId), timeout);
    }

    @NonNull
    public TimeoutTask getRunnableTask(String placementId) {
        // Cancels this mediator's pending timer before tracking the new task, so onAdLoaded or
        // onError can cancel the current one.
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        timeoutTask = getRunnableTask();
        timeoutTask.setPlacementId(placementId);
        return timeoutTask;
    }

    @NonNull
    public TimeoutTask getRunnableTask() {
        // Each call creates a new task; its placement ID stays empty until set.
        return new TimeoutTask();
    }

    /**
     * An inner class, so run can call this mediator's onTimeout with the placement captured when
     * the timer was armed.
     */
    class TimeoutTask implements Runnable {
        String placementId = "";

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        @Override
        public void run() {
            onTimeout(placementId);
        }
    }

    public long getOperationTimeout() {
        // Read from the timeout_period configuration on every load, so a changed value applies to
        // the next request.
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getLong("timeout_period");
    }

    /**
     * Built once with server type 0, which FANAdServer maps to the single-ad template; later calls
     * return the same instance.
     */
    public AdServer createAdServerDelegate() {
        if (adServerDelegate == null) {
            adServerDelegate = new FANAdServer(context, 0);
        }
        return adServerDelegate;
    }

    /**
     * @see AdServer#setAdListener(AdListener) setAdListener()
     */
    @Override
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Event listener callback for the Ad service.
     * @param ad The loaded {@link Ad Ad}
     */
    @Override
    public void onAdLoaded(Ad ad) {

        cacheManager = getFanAdCacheManager();
        // Cancelling the pending task keeps onTimeout from answering this request a second time.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        if (preloadMode) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, " preload ad storing in to  preload store  placement Id: " + ad.getPlacementId());
                Tracer.d(tag + ">>>>>", "Ad Receved for Preload. SAvin AD in Preload");
            }
            // Preload results are stored and not passed to the listener; a later loadAd serves
            // them.
            storePreLoadAd(ad);
            return;
        }

        if (listener != null) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag + ">>>>>", "Returning Ad received from Facebook. No Cache, No Preload. Direct Ad from facebook");
            }

            listener.onAdLoaded(ad);
        }

        // After an ad is delivered, the cache is topped up for this placement so later errors and
        // timeouts have a fallback.
        cacheManager.ensureCacheAvailable(ad.getPlacementId());
    }

    /**
     * This method preload Ad's.
     *
     * @param placementID The Facebook Placement ID of the Ad.
     * @param templateId  The Template ID used to render the Ad.
     */
    @Override
    public void preLoadAd(String placementID, int templateId, boolean showDebug) {

        // Set before the request so its result or timeout is stored in the preload store rather
        // than delivered to the listener.
        preloadMode = true;
        AdServer adServerDelegate = createAdServerDelegate();
        if (adServerDelegate != null) {
            adServerDelegate.loadAd(placementID, templateId, showDebug);
            adServerDelegate.setAdListener(this);
        }

        initiateTimer(getOperationTimeout(), placementID);
    }

    /**
     * @param placementID Id of the placement
     * @param error the error object.
     */
    @Override
    public void onError(String placementID, AdError error) {

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }

        if (preloadMode) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, " preload  aderror   storing in to  preload store  placement Id: " + placementID);
            }

            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag + ">>>>>", "Error received for Preload Ad request. Saving error in Preload Ad");
            }
            storePreLoadAdError(placementID, error);
            return;
        }


        // A network error goes straight to the listener without a cache lookup.
        if (error.getErrorType() == AdError.NETWORK_ERROR.getErrorType()) {
            if (listener != null) {
                if (Tracer.isLoggable(tag, 3)) {
                    Tracer.d(tag + ">>>>>", "No Network available, So returning error");
                }

                listener.onError(placementID, error);
            }
            return;
        }

        // For any other error a cached ad, when present, is delivered as a success in place of the
        // error.
        Ad ad = getFanAdCacheManager().getAdFromCache(placementID);

        if (ad == null) {
            if (listener != null) {
                if (Tracer.isLoggable(tag, 3)) {
                    Tracer.d(tag + ">>>>>", "No Cached Ad Available in cache, so returning Error");
                }
                listener.onError(placementID, error);
            }
        } else {
            if (listener != null) {
                if (Tracer.isLoggable(tag, 3)) {
                    Tracer.d(tag + ">>>>>", "Picked an Ad from cache");
                }

                listener.onAdLoaded(ad);
            }
        }
    }


    /**
     * An entry holds either an ad or an error, with the current time as its timestamp;
     * retrievePreLoadAd checks the ad first.
     */
    public void storePreLoadAd(Ad ad) {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag + ">>>>>", "Preload: Storing Ad for Preload");
        }

        FANPreLoadAdManager.PreLoadAdEntry entry = FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().new PreLoadAdEntry();
        entry.setAd(ad);
        entry.setError(null);
        entry.setTimestamp(System.currentTimeMillis());
        FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().savePreLoadAd(ad.getPlacementId(), entry);
    }

    /**
     * Keyed by the given placement ID because there is no ad to read it from.
     */
    public void storePreLoadAdError(String placementId, AdError error) {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag + ">>>>>", "Preload: Storing Error for Preload");
        }

        FANPreLoadAdManager.PreLoadAdEntry entry = FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().new PreLoadAdEntry();
        entry.setAd(null);
        entry.setError(error);
        entry.setTimestamp(System.currentTimeMillis());
        FANPreLoadAdManager.getFanPreLoadAdManagerInstacne().savePreLoadAd(placementId, entry);
    }
}
