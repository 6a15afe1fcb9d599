/*
 * Sends one analytics event for the two-click discovery ad and its content feed. The event is
 * chosen by the action fixed at construction, and its values come from fields that callers fill
 * through setters before calling sendEvent. sendEvent routes each action to a private builder.
 * Each builder chains one event through Track with fixed category, action and attribute strings,
 * plus only the fields that event needs. Fields never set go out as null, or as 0 for
 * responseTime.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

public class TwoclickAdAnalytics implements Analytics {

    /**
     * Set only in the constructor, so an instance always sends the same event type; a null action
     * makes the switch in sendEvent throw NullPointerException.
     */
    private TwoclickAdAnalyticsAction action;

    /**
     * Article fields are read only by the two discovery article events, never by the ad events.
     */
    private String articleDisplayCount;
    private String articleClickCount;
    private String contentSource;
    private String contentCategory;

    /**
     * Offer fields are read by the point-product displayed and clicked events, and adPosition also
     * by both article events.
     */
    private String offerDisplayCount;
    private String adPosition;
    private String offerClickCount;
    private String adCaption;
    private String iconText;
    /**
     * Stays 0 unless setResponseTime is called, and is sent as the event value only by the two
     * "loaded" events.
     */
    private int responseTime;

    /**
     * Sent as trigger and as "Ads.Placement.ID" by every two-click ad event, and as the label for
     * displayed and clicked; the article events never send it.
     */
    private String placementId;

    public TwoclickAdAnalytics(TwoclickAdAnalyticsAction action) {
        this.action = action;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Fills articleDisplayCount, which both article events send as label1.
     */
    public void setArticleDisplayCOunt(String articleDisplayCOunt) {
        this.articleDisplayCount = articleDisplayCOunt;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public void setOfferDisplayCount(String offerDisplayCount) {
        this.offerDisplayCount = offerDisplayCount;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setOfferClickCount(String offerClickCount) {
        this.offerClickCount = offerClickCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setAdCaption(String adCaption) {
        this.adCaption = adCaption;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setArticleClickCount(String articleClickCount) {
        this.articleClickCount = articleClickCount;
    }

    @Override
    public void sendEvent() {

        // Actions with no case here, such as the two FAILURE actions and
        // TWOCLICK_POINTPRODUCT_AD_DISPLAYED or _CLICKED, match nothing, so sendEvent sends no
        // event for them; TWOCLICK_AD_DISPLAYED and TWOCLICK_AD_CLICKED are the ones routed to the
        // point-product builders.
        switch (action) {
            case TWOCLICK_POINTPRODUCT_AD_REQUEST:
                trackPointProductRequest();
                break;

            case TWOCLICK_POINTPRODUCT_ON_AD_LOADED:
                trackPointProductAdLoaded();
                break;

            case TWOCLICK_AD_DISPLAYED:
                // Displayed, clicked and article events are wrapped so that any exception while
                // building them is dropped and never reaches the caller; the request and loaded
                // events below have no such wrapping and can throw.
                try {
                    trackPointProductAdDisplayed();
                } catch (Exception e) {

                }

                break;

            case TWOCLICK_AD_CLICKED:
                try {
                    trackPointProductAdClicked();
                } catch (Exception e) {

                }
                break;

            case DISCOVERY_ARTICLE_DISPLAYED:
                try {
                    trackDiscoveryArticleDisplayed();
                } catch (Exception e) {

                }
                break;

            case DISCOVERY_ARTICLE_CLICKED:
                try {
                    trackDiscoveryArticleClicked();
                } catch (Exception e) {

                }
                break;

            case TWOCLICK_DIRECT_AD_REQUEST:
                trackDirectAdRequest();
                break;

            case TWOCLICK_DIRECT_AD_LOADED:
                trackDirectAdLoaded();
                break;
        }

    }

    /**
     * The point-product request carries only engine version and placement, with "Monetization
     * Engine" as label and no network, offer, type or view attributes.
     */
    private void trackPointProductRequest() {

        Track.event("two_click_discovery_point_product_request")
                .category("Two click - Discovery")
                .action("Ad Requested")
                .label("Monetization Engine")
                .trigger(placementId)
                .interactive(false)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Placement.ID", placementId)
                .feature("Monetization")
                .finish();
    }

    /**
     * Same shape as the point-product request but labelled "Direct" and with network, offer, type
     * and view-type attributes added.
     */
    private void trackDirectAdRequest() {

        Track.event("two_click_discovery_direct_request")
                .category("Two click - Discovery")
                .action("Ad Requested")
                .label("Direct")
                .add("Ads.Network", "Direct")
                .add("Ads.Offer", "Two click - Discovery")
                .add("Ads.Type", "Two click")
                .add("Ads.Display.ViewType", "Icon View")
                .trigger(placementId)
                .interactive(false)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Placement.ID", placementId)
                .feature("Monetization")
                .finish();
    }

    private void trackDirectAdLoaded() {

        // The value is responseTime, so a caller that never set it reports 0.
        Track.event("two_click_discovery_direct_on_ad_loaded")
                .value(responseTime)
                .category("Two click - Discovery")
                .action("Ad Successfully Loaded")
                .label("Direct")
                .add("Ads.Network", "Direct")
                .add("Ads.Offer", "Two click - Discovery")
                .add("Ads.Type", "Two click")
                .add("Ads.Display.ViewType", "Icon View")
                .trigger(placementId)
                .interactive(false)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Placement.ID", placementId)
                .feature("Monetization")
                .finish();
    }

    private void trackPointProductAdLoaded() {

        // Differs from the direct loaded event only in its name and its "Monetization Engine"
        // label; the attributes are the same.
        Track.event("two_click_discovery_point_product_on_ad_loaded")
                .value(responseTime)
                .category("Two click - Discovery")
                .action("Ad Successfully Loaded")
                .label("Monetization Engine")
                .trigger(placementId)
                .interactive(false)
                .add("Ads.Network", "Direct")
                .add("Ads.Offer", "Two click - Discovery")

                .add("Ads.Type", "Two click")
                .add("Ads.Display.ViewType", "Icon View")
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Placement.ID", placementId)
                .feature("Monetization")
                .finish();
    }

    private void trackPointProductAdDisplayed() {

        // Marked interactive, with label1 to label3 holding offer display count, caption and icon
        // text, and the ad position added as an attribute.
        Track.event("two_click_discovery_point_product_ad_displayed")
                .category("Two click - Discovery")
                .action("Ad Displayed")
                .label(placementId)
                .trigger(placementId)
                .label1(offerDisplayCount)
                .label2(adCaption)
                .label3(iconText)
                .interactive(true)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Placement.ID", placementId)
                .add("Ads.Network", "Direct")
                .add("Ads.Offer", "Two click - Discovery")
                .add("Ads.Type", "Two click")
                .add("Ads.Display.ViewType", "Icon View")
                .add("Ads.Display.Position", adPosition)
                .feature("Monetization")
                .finish();
    }

    private void trackPointProductAdClicked() {

        // Adds offerClickCount as label4 and marks the event as user-initiated and desired, which
        // the displayed event does not.
        Track.event("two_click_discovery_point_product_ad_clicked")
                .category("Two click - Discovery")
                .action("Ad Clicked")
                .label(placementId)
                .trigger(placementId)
                .label1(offerDisplayCount)
                .label2(adCaption)
                .label3(iconText)
                .label4(offerClickCount)
                .interactive(true)
                .userInitiated()
                .desired(true)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Placement.ID", placementId)
                .add("Ads.Network", "Direct")
                .add("Ads.Offer", "Two click - Discovery")
                .add("Ads.Type", "Two click")
                .add("Ads.Display.ViewType", "Icon View")
                .add("Ads.Display.Position", adPosition)
                .feature("Monetization")
                .finish();
    }

    private void trackDiscoveryArticleDisplayed() {

        // Uses contentCategory as trigger and names a screen instead of a placement; category
        // appears both as trigger and label2.
        Track.event("content_feed_discovery_article_displayed")
                .category("Content Feed - Discovery")
                .action("Article Displayed")
                .screen("Monetization - Content - Discovery Page")
                .trigger(contentCategory)
                .label1(articleDisplayCount)
                .label2(contentCategory)
                .label3(contentSource)
                .interactive(true)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Display.Position", adPosition)
                .feature("Monetization")
                .finish();
    }

    private void trackDiscoveryArticleClicked() {

        // Matches the article displayed event plus label4 articleClickCount and the user-initiated
        // and desired flags.
        Track.event("content_feed_discovery_article_clicked")
                .category("Content Feed - Discovery")
                .action("Article Clicked")
                .screen("Monetization - Content - Discovery Page")
                .trigger(contentCategory)
                .label1(articleDisplayCount)
                .label2(contentCategory)
                .label3(contentSource)
                .label4(articleClickCount)
                .interactive(true)
                .userInitiated()
                .desired(true)
                .add("Ads.Engine.Version", "4.1")
                .add("Ads.Display.Position", adPosition)
                .feature("Monetization")
                .finish();
    }

    /**
     * Intentionally empty; this class reports events only.
     */
    @Override
    public void sendScreen() {

    }

    /**
     * Each TwoclickAdAnalytics instance is bound to one of these values through its constructor.
     */
    public enum TwoclickAdAnalyticsAction {
        TWOCLICK_POINTPRODUCT_AD_REQUEST,
        TWOCLICK_POINTPRODUCT_AD_FAILURE,
        TWOCLICK_POINTPRODUCT_ON_AD_LOADED,
        TWOCLICK_POINTPRODUCT_AD_DISPLAYED,
        TWOCLICK_POINTPRODUCT_AD_CLICKED,
        TWOCLICK_DIRECT_AD_REQUEST,
        TWOCLICK_DIRECT_AD_FAILURE,
        TWOCLICK_DIRECT_AD_LOADED,
        TWOCLICK_AD_DISPLAYED,
        TWOCLICK_AD_CLICKED,
        DISCOVERY_ARTICLE_DISPLAYED,
        DISCOVERY_ARTICLE_CLICKED
    }
}
