package com.zenrivio.admediation.strategies.FAN;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.zenrivio.admediation.AdNetwork;
import com.zenrivio.admediation.AdServer;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.analytics.FBAnalytics;
import com.zenrivio.admediation.analytics.PointproductAnalytics;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.views.AdView;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

/**
 * Facebook Native Ad Strategy - Loads Ads from Facebook Server
 */

public class FANNativeAdTemplate implements NativeAdListener, AdServer {


    private static final String TAG = FANNativeAdTemplate.class.getName();

    private final Context context;
    private ContextLocator contextLocator;
    /**
     * Shared across all instances and never cleared; it holds the last ad that logged an
     * impression per placement so a repeated impression for the same ad object does not send a
     * second display event.
     */
    public static HashMap<String, Ad> mPlacementIdAndNativeADMap = new HashMap<>();
    private String placementId;
    private AdServer.AdListener adListener;
    private final String offerId;
    private boolean isCacheable;

    private NativeAd nativeAd;
    private String layoutType = "";
    private String supportedViewType = "";
    public boolean isMultipleRequest = false;
    private long requestStartTime;

    /*
     * Creates FANNativeAdTemplate object
     */
    public FANNativeAdTemplate(Context context) {
        offerId = "facebook";
        this.context = context;
    }

    public void setContextLocator(ContextLocator contextLocator) {
        this.contextLocator = contextLocator;
    }

    @Override
    public void loadAd(String placementId, int adType) {
        loadAd(placementId, adType, true);

    }

