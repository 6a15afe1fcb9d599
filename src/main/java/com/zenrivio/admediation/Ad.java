/*
 * Declares what listeners read from a mediated ad, plus a setter and getter pair for the cached
 * time, the only value callers can change.
 */
package com.zenrivio.admediation;

import com.zenrivio.admediation.views.AdView;

import java.util.Set;

/**
 * An ad for a placement as the mediation hands it to its listeners: what was requested and, once
 * loaded, which network served it and the views it can be shown in.
 */
public interface Ad
{
    String getPlacementId();

    boolean isAdLoaded();

    int getAdType();

    AdNetwork.Type getAdNetwork();

    Set<AdView.Type> getRecommendedViewTypes();

    String getOfferID();

    String getAdLayout();

    String getAdSupportedView();

    void setAdCachedTime(long adCachedTime);

    long getAdCachedTime();
}
