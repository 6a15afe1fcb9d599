/*
 * Reports content-feed fetch requests, successes and failures for two sources. A caller constructs
 * an instance with one of six actions, sets category, content source, error code and response time
 * as needed, and calls sendEvent. sendEvent maps each action to one private tracker. The trackers
 * share the Content Feed category and Monetization feature. They differ in event name, action
 * text, source label and which fields they attach.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

/**
 * Class to fire analytics/ telemetry events for content feed.
 */
public class OperationalContentFeedAnalytics implements Analytics {
    public enum OperationalContentFeedAnalyticsAction {
        NEWSAPI_CONTENTFEED_FETCH_REQUEST,
        NEWSAPI_CONTENTFEED_FETCH_SUCCESS,
        NEWSAPI_CONTENTFEED_FETCH_FAILED,
        AA_CONTENT_FEED_FETCH_REQUEST,
        AA_CONTENT_FEED_FETCH_SUCCESS,
        AA_CONTENT_FEED_FETCH_FAILED;
    }

    private String contentSource;
    private String category;
    private String errorCode;
    /**
     * Held as int, unlike the long used by the ad classes, so it is passed to value without a
     * cast. A count that was never set is sent as 0.
     */
    private int responseTime;
    private OperationalContentFeedAnalyticsAction action;

    public OperationalContentFeedAnalytics(OperationalContentFeedAnalyticsAction action) {
        this.action = action;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    @Override
    public void sendEvent() {
        // Each action maps to exactly one tracker. A null action throws NullPointerException here.
        switch (action) {
            case NEWSAPI_CONTENTFEED_FETCH_REQUEST:
                trackNewsApiRequest();
                break;
            case NEWSAPI_CONTENTFEED_FETCH_SUCCESS:
                trackNewsApiSuccess();
                break;
            case NEWSAPI_CONTENTFEED_FETCH_FAILED:
                trackNewsApiFailed();
                break;
            case AA_CONTENT_FEED_FETCH_REQUEST:
                trackAuthorityRequest();
                break;
            case AA_CONTENT_FEED_FETCH_SUCCESS:
                trackAuthoritySuccess();
                break;
            case AA_CONTENT_FEED_FETCH_FAILED:
                trackAuthorityFailed();
                break;
        }
    }

    /**
     * Only this tracker catches its own exceptions; the other five let Track errors reach the
     * caller of sendEvent.
     */
    private void trackNewsApiRequest() {
        try {
            // Request events carry no timing value and a fixed Scheduled trigger, and they leave
            // out errorCode.
            Track.event("news_api_content_feed_fetch")
                    .category("Content Feed")
                    .action("Fetch")
                    .label("News API")
                    .trigger("Scheduled")
                    .label2(this.category)
                    .label3(this.contentSource)
                    .interactive(false)
                    .feature("Monetization")
                    .finish();
        } catch (Exception exception) {
        }
    }

    /**
     * Failure events are the only ones that send errorCode, as label1, alongside responseTime as
     * value.
     */
    private void trackNewsApiFailed() {
        Track.event("news_api_content_feed_fetch_failed")
                .value(this.responseTime)
                .category("Content Feed")
                .action("Fetch Failed")
                .label("News API")
                .label1(this.errorCode)
                .label2(this.category)
                .label3(this.contentSource)
                .interactive(false)
                .feature("Monetization")
                .finish();
    }

    /**
     * Carries the same fields as the failure event, minus errorCode.
     */
    private void trackNewsApiSuccess() {
        Track.event("news_api_content_feed_fetch_success")
                .value(this.responseTime)
                .category("Content Feed")
                .action("Fetch Successful")
                .label("News API")
                .label2(this.category)
                .label3(this.contentSource)
                .interactive(false)
                .feature("Monetization")
                .finish();
    }

    /**
     * The Android Authority trackers hard-code label3 to the source name and never read
     * contentSource, so setContentSource has no effect for these three actions.
     */
    private void trackAuthorityRequest() {
        Track.event("android_authority_content_feed_fetch")
                .category("Content Feed")
                .action("Fetch")
                .label("Android Authority")
                .trigger("Scheduled")
                .label2(this.category)
                .label3("Android Authority")
                .interactive(false)
                .feature("Monetization")
                .finish();
    }

    /**
     * Mirrors the News API success event, with the fixed Android Authority label and source.
     */
    private void trackAuthoritySuccess() {
        Track.event("android_authority_content_feed_fetch_success")
                .value(this.responseTime)
                .category("Content Feed")
                .action("Fetch Successful")
                .label("Android Authority")
                .label2(this.category)
                .label3("Android Authority")
                .interactive(false)
                .feature("Monetization")
                .finish();
    }

    /**
     * Mirrors the News API failure event: errorCode in label1 and responseTime as value.
     */
    private void trackAuthorityFailed() {
        Track.event("android_authority_content_feed_fetch_failed")
                .value(this.responseTime)
                .category("Content Feed")
                .action("Fetch Failed")
                .label("Android Authority")
                .label1(this.errorCode)
                .label2(this.category)
                .label3("Android Authority")
                .interactive(false)
                .feature("Monetization")
                .finish();
    }

    @Override
    public void sendScreen() {

    }
}
