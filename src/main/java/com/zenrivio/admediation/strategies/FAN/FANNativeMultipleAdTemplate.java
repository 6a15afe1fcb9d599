package com.zenrivio.admediation.strategies.FAN;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdNetwork;
import com.zenrivio.admediation.AdServer;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.views.AdView;
import com.zenrivio.android.concurrent.UIThreadHandler;

import java.security.InvalidParameterException;

/**
 * Facebook Native Ad Template - Loads Ads from Facebook Server
 */
public class FANNativeMultipleAdTemplate implements NativeAdsManager.Listener, AdServer {

    private final Context context;
    private String placementId;
    private AdServer.AdListener adListener;
    private NativeAdsManager adLoader;
    private boolean operationInProgress = false;
    /**
     * Static, so it is shared by all instances and reflects the count from the most recent manager
     * creation.
     */
    private static int adsMaxCount;


    /**
     * Creates FANNativeMultipleAdTemplate object
     */
    public FANNativeMultipleAdTemplate(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(String placementId, int adType) {
        loadAd(placementId, adType, true);
    }


    /**
     * Loads multiple Facebook Ads.
     * The Ad load itself is posted onto the main looper.
     *<p>This API supports only the native Ad type (3)
     *
     * @param placementId The placement ID for the Ad request
     * @param adType      The type of Ad
     * @param isCacheable whether the Ads may be cached
     * @throws InvalidParameterException     is thrown if the Ad type is not the native Ad type
     * @throws UnsupportedOperationException is thrown if a request is still in progress on
     *                                       the same object
     */
    @Override
    public void loadAd(String placementId, int adType, boolean isCacheable) {
        if (adType != 3) {
            throw new InvalidParameterException("FANNativeMultipleAdTemplate strategy supports only the Native Ad type");
        }

        // Unlike the single-ad template, a second call throws instead of reporting an error
        // through the listener.
        if (operationInProgress) {

            throw new UnsupportedOperationException("FANNativeMultipleAdTemplate supports only one operation at a time");
        }
        this.placementId = placementId;
        String mappedIDString = createAdContext(context).getMappedIDForFBPlacement(context, placementId);
        adLoader = createFacebookNativeAdsManager(context, mappedIDString);

        adLoader.setListener(this);
        Runnable task = new Runnable() {
            @Override
            public void run() {

                // MediaCacheFlag.ALL asks the SDK to pre-cache all media for the ads before
                // onAdsLoaded.
                adLoader.loadAds(NativeAdBase.MediaCacheFlag.ALL);
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(task);     // Ensures that the Ad load is invoked on the main loop

        // Set after posting the task; this is safe only because the post never runs the task
        // synchronously, so the flag is raised before any callback.
        operationInProgress = true;
    }

    /**
     * Not supported by this template.
     *
     * @param ad          The Ad object
     * @param isCacheable whether the Ads may be cached
     * @throws UnsupportedOperationException always
     */
    @Override
    public void loadAd(Ad ad, boolean isCacheable) {
        throw new UnsupportedOperationException("API Not Implemented");
    }

    /**
     * Sets the Ad Listener to track the event callback's
     *
     * @param listener The Ad Listener interface.
     */
    @Override
    public void setAdListener(AdServer.AdListener listener) {
        this.adListener = listener;
    }


    @Override
    public void onAdsLoaded() {
        NativeAd nativeAd = new NativeAd(placementId);

        nativeAd.setAdNetwork(AdNetwork.Type.FAN);
        nativeAd.setAdBundle(adLoader);
        nativeAd.setIsAdLoaded(true);
        addMultipleViewTypes(nativeAd);

        operationInProgress = false;
        executeOnUIThread(nativeAd);
    }


    public void executeOnUIThread(final NativeAd ad) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // No null check on adListener: a load started without setAdListener fails here on
                // the UI thread.
                adListener.onAdLoaded(ad);
            }
        });
    }


    @Override
    public void onAdError(final AdError adError) {
        com.zenrivio.admediation.AdError error = new com.zenrivio.admediation.AdError(adError.getErrorCode(), adError.getErrorMessage());

        operationInProgress = false;
        executeOnErrorOnUIThread(error);

    }

    public void executeOnErrorOnUIThread(final com.zenrivio.admediation.AdError error){
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                adListener.onError(placementId, error);
            }
        });
    }


    public boolean isOperationInProgress() {


        return operationInProgress;

    }

    private void addMultipleViewTypes(NativeAd nativeAd) {

        nativeAd.addRecommendedViewType(AdView.Type.FAN_NATIVE_AD_SCROLL_TEMPLATE);
        nativeAd.addRecommendedViewType(AdView.Type.FAN_CUSTOM_MULTIPLE_AD_TEMPLATE);
    }

    /**
     * Instance of FB NativeAdsManager
     *
     * @param context     context for the manager
     * @param placementId mapped Facebook placement ID
     *
     * @return fb native ads manager instance, requesting the configured maximum count of Ads
     */
    public NativeAdsManager createFacebookNativeAdsManager(Context context, String placementId) {

        // Negative configured counts are clamped to 0 before being passed as the number of ads to
        // request.
        adsMaxCount = (int) createAdContext(this.context).getFBAdsMaxCount();

        if (adsMaxCount < 0)
            adsMaxCount = 0;

        return new NativeAdsManager(context, placementId, adsMaxCount);
    }

    public ContextLocator createAdContext(Context context) {

        return new ContextLocator(context);

    }



    @Override
    public void preLoadAd(String placementId, int adType, boolean isCacheable) {

    }
}
