/*
 * Contract shared by AdMediator and the delegates it creates. A load starts from a placement and
 * type or from a prepared Ad, and results come back through the listener passed to setAdListener.
 */
package com.zenrivio.admediation;

public interface AdServer
{
    void loadAd(String placementId, int adType);


    public void loadAd(String placementId, int adType, boolean isAutomate);

    void loadAd(Ad ad, boolean isAutomate);

    void preLoadAd(String placementId, int adType, boolean isAutomate);

    void setAdListener(AdListener adListener);

    public static interface AdListener
    {
        void onAdLoaded(Ad ad);

        void onError(String placementId, AdError adError);

    }
}
