/*
 * Loads a direct-network ad for one Ad request. loadAd validates the request, keeps its fields in
 * instance state and sends a request analytics event, then loadOfferData decides whether to
 * refresh the offer index and whether to read the offer from app storage or download it. Disk
 * reads run in JsonReaderAsyncTask, and downloads report back through the FileObserver methods
 * onFileLoaded and onError. Success ends in onAdLoaded, which builds the final NativeAd for the
 * listener; failures end in onError, which logs failure analytics and notifies the listener on the
 * UI thread. Request fields are shared, so a second loadAd on the same instance changes what
 * pending callbacks report.
 */
package com.zenrivio.admediation.strategies.directAD;

import android.content.Context;
import android.os.AsyncTask;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdError;
import com.zenrivio.admediation.AdNetwork;
import com.zenrivio.admediation.AdServer;
import com.zenrivio.admediation.FileObserver;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.analytics.DirectAdAnalytics;
import com.zenrivio.admediation.analytics.TwoclickAdAnalytics;
import com.zenrivio.admediation.asyncTask.OfferDownloaderAsyncTask;
import com.zenrivio.admediation.asyncTask.OfferIndexJsonAsyncTask;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.utils.AdJsonReader;
import com.zenrivio.admediation.utils.Util;
import com.zenrivio.admediation.views.AdView;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidParameterException;

import org.json.JSONObject;

public class DirectADTemplate implements AdServer, FileObserver {

    public static final String TAG = DirectADTemplate.class.getSimpleName();
    /**
     * Read without a null check in onAdLoaded, so it must be set before a load can succeed; the
     * error path skips the callback when it is null.
     */
    private AdListener adListener;
    private Context context;
    /**
     * Only 3 and 5 pass validation; 5 selects the two-click analytics events and skips parsing the
     * offer JSON.
     */
    private int adType;
    private String placementId, offerId, adLayout, supportedView;
    /**
     * Set when the request event is sent, then subtracted in onAdLoaded and onError to give the
     * response time in milliseconds.
     */
    private long requestStartTime;

