/*
 * Holds one native ad request and its results: placement, type, network, offer, layout, supported
 * views, recommended view types, an opaque bundle and a cached time. All of these are mutable
 * except the placement. AdMediator fills one in before handing it to the direct ad server. Offer,
 * layout and supported views read back as "" when unset, and equals and hashCode use those
 * getters, so unset and empty values count as the same. The cached time takes no part in equals,
 * hashCode or toString.
 */
package com.zenrivio.admediation;

import com.zenrivio.admediation.views.AdView;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NativeAd implements Ad
{
    private final String placementId;

    private boolean adLoaded = false;
    /**
     * Defaults to 3, the only type preloading accepts and the type that FAN loads always request.
     */
    private int adType = 3;
    private AdNetwork.Type adNetwork;
    private String offerId;
    private Set<AdView.Type> recommendedViewTypes = new HashSet<>();
    private String adLayout;
    private Object adBundle;
    private String adSupportedView;
    private long adCachedTime;

    /**
     * Leaves out the bundle, since equals lets an unset bundle match any bundle, and uses the
     * getters so that unset and empty values hash alike, as they compare in equals.
     */
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder(43, 11).append(placementId).append(adLoaded).append(adType).append(adNetwork).append(getOfferID()).append(recommendedViewTypes).append(getAdLayout()).append(getAdSupportedView()).toHashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof NativeAd))
        {
            return false;
        }

        NativeAd nativeAd = (NativeAd) obj;

        // The enum network is compared by reference, so two ads with no network set match each
        // other.
        if (!nativeAd.getPlacementId().equals(this.getPlacementId()))
        {
            return false;
        }

        if (nativeAd.isAdLoaded() != this.isAdLoaded())
        {
            return false;
        }

        if (nativeAd.getAdType() != this.getAdType())
        {
            return false;
        }

        if (nativeAd.getAdNetwork() != this.getAdNetwork())
        {
            return false;
        }

        if (!nativeAd.getOfferID().equals(this.getOfferID()))
        {
            return false;
        }

        // The bundle counts only when both ads have one, and then only by class. So bundles of the
        // same class match whatever they contain, and an ad without a bundle matches one with any
        // bundle.
        if (nativeAd.getAdBundle() != null && this.getAdBundle() != null)
        {
            if (nativeAd.getAdBundle() != null && this.getAdBundle() == null)
            {
                return false;
            }

            if (nativeAd.getAdBundle() == null && this.getAdBundle() != null)
            {
                return false;
            }

            if (nativeAd.getAdBundle().getClass() != this.getAdBundle().getClass())
            {
                return false;
            }
        }

        // The view-type sets are compared by their string form rather than as sets.
        if (!nativeAd.getRecommendedViewTypes().toString().equals(this.getRecommendedViewTypes().toString()))
        {
            return false;
        }

        if (!nativeAd.getAdLayout().equals(this.getAdLayout()))
        {
            return false;
        }

        if (!nativeAd.getAdSupportedView().equals(this.getAdSupportedView()))
        {
            return false;
        }

        return true;
    }

    /**
     * A fresh NativeAd("home") prints NativeAd[mPlacementId=home, mIsAdLoaded=false, mAdType=3,
     * mOfferId=null, mRecommendedViews=[], mLayout=null, mAdBundle=]. Raw fields are printed, so
     * unset strings show as null, and the network entry is left out while unset.
     */
    @Override
    public String toString()
    {
        String adStr = NativeAd.class.getSimpleName() + "[";
        adStr = adStr + "mPlacementId=" + placementId + ", ";
        adStr = adStr + "mIsAdLoaded=" + adLoaded + ", ";
        adStr = adStr + "mAdType=" + adType + ", ";

        if (adNetwork != null)
        {
            adStr = adStr + "mAdNetwork=" + adNetwork.getDescription() + ", ";
        }

        adStr = adStr + "mOfferId=" + offerId + ", ";
        adStr = adStr + "mRecommendedViews=" + recommendedViewTypes.toString() + ", ";
        adStr = adStr + "mLayout=" + adLayout + ", ";
        adStr = adStr + "mAdBundle=" + bundleClassName();
        adStr = adStr + "]";

        return adStr;
    }

    public NativeAd(String placementId)
    {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId()
    {
        return placementId;
    }

    @Override
    public boolean isAdLoaded()
    {
        return adLoaded;
    }

    public void setIsAdLoaded(boolean isAdLoaded)
    {
        this.adLoaded = isAdLoaded;
    }

    @Override
    public int getAdType()
    {
        return adType;
    }

    public void setAdType(int adType)
    {
        this.adType = adType;
    }

    @Override
    public AdNetwork.Type getAdNetwork()
    {
        return adNetwork;
    }

    public void setAdNetwork(AdNetwork.Type adNetwork)
    {
        this.adNetwork = adNetwork;
    }

    /**
     * Returns the internal set itself, so adding through it changes this ad's equality and hash.
     */
    @Override
    public Set<AdView.Type> getRecommendedViewTypes()
    {
        return recommendedViewTypes;
    }

    public void addRecommendedViewType(AdView.Type recommendedViewType)
    {
        this.recommendedViewTypes.add(recommendedViewType);
    }

    @Override
    public String getOfferID()
    {
        return offerId != null ? offerId : "";
    }

    public void setOfferID(String offerId)
    {
        this.offerId = offerId;
    }

    public Object getAdBundle()
    {
        return adBundle;
    }

    private String bundleClassName()
    {
        // Class.toString adds a prefix, so a String bundle shows as "class java.lang.String".
        return adBundle != null ? adBundle.getClass().toString() : "";
    }

    public void setAdBundle(Object adBundle)
    {
        this.adBundle = adBundle;
    }

    @Override
    public String getAdLayout()
    {
        return adLayout != null ? adLayout : "";
    }

    public void setAdLayout(String adLayout)
    {
        this.adLayout = adLayout;
    }

    @Override
    public String getAdSupportedView() {
        return adSupportedView != null ? adSupportedView : "";
    }

    public void setAdSupportedView(String adSupportedView)
    {
        this.adSupportedView = adSupportedView;
    }

    @Override
    public void setAdCachedTime(long adCachedTime) {
        this.adCachedTime = adCachedTime;
    }

    @Override
    public long getAdCachedTime() {
        return this.adCachedTime;
    }

}
