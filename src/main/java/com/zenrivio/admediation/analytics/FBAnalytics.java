/*
 * Reports requests, failures and loads of Facebook native ads. A caller constructs an instance
 * with an action, sets placementId, errorCode, responseTime or network as that action needs, and
 * calls sendEvent. sendEvent runs the matching tracker inside a try/catch. Each tracker emits one
 * Track event tagged with the Facebook label and the engine and FAN version strings.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

public class FBAnalytics implements Analytics{
    private String placementId;
    private String errorCode;
    private long responseTime;

    public enum FBAnalyticsAction {
        ADS_FACEBOOK_REQUEST,
        ADS_FACEBOOK_FAILURE,
        ADS_FACEBOOK_ONADLOADED;

    }

    /**
     * Fixed at construction, and it alone decides which tracker sendEvent runs.
     */
    private FBAnalyticsAction action;
    public FBAnalytics(FBAnalyticsAction action){
        this.action = action;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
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
        // Every branch discards any exception, so a failed Track call leaves no trace and never
        // reaches the caller.
        switch(action){
            case ADS_FACEBOOK_REQUEST:
                try {
                    trackRequest();
                } catch (Exception e) {
                }
                break;
            case ADS_FACEBOOK_FAILURE:
                try {
                    trackFailure();
                } catch (Exception e) {
                }
                break;
            case ADS_FACEBOOK_ONADLOADED:
                try{
                    trackAdLoaded();
                }catch(Exception e){}
                break;
        }
    }

    /**
     * Only the two version strings are attached as properties; the placement appears only as
     * trigger.
     */
    private void trackRequest(){
        Track.event("ads_facebook_request")
                .category("Ads")
                .action("Ad Requested")
                .label(FACEBOOK_AD_NETWORK)
                .trigger(this.placementId)
                .interactive(false)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FAN_VERSION, "4.22.1")
                .feature("Monetization")
                .finish();
    }

    /**
     * value is responseTime narrowed to int, so 2000 is sent as 2000. errorCode goes in label1,
     * and no placement or network property is attached.
     */
    private void trackFailure(){
        Track.event("ads_facebook_failure")
                .category("Ads")
                .action("Ad Request Failed")
                .label(FACEBOOK_AD_NETWORK)
                .value((int)this.responseTime)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FAN_VERSION, "4.22.1")
                .interactive(false)
                .trigger(this.placementId)
                .label1(this.errorCode)
                .feature("Monetization")
                .finish();
    }

    /**
     * Only the load event reads network. It attaches network together with the placement and a
     * fixed Native ad type.
     */
    private void trackAdLoaded(){
        Track.event("ads_facebook_on_ad_loaded")
                .category("Ads")
                .action("Ad Successfully Loaded")
                .label(FACEBOOK_AD_NETWORK)
                .value((int) this.responseTime)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FAN_VERSION, "4.22.1")
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, this.network)
                .add(ADS_TYPE, "Native")
                .interactive(false)
                .trigger(this.placementId)
                .feature("Monetization")
                .finish();
    }

    @Override
    public void sendScreen() {

    }
}