    /**
     * Loads the Facebook Ad.
     * The Ad load itself is posted onto the main looper.
     *<p>This API supports only the native Ad type (3)
     *
     * @param placementId The placement ID for the Ad request
     * @param adType      The type of Ad
     * @param isCacheable whether the Ad may be cached
     * @throws InvalidParameterException is thrown if the Ad type is not the native Ad type
     */
    @Override
    public void loadAd(String placementId, int adType, boolean isCacheable) throws InvalidParameterException, UnsupportedOperationException {
        if (adType != 3) {

            throw new InvalidParameterException("FANNativeAdTemplate strategy supports only the Native Ad type");
        }
        // A fresh ContextLocator is created on every load, replacing any one set through
        // setContextLocator, so the in-progress flag is read and written through this new
        // instance.
        contextLocator = createAdContext(this.context);
        this.isCacheable = isCacheable;
        // With the skip config true, the in-progress flag is neither checked nor set, so
        // concurrent loads are allowed and onAdLoaded/onError later clear a flag this load never
        // raised.
        if (!isMultipleAdRequestSkip()) {     //When multiple ad request skip is true then it should not check for operationInProgress
            if (isOperationInProgress()) {

                // Reports the rejection with code 3004 under the requested placement ID, so failure
                // analytics and the listener's onError both fire without touching the in-progress
                // flag or the state of the load that is still running.
                final String rejectedPlacementId = placementId;
                FBAnalytics rejectAnalytics = createFBAnalyticsSink(FBAnalytics.FBAnalyticsAction.ADS_FACEBOOK_FAILURE);
                rejectAnalytics.setPlacementId(rejectedPlacementId);
                rejectAnalytics.setErrorCode(String.valueOf(com.zenrivio.admediation.AdError.MULTIPLE_AD_REQUEST_CODE));
                rejectAnalytics.setResponseTime(0);
                rejectAnalytics.sendEvent();
                UIThreadHandler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onError(rejectedPlacementId, com.zenrivio.admediation.AdError.MULTIPLE_AD_REQUEST_ERROR);
                        }
                    }
                });
                return;
            }

            contextLocator.setFANLoadAdInProgress(true);
        }
        // placementId must be set before AdLoadRunnable is built, because the runnable resolves
        // its mapped ID in a field initializer at construction time, not when it runs.
        this.placementId = placementId;
        recordAdRequest();
        Runnable task = new AdLoadRunnable(this);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting rather than calling directly means loadAd returns before the SDK load starts,
        // even when already on the main thread.
        handler.post(task);     // Ensures that the Ad load is invoked on the main loop
    }

    /**
     * Loads the Facebook Ad for the placement of the given Ad object.
     *<p>This API supports only the Facebook Audience network
     *
     * @param ad          The Ad describing the placement and type to load
     * @param isCacheable whether the Ad may be cached
     * @throws InvalidParameterException is thrown if the Ad is null or not a Facebook Ad
     */
    @Override
    public void loadAd(com.zenrivio.admediation.Ad ad, boolean isCacheable) throws InvalidParameterException, UnsupportedOperationException {
        if (ad == null) {

            throw new InvalidParameterException("Invalid Ad object");
        }

        if (ad.getAdNetwork() != AdNetwork.Type.FAN) {
            throw new InvalidParameterException("FANNativeAdTemplate strategy supports only the Facebook Audience network");
        }

        // The isCacheable argument is not passed on; this delegates to the two-argument overload,
        // which always uses true.
        loadAd(ad.getPlacementId(), ad.getAdType());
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
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
        final com.zenrivio.admediation.AdError error = new com.zenrivio.admediation.AdError(adError.getErrorCode(), adError.getErrorMessage());
        // Elapsed milliseconds since recordAdRequest, clamped to zero in case the wall clock moved
        // backwards; the int cast truncates very large gaps.
        int diffTime = (int) (System.currentTimeMillis() - requestStartTime);
        diffTime = diffTime < 0 ? 0 : diffTime;
        sendFailureAnalytics(adError.getErrorCode(), diffTime);
        // Only a genuine load failure releases the in-progress flag; a rejected duplicate request
        // just resets its marker for the next call.
        if(!isMultipleRequest)
            contextLocator.setFANLoadAdInProgress(false);
        else
            isMultipleRequest = false;
        sendErrorCallbackOnUIThread(error);

    }

    /**
     * Error callback invoker
     * @param error the relevant errorCode
     */
    public void sendErrorCallbackOnUIThread(final com.zenrivio.admediation.AdError error){
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(placementId, error);
                }
            }
        });
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Wraps the SDK ad as the bundle of a new NativeAd; addSupportedViewType relies on
        // supportedViewType having been filled by createFacebookNativeAd during the load.
        nativeAd = new NativeAd(placementId);
        nativeAd.setAdNetwork(AdNetwork.Type.FAN);
        nativeAd.setAdBundle(ad);
        nativeAd.setIsAdLoaded(true);
        addSupportedViewType(nativeAd);
        // The flag is cleared before the success callback is queued, so the listener may start
        // another load from inside onAdLoaded.
        contextLocator.setFANLoadAdInProgress(false);

        sendSuccessCallbackOnUIThread(nativeAd);
        long diffTime = System.currentTimeMillis() - requestStartTime;
        diffTime = diffTime < 0 ? 0 : diffTime;
        sendAdLoadedAnalytics(diffTime);

    }

    /**
     * Success callback method invoker
     * @param nativeAd the loaded native Ad object
     */
    public void sendSuccessCallbackOnUIThread(final NativeAd nativeAd){
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(nativeAd);
                }
            }
        });
    }

    /**
     * Callback for the click action
     *
     * @param ad The Ad object
     */
    @Override
    public void onAdClicked(Ad ad) {
        // Uses a new ContextLocator rather than the field, so click counts go through storage
        // keyed by offerId "facebook".
        ContextLocator contextLocator = createAdContext(context);
        contextLocator.increment_offer_click_count(offerId);
        sendAdClickAnalytics(contextLocator);
    }



    /**
     * Callback for the AdImpression action
     *
     * @param ad The Ad object
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        // Reference comparison: an impression counts as new only when the stored object for this
        // placement is absent or a different Ad instance.
        if (   mPlacementIdAndNativeADMap.get(placementId) == null
                || mPlacementIdAndNativeADMap.get(placementId) != ad) {

            mPlacementIdAndNativeADMap.put(placementId, ad);
            sendAdDisplayEvent(contextLocator);

        }

    }

    /**
     * Sends the Ad display analytics event
     *
     * @param ctxLocItem contextLocator
     */
    public void sendAdDisplayEvent(ContextLocator ctxLocItem) {

        // Reads from nativeAd, so this assumes onAdLoaded has already run for this instance.
        PointproductAnalytics analyticsSink = getPointproductAnalytics();
        analyticsSink.setPlacementId(nativeAd.getPlacementId());
        analyticsSink.setLayoutType(nativeAd.getAdLayout());
        analyticsSink.setNetWorkType("Facebook");
        analyticsSink.setOfferType(nativeAd.getOfferID());
        analyticsSink.setViewType(getSupportedViewByOffer(nativeAd.getPlacementId(), nativeAd.getOfferID()));
        analyticsSink.setAdDisplayCount(ctxLocItem.getAdImpressionCount());
        analyticsSink.setOfferDisplayCount( ctxLocItem.getOfferImpressionCount(offerId));
        analyticsSink.sendEvent();

    }


    @NonNull
    public PointproductAnalytics getPointproductAnalytics() {
        return new PointproductAnalytics(PointproductAnalytics.PointProductActions.AD_DISPLAYED);
    }

    /**
     * Creates the Facebook native Ad for the mapped placement ID and starts loading it
     */

    class AdLoadRunnable implements Runnable {


        public final NativeAdListener listener;

        /**
         * Evaluated when the runnable is constructed in loadAd, using the contextLocator and
         * placementId current at that moment.
         */
        final String mappedPlacementId = contextLocator.getMappedIDForFBPlacement(context, placementId);

        public AdLoadRunnable(NativeAdListener listener) {
            this.listener = listener;
        }

        /**
         * Called when the runnable is dispatched through the Handler
         */
        @Override
        public void run() {

            final NativeAdBase mNativeAd = createFacebookNativeAd(context,mappedPlacementId);
            // The outer template is the listener, so SDK callbacks arrive on its onAdLoaded,
            // onError, onLoggingImpression and onAdClicked.
            mNativeAd.setAdListener(listener);

            mNativeAd.loadAd();

        }


    }

    public boolean isOperationInProgress() {
        return contextLocator.getFANLoadAdInProgress();
    }

    public NativeAdBase createFacebookNativeAd(Context context, String mappedPlacementId) {


        // Stores the looked-up view type in the field as a side effect; addSupportedViewType and
        // click analytics read it later.
        supportedViewType = getSupportedViewByOffer(placementId, "facebook");

        // "Notification View" selects a NativeBannerAd; any other value, including empty, selects
        // a full NativeAd. A null lookup result would throw here.
        if (supportedViewType.equalsIgnoreCase("Notification View"))
            return new NativeBannerAd(context, mappedPlacementId);
        else
            return new com.facebook.ads.NativeAd(context, mappedPlacementId);


    }

    /* To check if adview supported by fb -
     * By invoking this call if view is displayed by fb sdk then client side won't upload the image
    */
    public boolean addSupportedViewType(NativeAd nativeAd) {
        // Returns true when no supported view is configured, meaning the app renders the ad with
        // its own FAN single-ad templates.
        boolean isToAddViewType = false;   // default false, as view is not supported by fb to display

        // Passes placementId as the lookup key for retrieveLayoutBySupportedViews; the result may
        // be null when no "facebook" entry exists.
        layoutType = getLayoutFromSupportedView(placementId);

        nativeAd.setAdSupportedView(supportedViewType);
        nativeAd.setAdLayout(layoutType);
        nativeAd.setOfferID(offerId);

        if ((nativeAd.getAdSupportedView() == null) || (nativeAd.getAdSupportedView().isEmpty())) {
            nativeAd.addRecommendedViewType(AdView.Type.FAN_NATIVE_SINGLE_AD_TEMPLATE);//recommended for supported offer
            nativeAd.addRecommendedViewType(AdView.Type.FAN_CUSTOM_SINGLE_AD_TEMPLATE);//configured/recommended offer

            isToAddViewType = true; // Fb doesn't support view so client side will upload the image

        } else {

            addViewTypeByOffer(nativeAd);
        }

        return isToAddViewType;
    }

    /**
     * @param supportedView key passed to the layout lookup
     *
     * @return layout configured for the facebook offer, or null if there is none
     */
    public String getLayoutFromSupportedView(String supportedView) {

        Map<String, String> layoutBySupportedViewMap = createAdContextInstance(context).retrieveLayoutBySupportedViews(supportedView);

        if (layoutBySupportedViewMap.containsKey(offerId))
            return layoutBySupportedViewMap.get(offerId);

        return null;
    }

    /**
     * Adds the recommended view type matching the Ad's supported view
     *
     * @param nativeAd the Ad whose supported view is checked
     */
    private void addViewTypeByOffer(NativeAd nativeAd) {

        // Only the two listed view names add a recommended type; any other non-empty value adds
        // none. A null value never reaches here because addSupportedViewType checks it first.
        switch (nativeAd.getAdSupportedView()) {

            case "Notification View":
                nativeAd.addRecommendedViewType(AdView.Type.SUPPORTED_VIEW_TYPE_NOTIFICATION);
                break;
            case "fb_icon_view":
                nativeAd.addRecommendedViewType(AdView.Type.SUPPORTED_VIEW_TYPE_FB_ICON);
                break;
        }

    }

    /**
     * Instance of FBAnalytics
     *
     * @param fbAction fb Action
     *
     * @return FBAnalytics object
     */
    public FBAnalytics createFBAnalyticsSink(FBAnalytics.FBAnalyticsAction fbAction) {
        return new FBAnalytics(fbAction);
    }

    /**
     * Get the supported view supported by fb
     *
     * @param placementId placement id associated with the ad
     * @param offerId     offer id supported by fb
     *
     * @return supported view
     */
    public String getSupportedViewByOffer(String placementId, String offerId) {
        return createAdContextInstance(context).getOfferSupportedViewsByPlacement(placementId, offerId);
    }


    public ContextLocator createAdContextInstance(Context context) {
        return new ContextLocator(context);
    }

    /**
     * Instance of PointproductAnalytics
     *
     * @param pointProductActions which analytics event we require to send
     *
     * @return PointproductAnalytics instance
     */
    public PointproductAnalytics createPPAnalyticsSink(PointproductAnalytics.PointProductActions pointProductActions) {

        return new PointproductAnalytics(pointProductActions);
    }




        /**
         * TO check config to skip multiple ad request in progress
         * On true skip the check
         * On false check for multiple ad request in progress check
         *
         *
         * @return the configured value of the skip check
         */
        public boolean isMultipleAdRequestSkip() {

            // Read from configuration on every load, so a change takes effect on the next request.
            return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getBoolean("skip_multiple_ad_request_check");
        }

        /**
         * Creates a new ContextLocator
         * @param context the context to use
         * @return the ContextLocator instance
         */
        public ContextLocator createAdContext(Context context) {
            return new ContextLocator(context);
        }

    /*Analytics Method starts from here */
    private void recordAdRequest() {
        // Starts the clock used for response times in both success and failure analytics.
        requestStartTime = System.currentTimeMillis();
        FBAnalytics fbAnalytics = createFBAnalyticsSink(FBAnalytics.FBAnalyticsAction.ADS_FACEBOOK_REQUEST);
        fbAnalytics.setPlacementId(placementId);
        fbAnalytics.sendEvent();
    }

    //send fb failure analytics event
    private void sendFailureAnalytics(int errorCode, long responseTime) {
        FBAnalytics fbAnalytics = createFBAnalyticsSink(FBAnalytics.FBAnalyticsAction.ADS_FACEBOOK_FAILURE);
        fbAnalytics.setPlacementId(placementId);
        fbAnalytics.setErrorCode(String.valueOf(errorCode));
        fbAnalytics.setResponseTime(responseTime);
        fbAnalytics.sendEvent();
    }

    //send ad laod ad analytics event
    private void sendAdLoadedAnalytics(long diffTime) {
        FBAnalytics fbAnalytics = createFBAnalyticsSink(FBAnalytics.FBAnalyticsAction.ADS_FACEBOOK_ONADLOADED);
        fbAnalytics.setPlacementId(placementId);
        fbAnalytics.setResponseTime(diffTime);
        fbAnalytics.setNetwork("Facebook");
        fbAnalytics.sendEvent();
    }

    //send ad click analytics event
    private void sendAdClickAnalytics(ContextLocator contextLocator1) {
        PointproductAnalytics pointproductAnalytics = createPPAnalyticsSink(PointproductAnalytics.PointProductActions.AD_CLICKED);
        pointproductAnalytics.setPlacementId(placementId);
        pointproductAnalytics.setDisplayPosition(contextLocator1.getDisplayPosition(placementId));
        pointproductAnalytics.setLayoutType(layoutType);
        pointproductAnalytics.setNetWorkType("Facebook");
        // Offer type is always sent empty for clicks, unlike the display event, which sends the
        // ad's offer ID.
        pointproductAnalytics.setOfferType("");
        pointproductAnalytics.setViewType(supportedViewType);
        pointproductAnalytics.setOfferClickCount(contextLocator1.get_offer_current_click_count(offerId));
        pointproductAnalytics.setAdDisplayCount(contextLocator1.getAdImpressionCount());
        pointproductAnalytics.setOfferDisplayCount(contextLocator1.getOfferImpressionCount(offerId));
        pointproductAnalytics.setAdClickCount(contextLocator1.getAdClickCount());
        pointproductAnalytics.sendEvent();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }



    @Override
    public void preLoadAd(String placementId, int adType, boolean isCacheable) {

    }
}
