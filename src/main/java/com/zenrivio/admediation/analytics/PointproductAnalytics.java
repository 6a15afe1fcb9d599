/*
 * Reports the point-product ad lifecycle: request, failure, load, display and click. A caller
 * constructs an instance with one action, sets the counts, identifiers and layout details that
 * event uses, and calls sendEvent. sendEvent runs the matching tracker inside a try/catch that
 * discards any exception. Counts are held as ints and turned into strings only when the display
 * and click events are built. Other fields are sent as they were stored.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

public class PointproductAnalytics implements Analytics {
    public enum PointProductActions {
        AD_CLICKED,
        AD_REQUEST,
        AD_FAILURE,
        AD_ONLOADED,
        AD_DISPLAYED
    }

    /**
     * Counts default to 0, so a count that was never set is sent as the string "0" by the display
     * and click events.
     */
    private int offerDisplayCount;
    private int adDisplayCount;
    private int adClickCount;
    private int offerClickCount;
    /**
     * Narrowed to int for value by the failure and load events; for example, 800 is sent as 800.
     */
    private long responseTime;
    private String errorCode;
    private String offerType;
    private String placementId;
    private String networkType;
    private String layoutType;
    private String displayPosition;
    private String viewType;
    /**
     * Set once in the constructor; it selects which tracker sendEvent runs.
     */
    private PointProductActions action;

    public PointproductAnalytics(PointProductActions action) {
        this.action = action;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Stores networkType, which the load, display and click events send under ADS_NETWORK.
     */
    public void setNetWorkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setAdClickCount(int adClickCount) {
        this.adClickCount = adClickCount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setOfferDisplayCount(int offerDisplayCount) {
        this.offerDisplayCount = offerDisplayCount;
    }

    public void setAdDisplayCount(int adDisplayCount) {
        this.adDisplayCount = adDisplayCount;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }

    public void setOfferClickCount(int offerClickCount) {
        this.offerClickCount = offerClickCount;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public void sendEvent() {
        // Every branch swallows exceptions, so an exception inside a tracker never reaches the
        // caller and nothing is sent for it.
        switch (action) {
            case AD_CLICKED:
                try {
                    trackAdClicked();
                } catch (Exception e) {
                }
                break;
            case AD_REQUEST:
                try {
                    trackRequest();
                } catch (Exception e) {
                }
                break;
            case AD_DISPLAYED:
                try {
                    trackDisplayed();
                } catch (Exception e) {
                }
                break;
            case AD_ONLOADED:
                try {
                    trackOnLoaded();
                } catch (Exception e) {
                }
                break;
            case AD_FAILURE:
                try {
                    trackFailure();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * The click event carries all four counts: label1 offer displays, label2 ad displays, label3
     * ad clicks and label4 offer clicks. For example, counts 3, 5, 1 and 2 go out as "3", "5", "1"
     * and "2". Here label holds the placement id rather than a fixed source name.
     */
    private void trackAdClicked() {
        Track.event("ads_point_product_ad_clicked")
                .category("Ads")
                .action("Ad Clicked")
                .label(this.placementId)
                .label1(String.valueOf(this.offerDisplayCount))
                .label2(String.valueOf(this.adDisplayCount))
                .label3(String.valueOf(this.adClickCount))
                .label4(String.valueOf(this.offerClickCount))
                .interactive(true)
                .desired(true)
                .userInitiated()
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FAN_VERSION, "4.22.1")
                .add(ADS_FIREBASE_VERSION, "9.6.1")
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, this.networkType)
                .add(ADS_OFFER, this.offerType)
                .add(ADS_TYPE, "Native")
                .add(ADS_DISPLAY_LAYOUT, this.layoutType)
                .add(ADS_DISPLAY_POSITION, this.displayPosition)
                .add(ADS_DISPLAY_VIEW_TYPE, this.viewType)
                .trigger(this.placementId)
                .feature("Monetization")
                .finish();

    }

    /**
     * A minimal request event: it sends only the engine version, with the placement as trigger and
     * label fixed to Monetization Engine.
     */
    private void trackRequest() {
        Track.event("ads_point_product_request")
                .category("Ads")
                .action("Ad Requested")
                .label("Monetization Engine")
                .trigger(this.placementId)
                .interactive(false)
                .add(ADS_ENGINE_VERSION, "4.1")
                .feature("Monetization")
                .finish();
    }

    /**
     * Sends errorCode in label1 and the narrowed responseTime as value. No placement, network or
     * layout property is attached.
     */
    private void trackFailure() {
        Track.event("ads_point_product_failure")
                .category("Ads")
                .action("Ad Request Failed")
                .label("Monetization Engine")
                .value((int) this.responseTime)

                .trigger(this.placementId)
                .interactive(false)
                .add(ADS_ENGINE_VERSION, "4.1")
                .label1(this.errorCode)
                .feature("Monetization")
                .finish();
    }

    /**
     * Adds placement, network, offer and layout, but not display position, view type or any count.
     */
    private void trackOnLoaded() {
        Track.event("ads_point_product_on_ad_loaded")
                .category("Ads")
                .action("Ad Successfully Loaded")
                .label("Monetization Engine")
                .value((int) this.responseTime)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, this.networkType)
                .add(ADS_OFFER, this.offerType)
                .add(ADS_TYPE, "Native")
                .add(ADS_DISPLAY_LAYOUT, this.layoutType)
                .interactive(false)
                .trigger(this.placementId)
                .feature("Monetization")
                .finish();

    }

    /**
     * Like the click event, but it sends only the two display counts and omits userInitiated and
     * desired.
     */
    private void trackDisplayed() {
        Track.event("ads_point_product_ad_displayed")
                .category("Ads")
                .action("Ad Displayed")
                .label(this.placementId)
                .trigger(this.placementId)
                .label1(String.valueOf(this.offerDisplayCount))
                .label2(String.valueOf(this.adDisplayCount))
                .interactive(true)
                .add(ADS_ENGINE_VERSION, "4.1")
                .add(ADS_FAN_VERSION, "4.22.1")
                .add(ADS_FIREBASE_VERSION, "9.6.1")
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, this.networkType)
                .add(ADS_OFFER, this.offerType)
                .add(ADS_TYPE, "Native")
                .add(ADS_DISPLAY_LAYOUT, this.layoutType)
                .add(ADS_DISPLAY_POSITION, this.displayPosition)
                .add(ADS_DISPLAY_VIEW_TYPE, this.viewType)
                .feature("Monetization")
                .finish();

    }

    @Override
    public void sendScreen() {

    }
}
