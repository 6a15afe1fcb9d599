/*
 * Turns a mediated native ad into an Audience Network NativeAdScrollView, and returns null unless
 * every check in render passes. The ad must be loaded and have a non-empty placement id. Its
 * non-empty recommended view type list must include the scroll template, getAdType must equal 3,
 * and the bundle's runtime class must be exactly NativeAdsManager. Only then does invokeFAN cast
 * the bundle and build the scroll view at the height FANViewMapper maps the size to. The size-less
 * overload uses HEIGHT_300.
 */
package com.zenrivio.admediation.views.FAN;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.zenrivio.admediation.views.AdView;
import com.zenrivio.admediation.views.NativeAdView;

import java.util.Set;

public class FANNativeAdScrollView implements NativeAdView {

    @Override
    public View render(Context context, ViewGroup parent, com.zenrivio.admediation.NativeAd nativeAd, Size size, String clockWidgetType) {
        if (nativeAd == null) {
            return null;
        } else if (!nativeAd.isAdLoaded()) {
            return null;
        } else if (nativeAd.getPlacementId() == null || nativeAd.getPlacementId().isEmpty()) {
            return null;
        } else if (nativeAd.getRecommendedViewTypes() == null || nativeAd.getRecommendedViewTypes().isEmpty()) {
            return null;
        } else if (nativeAd.getAdType() != 3) {
            return null;
        } else if (nativeAd.getAdBundle() == null) {
            return null;
        } else if (this.get_NativeAd_Class_Instance(nativeAd) != NativeAdsManager.class) {
            return null;
        } else if (!nativeAd.getRecommendedViewTypes().contains(AdView.Type.FAN_NATIVE_AD_SCROLL_TEMPLATE)) {
            return null;
        } else {
            return invokeFAN(context, nativeAd, size);
        }
    }

    @Override
    public View render(Context context, ViewGroup parent, com.zenrivio.admediation.NativeAd nativeAd, String clockWidgetType) {
        return render(context, parent, nativeAd, getDefaultSize(), clockWidgetType);
    }

    private Size getDefaultSize() {
        return Size.HEIGHT_300;
    }

    /**
     * This performs no checks of its own, so calling it directly with a bundle that is not a
     * NativeAdsManager throws ClassCastException.
     */
    public View invokeFAN(Context context, com.zenrivio.admediation.NativeAd nativeAd, Size size) {
        NativeAdsManager adBundle = (NativeAdsManager) nativeAd.getAdBundle();
        NativeAdScrollView innerView = new NativeAdScrollView(context,
                adBundle, FANViewMapper.getFANNativeViewType(size));
        return innerView;
    }

    @Override
    public View render_within_existing_view(Context context, ViewGroup parent, View existingView, com.zenrivio.admediation.NativeAd nativeAd, String clockWidgetType, Set<String> clicktags) {
        return null;
    }

    public Class get_NativeAd_Class_Instance(com.zenrivio.admediation.NativeAd nativeAd){
        return nativeAd.getAdBundle().getClass();
    }

    @Override
    public void setAdClickListener(View.OnClickListener onClickListener) {

    }
}
