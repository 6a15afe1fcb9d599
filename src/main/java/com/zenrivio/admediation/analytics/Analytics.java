/*
 * A shared contract for telemetry emitters with two send methods, plus constants that implementers
 * attach to events: version strings and the property keys for ad attributes.
 */
package com.zenrivio.admediation.analytics;

public interface Analytics {
    /**
     * Interface fields are implicitly public static final, so implementing classes use these names
     * unqualified.
     */
    String mEngineVersion = "4.1";
    String mFanVersion = "4.22.1";
    String mFirebaseVersion = "9.6.1";
    String DIRECT_AD_NETWORK = "Direct";
    String FACEBOOK_AD_NETWORK = "Facebook";
    String ADS_PLACEMENT_ID = "Ads.Placement.ID";
    String ADS_NETWORK = "Ads.Network";
    String ADS_TYPE = "Ads.Type";
    String ADS_OFFER = "Ads.Offer";
    String ADS_DISPLAY_LAYOUT = "Ads.Display.Layout";
    String ADS_DISPLAY_POSITION = "Ads.Display.Position";
    String ADS_DISPLAY_VIEW_TYPE = "Ads.Display.ViewType";
    String ADS_ENGINE_VERSION = "Ads.Engine.Version";
    String ADS_FIREBASE_VERSION = "Ads.Firebase.Version";
    String ADS_FAN_VERSION = "Ads.FAN.Version";

    void sendEvent();
    void sendScreen();
}
