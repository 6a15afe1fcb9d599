/*
 * Turns a mediated native ad into a single Audience Network native ad view, and returns null
 * unless every check in render passes. The ad must be loaded and have a non-empty placement id.
 * getAdType must equal 3, the single-ad template must be among its recommended view types, and the
 * bundle must be non-null with a runtime class of exactly com.facebook.ads.NativeAd. invokeFAN
 * then passes the bundle to the SDK's static NativeAdView.render at the height FANViewMapper
 * gives. The size-less overload uses HEIGHT_300.
 */
package com.zenrivio.admediation.views.FAN;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.admediation.views.AdView;
import com.zenrivio.admediation.views.NativeAdView;

import java.util.Set;

public class FANNativeSingleAd implements NativeAdView {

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
            // Exact class equality rejects subclasses and guarantees the cast in invokeFAN
            // succeeds. The null check above keeps getClass from throwing.
            return null;
        } else if (this.get_NativeAd_Class_Instance(nativeAd) != com.facebook.ads.NativeAd.class) {
            return null;
        } else if (!nativeAd.getRecommendedViewTypes().contains(AdView.Type.FAN_NATIVE_SINGLE_AD_TEMPLATE)) {
            return null;
        } else {
            return invokeFAN(context, nativeAd, size);
        }
    }

    public Class get_NativeAd_Class_Instance(com.zenrivio.admediation.NativeAd nativeAd){
        return nativeAd.getAdBundle().getClass();
    }

    @Override
    public View render(Context context, ViewGroup parent, com.zenrivio.admediation.NativeAd nativeAd, String clockWidgetType) {
        return render(context, parent, nativeAd, getDefaultSize(), clockWidgetType);
    }

    private Size getDefaultSize() {
        return Size.HEIGHT_300;
    }

    /**
     * The cast is unchecked, so direct callers must pass an ad whose bundle is a
     * com.facebook.ads.NativeAd.
     */
    public View invokeFAN(Context context, com.zenrivio.admediation.NativeAd nativeAd, Size size) {
        View adIcon = com.facebook.ads.NativeAdView.render(context,
                (com.facebook.ads.NativeAd) nativeAd.getAdBundle(), FANViewMapper.getFANNativeViewType(size));

        return adIcon;
    }

    @Override
    public View render_within_existing_view(Context context, ViewGroup parent, View existingView, com.zenrivio.admediation.NativeAd nativeAd, String clockWidgetType, Set<String> clicktags) {
        return null;
    }

    @Override
    public void setAdClickListener(View.OnClickListener onClickListener) {

    }
}
