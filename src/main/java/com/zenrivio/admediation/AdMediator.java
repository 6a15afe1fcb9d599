/*
 * Runs one ad load at a time: it validates the request, checks configuration switches, picks an
 * offer for the placement and hands the load to a delegate. The offer "facebook" goes to a
 * Facebook Audience Network delegate, and any other offer goes to a direct ad server with a
 * prepared NativeAd. Delegates report back to this object as their AdListener. onAdLoaded and
 * onError clear the load flag, send analytics and forward the result to the client listener on the
 * UI thread. A main-looper timeout, posted only for direct offers, turns a slow load into
 * TIMEOUT_ERROR.
 */
package com.zenrivio.admediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.analytics.DirectAdAnalytics;
import com.zenrivio.admediation.analytics.FBAnalytics;
import com.zenrivio.admediation.analytics.PointproductAnalytics;
import com.zenrivio.admediation.analytics.TwoclickAdAnalytics;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.strategies.FAN.FANADMediator;
import com.zenrivio.admediation.strategies.directAD.DirectADServer;
import com.zenrivio.admediation.strategies.selection.layout.ConfigBasedSelection;
import com.zenrivio.admediation.strategies.selection.layout.LayoutSelection;
import com.zenrivio.admediation.strategies.selection.offer.OfferSelection;
import com.zenrivio.admediation.strategies.selection.offer.WeightedRandomOfferSelection;
import com.zenrivio.admediation.utils.Util;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.configurations.core.managers.McafeeConfigurationManager;
import com.zenrivio.android.configurations.core.managers.OnSynchCompletedListener;
import com.zenrivio.android.debug.Tracer;

import java.security.InvalidParameterException;

public class AdMediator implements AdServer,AdServer.AdListener {


    private static final String tag = AdMediator.class.getName();

