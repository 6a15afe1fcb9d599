/*
 * Records a discovery-page screen view. A caller constructs an instance with the single action,
 * sets placement and category, then calls sendScreen. sendScreen swallows any exception thrown by
 * the Track call.
 */
package com.zenrivio.admediation.analytics;

import com.elmetor.analytics.api.Track;

public class GeneralAnalytics implements Analytics {
    private String placementId;
    private String category;

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public enum GeneralAnalyticsAction {
        DISCOVERGYPAGE;
    }

    private GeneralAnalyticsAction action;

    public GeneralAnalytics(GeneralAnalyticsAction action) {
        this.action = action;
    }

    /**
     * Has no body; this class reports only through sendScreen.
     */
    @Override
    public void sendEvent() {

    }

    @Override
    public void sendScreen() {
        switch (action) {
            case DISCOVERGYPAGE:
                try {
                    trackDiscoveryPage();
                } catch (Exception exception) {
                }
                break;
        }
    }

    /**
     * Sends a screen hit rather than an event. category goes in label1, and placementId goes in as
     * trigger.
     */
    private void trackDiscoveryPage() {
        Track.screen("Monetization - Content - Discovery Page")
                .trigger(this.placementId)
                .userInitiated()
                .desired(true)
                .add(ADS_ENGINE_VERSION, "4.1")
                .label1(this.category)
                .feature("Monetization")
                .finish();
    }
}
