/*
 * A caller builds an instance with a clicked or displayed action, fills it through setters, and
 * sends it with sendEvent. Both trackers attach the same placement, network, offer, type,
 * view-type and position properties. Counts are taken as strings in whatever form the caller
 * formatted them. Version values come from the interface constants rather than repeated literals,
 * and network and offer are fixed values.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

/**
 * Class to fire analytics/ telemetry events for the FB first click ad offer.
 */
public class FBFirstClickAnalytics implements Analytics {
    public enum FBFirstClickAnalyticsAction {
        FB_FIRST_CLICK_AD_CLICKED,
        FB_FIRST_CLICK_AD_DISPLAYED
    }

    /**
     * Chosen in the constructor and never changed, so each instance sends one kind of event.
     */
    private FBFirstClickAnalyticsAction action;
    private String placementId;
    private String offerDisplayCount;
    private String adPosition;
    private String viewType;
    private String offerClickCount;

    public FBFirstClickAnalytics(FBFirstClickAnalyticsAction action) {
        this.action = action;
    }

    /**
     * Stores offerClickCount, which only the click event reads, sending it as label4.
     */
    public void setmOfferClickCount(String mOfferClickCount) {
        this.offerClickCount = mOfferClickCount;
    }

    /**
     * Fire the event for the configured action.
     */
    @Override
    public void sendEvent() {
        // Nothing is caught here, so a Track error propagates to the caller. A null action throws
        // NullPointerException at this switch.
        switch (action) {
            case FB_FIRST_CLICK_AD_CLICKED:
                trackClicked();
                break;
            case FB_FIRST_CLICK_AD_DISPLAYED:
                trackDisplayed();
                break;
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setOfferDisplayCount(String offerDisplayCount) {
        this.offerDisplayCount = offerDisplayCount;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Marked interactive but not user-initiated. label1 carries the offer display count exactly as
     * it was set.
     */
    private void trackDisplayed() {
        Track.event("fb_first_click_ad_displayed")
                .category("FB - First Click")
                .action("Ad Displayed")
                .trigger(this.placementId)
                .label1(this.offerDisplayCount)
                .interactive(true)
                .add(ADS_ENGINE_VERSION, mEngineVersion)
                .add(ADS_FAN_VERSION, mFanVersion)
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, FACEBOOK_AD_NETWORK)
                .add(ADS_OFFER, "FB - First Click")
                .add(ADS_TYPE, "Native")
                .add(ADS_DISPLAY_VIEW_TYPE, this.viewType)
                .add(ADS_DISPLAY_POSITION, this.adPosition)
                .feature("Monetization")
                .finish();
    }

    /**
     * Sends the same payload as the display event, plus the click count in label4, userInitiated()
     * and desired(true).
     */
    private void trackClicked() {
        Track.event("fb_first_click_ad_clicked")
                .category("FB - First Click")
                .action("Ad Clicked")
                .trigger(this.placementId)
                .label1(this.offerDisplayCount)
                .label4(this.offerClickCount)
                .interactive(true)
                .userInitiated()
                .desired(true)
                .add(ADS_ENGINE_VERSION, mEngineVersion)
                .add(ADS_FAN_VERSION, mFanVersion)
                .add(ADS_PLACEMENT_ID, this.placementId)
                .add(ADS_NETWORK, FACEBOOK_AD_NETWORK)
                .add(ADS_OFFER, "FB - First Click")
                .add(ADS_TYPE, "Native")
                .add(ADS_DISPLAY_VIEW_TYPE, this.viewType)
                .add(ADS_DISPLAY_POSITION, this.adPosition)
                .feature("Monetization")
                .finish();
    }

    @Override
    public void  sendScreen() {
    }
}