    private Context context;
    private String placementId;
    private int adType;
    private AdListener adListener;
    /**
     * Raised only after a load passes every check and finds an offer. While it is false,
     * onAdLoaded drops results, so late answers after a timeout or an error never reach the
     * client.
     */
    private boolean loadInProgress = false;
    private long startTime;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Offer chosen for the current load. "facebook" routes to the FAN delegate, and any other
     * non-empty value routes to the direct server.
     */
    private String offerId;
    /**
     * Held as one instance so scheduleTimeout can remove a timeout still pending from an earlier
     * load before posting a new one.
     */
    Runnable timeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            onTimeout();
        }
    };
    private AdServer adServer;

    public AdMediator(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(final String placementId, final int adType) throws InvalidParameterException, UnsupportedOperationException, NullPointerException {

        // Loading starts once the configuration sync has completed


        ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().addOnsynchCompletedListener(new OnSynchCompletedListener() {
            @Override
            public void synchCompleted() {
                AdMediator.this.loadAd(placementId,adType,true);
            }
        });



    }

    @Override
    public void loadAd(String placementId, int adType, boolean isAutomate) throws InvalidParameterException, UnsupportedOperationException, NullPointerException
    {
        // Callback methods  are called on UI Thread

        if (placementId == null || placementId.isEmpty())
        {
            throw new InvalidParameterException("Invalid Ad Placement ID");
        }

        // Accepted types are 1, 2, 3 and 5. Type 5 is the two-click path, which has its own
        // configuration switch and its own analytics events.
        if (1 != adType && 2 != adType && 3 != adType && 5!=adType)
        {
            throw new InvalidParameterException("Unrecognized Ad Type");
        }

        // A second load while one is pending is refused, not queued. The flag is cleared by
        // onAdLoaded or onError, and a timeout that fires also reaches onError.
        if (loadInProgress == true)
        {
            throw new UnsupportedOperationException("AdMediator can only load one Ad at a time");
        }

        this.placementId = placementId;
        this.adType = adType;

        // The request event is sent before the gating checks, so a request is recorded even when
        // ads are switched off or no offer is found.
        startTime = System.currentTimeMillis();
        if (adType == 5) {
            sendTwoClickRequestAnalytics();
        } else {
            sendAdRequestAnalytics();
        }

        // Early exits go through showErrorOnUIThread, which posts this object's onError. The
        // client therefore still gets onError, and failure analytics are still sent.
        if (!isAdsAllow()) {
            showErrorOnUIThread(this.placementId, new AdError(AdError.NO_ADS_SHOW_CODE, AdError.NO_ADS_SHOW_ERROR.getErrorMessage()));
            return;
        }

        if (adType == 5 && !getMcafeeConfigurationManagerInstance().getBoolean("show_two_click_ads")) {
            showErrorOnUIThread(this.placementId, new AdError(AdError.TWO_CLICKADS_DISABLED_ERROR_CODE, AdError.TWO_CLICKADS_DISABLED.getErrorMessage()));
            return;
        }
        offerId = selectOffer();
        // TextUtils.isEmpty treats null and "" alike, so either one ends the load with
        // NO_OFFER_FOUND.
        if(TextUtils.isEmpty(offerId))
        {
            showErrorOnUIThread(this.placementId, new AdError(AdError.NO_OFFER_FOUND_CODE, AdError.NO_OFFER_FOUND_ERROR.getErrorMessage()));
            return;
        }
        // Raised before the delegate starts, because a delegate may answer at once and onAdLoaded
        // ignores results while the flag is false. If the FAN path finds no network, it calls
        // onError right away, which clears the flag again.
        loadInProgress = true;

        adServer = selectAdServer(isAutomate);

        // The configured timeout_period is passed to postDelayed, so it is read as milliseconds.
        scheduleTimeout(getOperationTimeout());

    }

    public long getOperationTimeout() {
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getLong("timeout_period");
    }

    public boolean isAdsAllow() {
        return getMcafeeConfigurationManagerInstance().getBoolean("show_ads");
    }

    public McafeeConfigurationManager getMcafeeConfigurationManagerInstance() {
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager();
    }

    public boolean isNetworkCheckSkip() {
        return getMcafeeConfigurationManagerInstance().getBoolean("skip_facebook_network_check");
    }

    @Override
    public void loadAd(Ad ad, boolean isAutomate) {
        String exception = "API Not Implemented";
        throw new UnsupportedOperationException(exception);
    }

    /**
     * Set the ad listener so client can receive call back upon the completion/error of an asynchronous ad operation
     *
     * @param adListener call back for ad operation status
     */
    @Override
    public void setAdListener(AdListener adListener) throws InvalidParameterException
    {


        if (adListener == null)
        {

            throw new InvalidParameterException("Ad Listener object cannot be null");

        }

        this.adListener = adListener;
    }

    /**
     * Reached from a delegate. If the flag is already false after a timeout or an error, the ad is
     * discarded with no analytics and no client call. A posted timeout is not removed here; when
     * it fires, it finds the flag false and does nothing.
     */
    @Override
    public void onAdLoaded(Ad ad)
    {

        if (loadInProgress == false) {
            return;
        }
        loadInProgress = false;


        // Clamped to zero if the wall clock moved back during the load. For example, a start of
        // 5000 and a now of 4800 give -200, which is reported as 0.
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime < 0) {
            loadTime = 0;
        }

        if (ad.getAdType() == 5) {
            sendTwoClickLoadedAnalytics((int) loadTime);
        } else {
            sendAdLoadedAnalytics(loadTime, ad);
        }
        notifyAdListernerOnUIThread(ad);
    }

    /**
     * Has no flag check, unlike onAdLoaded, so every error from a delegate, a gating check or the
     * timeout is recorded and forwarded. Failure analytics use the current load's placementId
     * field, not this argument.
     */
    @Override
    public void onError(String placementId, AdError adError)
    {


        loadInProgress = false;

        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime < 0) {
            loadTime = 0;
        }
        sendAdFailureAnalytics(String.valueOf(adError.getErrorType()), loadTime);
        notifyErrorListernerOnUIThread(placementId,adError);
    }

    /**
     * Only type 3 can be preloaded. loadInProgress is left untouched. The adServer field is
     * replaced by the FAN delegate, or by null when there is no network.
     */
    @Override
    public void preLoadAd(String placementId, int adType, boolean isAutomate) throws InvalidParameterException, UnsupportedOperationException, NullPointerException {

        if (placementId == null || placementId.isEmpty())
        {
            throw new InvalidParameterException("Invalid Ad Placement ID");
        }

        if (3 != adType)
        {
            throw new InvalidParameterException("Unrecognized Ad Type");
        }

        // The placement is swapped in only because preLoadFanServer reads the field. It is
        // restored afterwards so that a pending load keeps reporting under its own placement.
        String loadPlacementId = this.placementId;
        this.placementId = placementId;
        adServer=preLoadFanServer(isAutomate);
        this.placementId = loadPlacementId;
    }

    /**
     * Unlike loadFanAd, this attaches no listener, and a missing network is only logged, not
     * reported as an error.
     */
    private AdServer preLoadFanServer(boolean isAutomate) {

        if(isNetworkCheckSkip() || isNetworkAvailable())
        {
            AdServer fadServer = createAdServerDelegate(AdNetwork.Type.FAN);
            fadServer.preLoadAd(placementId, 3,isAutomate);
            return  fadServer;
        }
        else
        {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, "Preload skipped, no network for placement " + placementId);
            }
            return null;
        }



    }

    /**
     * Hands the client callback to UIThreadHandler. adListener is read only when the runnable
     * runs, so setAdListener must have been called by then.
     */
    public void notifyErrorListernerOnUIThread(final String placementId,final AdError adError)
    {

        UIThreadHandler.runOnUIThread(new Runnable()
        {
            @Override
            public void run() {
                adListener.onError(placementId,adError);
            }
        });
    }
    public void notifyAdListernerOnUIThread(final Ad ad)
    {

        UIThreadHandler.runOnUIThread(new Runnable()
        {
            @Override
            public void run() {
                adListener.onAdLoaded(ad);
            }
        });
    }
    /**
     * Removes any earlier timeout first. FAN offers get no timeout and end only through the
     * delegate's own callbacks.
     */
    private void scheduleTimeout(long operationTimeout)
    {
        createHandler().removeCallbacks(timeoutRunnable);
        if(offerId.equals("facebook"))
            return;
        createHandler().postDelayed(timeoutRunnable,operationTimeout);
    }

    /**
     * Acts only while a load is pending. It sends network-specific failure analytics and then goes
     * through onError, which also sends the general AD_FAILURE event, so one timeout yields two
     * failure events. The delegate is not cancelled; its late result is dropped by the flag.
     */
    public void onTimeout()
    {
        if (loadInProgress)
        {

            long loadTime = System.currentTimeMillis() - startTime;
            if(loadTime < 0) {
                loadTime = 0;
            }
            if(offerId.equals("facebook")){
                sendFacebookFailureAnalytics(String.valueOf(AdError.TIMEOUT_ERROR.getErrorType()),loadTime);
            }else {
                sendDirectAdFailureAnalytics(String.valueOf(AdError.TIMEOUT_ERROR.getErrorType()), loadTime);
            }

            showErrorOnUIThread(placementId, AdError.TIMEOUT_ERROR);
        }
    }

    /**
     * Routes errors through this object's onError rather than straight to the client, so the flag
     * is cleared and failure analytics are sent.
     */
    public void showErrorOnUIThread(final String placementId,final AdError error)
    {

        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                AdMediator.this.onError(placementId,error);
            }
        });
    }

    private AdServer selectAdServer(boolean isAutomate)
    {

        //Return the Ad server delegate responsible for loading the Ad.
        return  offerId.equals("facebook")?loadFanAd(isAutomate):loadDirectAd(isAutomate);

    }

    public boolean isNetworkAvailable() {
        return Util.isNetworkAvailable(context);
    }

    /**
     * Always asks the FAN delegate for type 3, whatever type the client requested. Without a
     * network, onError runs synchronously before loadAd returns. loadAd still calls
     * scheduleTimeout afterwards, which skips FAN offers.
     */
    private AdServer loadFanAd(boolean isAutomate)
    {
        if(isNetworkCheckSkip() || isNetworkAvailable())
        {
            AdServer fadServer = createAdServerDelegate(AdNetwork.Type.FAN);
            fadServer.setAdListener(this);
            fadServer.loadAd(placementId, 3,isAutomate);
            return  fadServer;
        }
        else {
            onError(placementId,AdError.NETWORK_ERROR);
            return null;
        }


    }

    /**
     * Builds the request from the current load: the DIRECT network, the chosen offer, the layout
     * selected for that offer, the requested type, and the views supported for this placement and
     * offer pair.
     */
    private AdServer loadDirectAd(boolean isAutomate)
    {

        NativeAd nativeAd = getNativeAd();
        nativeAd.setAdNetwork(AdNetwork.Type.DIRECT);
        nativeAd.setOfferID(offerId);
        nativeAd.setAdLayout(selectLayout());
        nativeAd.setAdType(adType);
        nativeAd.setAdSupportedView(getSupportedViews(placementId, offerId));

        AdServer directAdServer = createAdServerDelegate(AdNetwork.Type.DIRECT);
        directAdServer.setAdListener(this);
        directAdServer.loadAd(nativeAd,isAutomate);
        return  directAdServer;
    }

    @NonNull
    public NativeAd getNativeAd() {
        return new NativeAd(placementId);
    }

    /**
     * Any type other than FAN, NONE included, yields a direct ad server.
     */
    public AdServer createAdServerDelegate(AdNetwork.Type networkType)
    {
        if(networkType == AdNetwork.Type.FAN)
        {
            return new FANADMediator(context);
        }else {
            return new DirectADServer(context);
        }

    }


    public Handler createHandler(){
        return  handler;
    }





    public boolean isOperationInProgress()
    {
        return loadInProgress;
    }






    /**
     * Each call builds a fresh ContextLocator and a WeightedRandomOfferSelection over it. The
     * caller treats a null or empty result as "no offer".
     */
    private String selectOffer(){

        ContextLocator contextLocator = createAdContextInstance(context);
        OfferSelection offerSelection =createOfferSelectionImplementation(contextLocator);
        String selectedOffer = offerSelection.selectOfferByPlacementID(placementId);
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "Selected offer " + selectedOffer + " for placement " + placementId);
        }


        return selectedOffer;
    }
    /**
     * Relies on offerId having been set by selectOffer earlier in the same load.
     */
    private String selectLayout() {
        ContextLocator contextLocator = createAdContextInstance(context);
        LayoutSelection selection = createLayoutSelectionImplementation(contextLocator);
        String selectedLayout =  selection.selectLayoutByOfferID(offerId);
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "Selected layout " + selectedLayout + " for offer " + offerId);
        }

        return selectedLayout;
    }

    private String getSupportedViews(String placementId, String offerId) {
        ContextLocator contextLocator =  createAdContextInstance(context);
        String supportedViews = contextLocator.getOfferSupportedViewsByPlacement(placementId, offerId);
        return supportedViews;
    }

    public ContextLocator createAdContextInstance(Context context) {
        return new   ContextLocator(context);
    }

    public OfferSelection createOfferSelectionImplementation(ContextLocator contextLocator) {
        return  new WeightedRandomOfferSelection(contextLocator);
    }

    public LayoutSelection createLayoutSelectionImplementation(ContextLocator contextLocator) {
        return new ConfigBasedSelection(contextLocator);
    }

    private void sendTwoClickRequestAnalytics() {
        TwoclickAdAnalytics twoclickAdAnalytics = getTwoclickAdAnalytics(TwoclickAdAnalytics.TwoclickAdAnalyticsAction.TWOCLICK_POINTPRODUCT_AD_REQUEST);
        twoclickAdAnalytics.setPlacementId(placementId);
        twoclickAdAnalytics.sendEvent();
    }

    @NonNull
    public TwoclickAdAnalytics getTwoclickAdAnalytics(TwoclickAdAnalytics.TwoclickAdAnalyticsAction twoclickAdRequest) {
        return new TwoclickAdAnalytics(twoclickAdRequest);
    }

    private void sendTwoClickLoadedAnalytics(int loadTime) {

        TwoclickAdAnalytics twoclickAdAnalytics = getTwoclickAdAnalytics(TwoclickAdAnalytics.TwoclickAdAnalyticsAction.TWOCLICK_POINTPRODUCT_ON_AD_LOADED);
        twoclickAdAnalytics.setPlacementId(placementId);
        twoclickAdAnalytics.setResponseTime(loadTime);
        twoclickAdAnalytics.sendEvent();

    }

    public PointproductAnalytics createPPAnalyticsInstance(PointproductAnalytics.PointProductActions adRequest) {
        return new PointproductAnalytics(adRequest);
    }

    /**
     * The network type is fixed to Direct because this event is sent before the offer, and so the
     * network, is chosen.
     */
    private void sendAdRequestAnalytics() {
        PointproductAnalytics pointProductAnalytics = createPPAnalyticsInstance(PointproductAnalytics.PointProductActions.AD_REQUEST);
        pointProductAnalytics.setNetWorkType("Direct");
        pointProductAnalytics.setPlacementId(placementId);
        pointProductAnalytics.sendEvent();

    }

    /**
     * Direct ads add the offer and the layout. Any other network is recorded as Facebook with an
     * empty layout.
     */
    private void sendAdLoadedAnalytics(long loadTime, Ad ad) {
        PointproductAnalytics pointProductAnalytics = createPPAnalyticsInstance(PointproductAnalytics.PointProductActions.AD_ONLOADED);

        pointProductAnalytics.setPlacementId(placementId);
        pointProductAnalytics.setResponseTime(loadTime);

        if (ad.getAdNetwork()== AdNetwork.Type.DIRECT) {
            pointProductAnalytics.setNetWorkType("Direct");
            pointProductAnalytics.setOfferType(offerId);
            pointProductAnalytics.setLayoutType(ad.getAdLayout());
        } else {
            pointProductAnalytics.setNetWorkType("Facebook");
            pointProductAnalytics.setLayoutType("");
        }
        pointProductAnalytics.sendEvent();
        
    }
    private void sendAdFailureAnalytics(String errortype, long loadTime) {

        PointproductAnalytics  analyticsInstance = createPPAnalyticsInstance(PointproductAnalytics.PointProductActions.AD_FAILURE);
        analyticsInstance.setPlacementId(placementId);
        analyticsInstance.setResponseTime(loadTime);
        analyticsInstance.setErrorCode(errortype);
        analyticsInstance.sendEvent();
    }

    private void sendDirectAdFailureAnalytics(String errortype, long loadTime) {

        DirectAdAnalytics  analyticsInstance = getDirectAdAnalytics();
        analyticsInstance.setOffer(offerId);
        analyticsInstance.setErrorCode(errortype);
        analyticsInstance.setResponseTime(loadTime);
        analyticsInstance.setPlacementId(placementId);
        analyticsInstance.sendEvent();
    }


    @NonNull
    public DirectAdAnalytics getDirectAdAnalytics() {
        return new DirectAdAnalytics(DirectAdAnalytics.DirectAdAnalyticsAction.AD_FAILURE);
    }

    private void sendFacebookFailureAnalytics(String errortype, long loadTime) {

        FBAnalytics  analyticsInstance = new FBAnalytics(FBAnalytics.FBAnalyticsAction.ADS_FACEBOOK_FAILURE);
        analyticsInstance.setPlacementId(placementId);
        analyticsInstance.setErrorCode(errortype);
        analyticsInstance.setResponseTime(loadTime);
        analyticsInstance.sendEvent();
    }


}