    public DirectADTemplate(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(String placementId, int adTeam) {
        // Forwards to the three-argument overload, which throws, so this always throws
        // UnsupportedOperationException.
        loadAd(placementId, adTeam, true);
    }

    @Override
    public void loadAd(String placementId, int adTeam, boolean cached) throws InvalidParameterException, UnsupportedOperationException {
        throw new UnsupportedOperationException("API Not Implemented");
    }

    @Override
    public void preLoadAd(String placementId, int adTeam, boolean cached) {
        //TODO: Implement Preload Logic
    }

    @Override
    public void loadAd(Ad ad, boolean cached) throws InvalidParameterException, UnsupportedOperationException {

        // Checks run in this order and stop at the first failure; placementId is stored before the
        // type check, so a rejected type still replaces the stored placement.
        if (ad == null) {
            throw new InvalidParameterException("Invalid Ad object");
        }

        if (ad.getPlacementId() == null || ad.getPlacementId().isEmpty()) {
            throw new InvalidParameterException("Invalid Ad placement ID");
        }

        placementId = ad.getPlacementId();

        if (isUnsupportedAdType(ad)) {
            throw new InvalidParameterException("Invalid Ad Type");
        }
        if (ad.getAdNetwork() != AdNetwork.Type.DIRECT) {
            throw new InvalidParameterException("Invalid Ad Network type");
        }
        if (ad.getOfferID() == null || ad.getOfferID().isEmpty()) {
            throw new InvalidParameterException("Invalid Ad offer ID");
        }
        offerId = ad.getOfferID();
        // Only one of layout and supported view is required; for example a null layout with
        // supported view "icon_view" passes, and that view later maps to the discover view type.
        if ((ad.getAdLayout() == null || ad.getAdLayout().isEmpty()) &&
                (ad.getAdSupportedView() == null || ad.getAdSupportedView().isEmpty())) {
            throw new InvalidParameterException("Invalid Ad layout ID");
        }
        adLayout = ad.getAdLayout();
        adType = ad.getAdType();
        supportedView = ad.getAdSupportedView();
        // The request events also start the response-time clock, so they must run before
        // loadOfferData.
        if (adType == 5) {
            sendTwoclickRequestAnalytics();
        } else {
            sendRequestAnalytics();
        }
        loadOfferData();
    }

    /**
     * True for any type other than 3 or 5.
     */
    private boolean isUnsupportedAdType(Ad ad) {
        return ad.getAdType() != 3 &&
                ad.getAdType() != 5;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Runs on the UI thread through sendSuccessCallbackOnUIThread; it copies the stored request
     * fields, plus only the bundle from the downloaded ad, into a new NativeAd marked as loaded.
     */
    public void onAdLoaded(NativeAd downloadedAd) {
        long responseTime = System.currentTimeMillis() - requestStartTime;
        // Clamped to zero if the wall clock moved backwards during the load.
        responseTime = responseTime < 0 ? 0 : responseTime;
        if (adType == 5) {
            sendTwoclickLoadedAnalytics(responseTime);
        } else {
            sendLoadedAnalytics(responseTime, "Direct");
        }
        NativeAd directAd = new NativeAd(placementId);
        directAd.setOfferID(offerId);
        directAd.setAdLayout(adLayout);
        directAd.setAdNetwork(AdNetwork.Type.DIRECT);
        directAd.setAdBundle(downloadedAd.getAdBundle());
        directAd.setIsAdLoaded(true);
        directAd.setAdSupportedView(supportedView);
        directAd.setAdType(adType);
        addRecommendedViewTypes(directAd);

        adListener.onAdLoaded(directAd);
    }

    /**
     * The offer lives under the app's files directory at a path named by offerId alone; only its
     * existence is checked, not its contents.
     */
    public boolean isFileAvailable() {
        File offerPath = new File(context.getFilesDir().getAbsolutePath()
                + File.separator
                + offerId);
        return offerPath.exists();
    }

    /**
     * A modification time of 0 means no index exists, so the index is fetched and the offer
     * downloaded together. An index seven or more days old is refetched while the offer is read or
     * downloaded in parallel. Otherwise only the offer is read or downloaded.
     */
    private void loadOfferData() {
        long lastUpdatedAt = createContextLocator().getOfferIndexFileModifiedTime();
        long currentTime = System.currentTimeMillis();
        // Ages are compared in whole days since the epoch, so an index written on day 19000 is
        // refetched from day 19007 on, even if fewer than 7×24 hours have passed.
        int oneDay = 1000 * 60 * 60 * 24;
        // Without a network, each of the two calls reports NETWORK_ERROR, so onError can run twice
        // for one request.
        if (lastUpdatedAt == 0) {
            //offer index is not available, need to fetch from server
            fetchOfferIndex();
            //download the offer file
            downloadOffer();
        } else if (((int) (currentTime / oneDay)) - ((int) (lastUpdatedAt / oneDay)) >= 7) {
            //offer index last updated/stored is more than 7 days, need to fetch from server
            fetchOfferIndex();
            // The index fetch is asynchronous and not awaited, so the offer is served from the
            // stored copy no matter how the refresh turns out.
            if (isFileAvailable()) {
                new JsonReaderAsyncTask().execute(offerId);
            } else {
                downloadOffer();
            }
        } else {/* offer index is avialable and within locally stored duration*/
            if (isFileAvailable()) {
                new JsonReaderAsyncTask().execute(offerId);
            } else {
                downloadOffer();
            }
        }
    }

    /**
     * The index task gets no listener, so its outcome never reaches this class's callbacks; only a
     * missing network is reported here.
     */
    private void fetchOfferIndex() {
        if (isNetworkAvailable()) {
            OfferIndexJsonAsyncTask asyncTask = new OfferIndexJsonAsyncTask(context);
            // storage_url must end with a path separator, because file names are appended to it
            // directly.
            String offerIndexUrl = getConfigurationValue("storage_url") + "offer_index.json";
            asyncTask.execute(offerIndexUrl);
        } else {
            onError(AdError.NETWORK_ERROR);
        }
    }

    public boolean isNetworkAvailable() {
        return Util.isNetworkAvailable(context);
    }

    private void downloadOffer() {
        if (isNetworkAvailable()) {
            OfferDownloaderAsyncTask asyncTask = new OfferDownloaderAsyncTask(context);
            // Registers this object so the download result comes back through onFileLoaded or
            // onError.
            asyncTask.setListener(this);
            // The archive is named offerId plus .zip under the offers folder; offerId is passed as
            // a second argument as well.
            String url = getConfigurationValue("storage_url") + "offers/" + offerId + ".zip";
            asyncTask.execute(url, offerId);
        } else {
            onError(AdError.NETWORK_ERROR);
        }
    }

    public String getConfigurationValue(String key) {
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getString(key);
    }

    /**
     * With no supported view, both template view types are recommended; otherwise the supported
     * view string decides.
     */
    private void addRecommendedViewTypes(NativeAd directAd) {
        if (directAd.getAdSupportedView() == null || directAd.getAdSupportedView().isEmpty()) {
            directAd.addRecommendedViewType(AdView.Type.DIRECT_AD_TEMPLATE_COVER);
            directAd.addRecommendedViewType(AdView.Type.DIRECT_AD_TEMPLATE_ICON);
        } else {
            addSupportedViewTypes(directAd);
        }
    }

    private void addSupportedViewTypes(NativeAd directAd) {
        // Matching is exact and case-sensitive; any other string adds no recommended type.
        switch (directAd.getAdSupportedView()) {
            case "icon_view":
                directAd.addRecommendedViewType(AdView.Type.SUPPORTED_VIEW_TYPE_DISCOVER);
                break;
            case "Notification View":
                directAd.addRecommendedViewType(AdView.Type.SUPPORTED_VIEW_TYPE_NOTIFICATION);
                break;
        }
    }

    /**
     * Hands the path to JsonReaderAsyncTask, which treats its argument as relative to the app's
     * files directory.
     */
    @Override
    public void onFileLoaded(final String completeOfferFilePath) {
        new JsonReaderAsyncTask().execute(completeOfferFilePath);
    }

    /**
     * Shared by network, download and file errors; failure analytics always go to the direct-ad
     * sink, two-click requests included.
     */
    @Override
    public void onError(AdError error) {
        long responseTime = System.currentTimeMillis() - requestStartTime;
        responseTime = responseTime < 0 ? 0 : responseTime;
        sendFailureAnalytics(String.valueOf(error.getErrorType()), responseTime);
        sendErrorOnUIThread(error);
    }

    /**
     * The listener is read when the runnable runs, so a listener set in between receives the
     * error.
     */
    public void sendErrorOnUIThread(final AdError error) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(placementId, error);
                }
            }
        });
    }

    /**
     * Defers onAdLoaded to the UI thread, so the listener's success callback is called there.
     */
    public void sendSuccessCallbackOnUIThread(final NativeAd ad) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                onAdLoaded(ad);
            }
        });
    }

    /**
     * A new locator is created on each call, and each load asks it for the index modification
     * time.
     */
    public ContextLocator createContextLocator() {
        return new ContextLocator(context);
    }

    /**
     * A new sink is made for each event, so no analytics fields carry over between events.
     */
    public DirectAdAnalytics createAnalyticsSink(Context context, DirectAdAnalytics.DirectAdAnalyticsAction action) {
        return new DirectAdAnalytics(action);
    }

    public TwoclickAdAnalytics createTwoCLickAnalyticsSink(Context context, TwoclickAdAnalytics.TwoclickAdAnalyticsAction action) {
        return new TwoclickAdAnalytics(action);
    }

    /**
     * Takes one argument, an offer folder name relative to the files directory, and yields the
     * parsed JSON or null.
     */
    public class JsonReaderAsyncTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            String offerPath = context.getFilesDir().getAbsolutePath() + File.separator + strings[0];
            File offerDir = new File(offerPath);
            if (offerDir.exists()) {
                // Null when the path is not a directory or cannot be listed, which ends in
                // FILE_IO_ERROR.
                File[] fileList = offerDir.listFiles();
                if (fileList == null) {
                    return null;
                }
                // the first readable json file of the offer is used
                for (int i = 0; i < fileList.length; i++) {
                    // Listing order is not specified, so with several .json files the one used is
                    // not fixed; an IOException is logged and the loop moves on to the next .json
                    // file.
                    if (fileList[i].getName().endsWith(".json")) {
                        try {
                            // For two-click ads, an empty object is returned as soon as a .json
                            // file is found, without opening it.
                            if (adType == 5) {
                                return new JSONObject();
                            }
                            final FileInputStream inputStream = new FileInputStream(new File(fileList[i].getAbsolutePath()));
                            return AdJsonReader.adJson(inputStream);
                        } catch (IOException e) {
                            Tracer.e(TAG, e.getMessage());
                        }
                    }
                }
            } else {
                Tracer.e(TAG, "JsonReaderAsyncTask: Could not read file with path " + offerPath);
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // onPostExecute runs on the UI thread; this NativeAd only carries the bundle and type
            // to onAdLoaded, which builds the final ad.
            NativeAd nativeAd = new NativeAd(placementId);
            // A null result is reported to the listener through onError.
            if (jsonObject != null) {
                nativeAd.setAdBundle(jsonObject);
                nativeAd.setAdType(adType);
                sendSuccessCallbackOnUIThread(nativeAd);
            } else {
                onError(AdError.FILE_IO_ERROR);
            }
        }
    }

    /**
     * Starts the response-time clock and reports placement, network, offer and layout.
     */
    private void sendRequestAnalytics() {
        requestStartTime = System.currentTimeMillis();
        DirectAdAnalytics analytics = createAnalyticsSink(context, DirectAdAnalytics.DirectAdAnalyticsAction.AD_REQUEST);
        analytics.setPlacementId(placementId);
        analytics.setNetwork("Direct");
        analytics.setOffer(offerId);
        analytics.setLayout(adLayout);
        analytics.sendEvent();
    }

    /**
     * Unlike the loaded event, this one carries no layout or network.
     */
    private void sendFailureAnalytics(String errorCode, long responseTime) {
        DirectAdAnalytics analytics = createAnalyticsSink(context, DirectAdAnalytics.DirectAdAnalyticsAction.AD_FAILURE);
        analytics.setOffer(offerId);
        analytics.setErrorCode(errorCode);
        analytics.setResponseTime(responseTime);
        analytics.setPlacementId(placementId);
        analytics.sendEvent();
    }

    private void sendLoadedAnalytics(long responseTime, String network) {
        DirectAdAnalytics analytics = createAnalyticsSink(context, DirectAdAnalytics.DirectAdAnalyticsAction.AD_LOADED);
        analytics.setOffer(offerId);
        analytics.setLayout(adLayout);
        analytics.setResponseTime(responseTime);
        analytics.setNetwork(network);
        analytics.setPlacementId(placementId);
        analytics.sendEvent();
    }

    private void sendTwoclickRequestAnalytics() {
        requestStartTime = System.currentTimeMillis();

        TwoclickAdAnalytics analytics =createTwoCLickAnalyticsSink(context,
                            TwoclickAdAnalytics.TwoclickAdAnalyticsAction.TWOCLICK_DIRECT_AD_REQUEST);
        analytics.setPlacementId(placementId);
        analytics.sendEvent();
    }

    private void sendTwoclickLoadedAnalytics(long responseTime) {
        TwoclickAdAnalytics analytics =createTwoCLickAnalyticsSink(context,
                            TwoclickAdAnalytics.TwoclickAdAnalyticsAction.TWOCLICK_DIRECT_AD_LOADED);
        analytics.setPlacementId(placementId);
        // The two-click event takes the response time as an int.
        analytics.setResponseTime((int) responseTime);
        analytics.sendEvent();
    }
}
