/*
 * Reports requests, loads and failures of direct-network native ads to the Track API. A caller
 * constructs an instance with one action, sets the fields that action uses, then calls sendEvent.
 * sendEvent routes to one private tracker, which builds a single event through a fluent chain
 * ended by finish(). Fields that were never set go out as null, and responseTime goes out as 0.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

public class DirectAdAnalytics implements  Analytics{
    private String placementId;
    private String offer;
    private long responseTime;
    private String errorCode;
    private String layout;

    public enum DirectAdAnalyticsAction {
        AD_REQUEST,
        AD_LOADED,
        AD_FAILURE;
    }

    /**
     * Set only in the constructor, so an instance always reports the same kind of event. Calling
     * sendEvent again resends it with the fields' current values.
     */
    private DirectAdAnalyticsAction action;


    public DirectAdAnalytics(DirectAdAnalyticsAction action){
        this.action = action;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    private String network;

    public void setNetwork(String network) {
        this.network = network;
    }

    @Override
    public void sendEvent() {
        // Nothing is caught here, so an error thrown while building or finishing the event reaches
        // the caller. A null action makes this switch throw NullPointerException.
        switch(action) {
            case AD_REQUEST:
                trackRequest();
                break;
            case AD_LOADED:
                trackAdLoaded();
                break;
            case AD_FAILURE:
                trackFailure();
                break;
        }
    }

    /**
     * The request event carries placement, network, offer and layout but no timing value. The
     * literal version strings match mEngineVersion and mFirebaseVersion.
     */
    private void trackRequest(){
        Track.event("ads_direct_request")
                .category("Ads")
                .action("Ad Requested")
                .label("Direct")
                .trigger(this.placementId)
                .interactive(false)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FIREBASE_VERSION, "9.6.1")
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, this.network)
                .add(ADS_TYPE, "Native")
                .add(ADS_OFFER, this.offer)
                .add(ADS_DISPLAY_LAYOUT, this.layout)
                .feature("Monetization")
                .finish();
    }
    /**
     * responseTime is narrowed to int for value. For example, 1500 is sent as 1500, but a value
     * beyond int range wraps, because the cast keeps only the low 32 bits.
     */
    private void trackAdLoaded(){
        Track.event("ads_direct_on_ad_loaded")
                .category("Ads")
                .value((int)this.responseTime)
                .action("Ad Successfully Loaded")
                .label("Direct")
                .trigger(this.placementId)
                .interactive(false)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FIREBASE_VERSION, "9.6.1")
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, this.network)
                .add(ADS_TYPE, "Native")
                .add(ADS_OFFER, this.offer)
                .add(ADS_DISPLAY_LAYOUT, this.layout)
                .feature("Monetization")
                .finish();

    }

    /**
     * The failure event sends errorCode as label1 and the placement only as trigger. Network and
     * layout are left out even when they are set.
     */
    private void trackFailure(){
        Track.event("ads_direct_failure")
                .category("Ads")
                .value((int)this.responseTime)
                .label("Direct")
                .action("Ad Request Failed")
                .interactive(false)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FIREBASE_VERSION, "9.6.1")
                .trigger(this.placementId)
                .add(ADS_OFFER, this.offer)
                .label1(this.errorCode)
                .feature("Monetization")
                .finish();
    }

    @Override
    public void sendScreen() {

    }

}
