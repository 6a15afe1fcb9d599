/*
 * Routes a NativeAd to a concrete renderer. render validates the ad, then takes the first
 * recommended view type in a fixed priority order and creates a fresh renderer for it through
 * createViewRenderer. render_within_existing_view runs stricter checks, including non-null views
 * and ad type 3 or 5, and delegates to a renderer from createPlaceholderViewRenderer. Only that
 * placeholder path hands the stored click listener to the renderer, so setAdClickListener must be
 * called before render_within_existing_view for clicks to reach the caller.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.views.FAN.FANNativeAdScrollView;
import com.zenrivio.admediation.views.FAN.FANNativeSingleAd;
import com.zenrivio.android.debug.Tracer;

import java.util.Set;

public class NativeAdViewLocator implements NativeAdView {
	private Context context;
	private android.view.View.OnClickListener adClickListener;

	public NativeAdViewLocator() {

	}

	private View renderWithRecommendedType(Context context, ViewGroup viewGroup,
			NativeAd nativeAd, Size size, String adPosition) {
		this.context = context;
		NativeAdView nativeAdViewRenderer = null;
		// The priority order is FAN custom single, FAN native single, FAN scroll, FAN custom
		// multiple, direct cover, direct icon, discover, then notification. For example, a set
		// holding DISCOVER and DIRECT_AD_TEMPLATE_COVER gets a DirectAdView.
		if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.FAN_CUSTOM_SINGLE_AD_TEMPLATE)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.FAN_CUSTOM_SINGLE_AD_TEMPLATE);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.FAN_NATIVE_SINGLE_AD_TEMPLATE)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.FAN_NATIVE_SINGLE_AD_TEMPLATE);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.FAN_NATIVE_AD_SCROLL_TEMPLATE)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.FAN_NATIVE_AD_SCROLL_TEMPLATE);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.FAN_CUSTOM_MULTIPLE_AD_TEMPLATE)
				&& createViewRenderer(AdView.Type.FAN_CUSTOM_MULTIPLE_AD_TEMPLATE) != null) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.FAN_CUSTOM_MULTIPLE_AD_TEMPLATE);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.DIRECT_AD_TEMPLATE_COVER)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.DIRECT_AD_TEMPLATE_COVER);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.DIRECT_AD_TEMPLATE_ICON)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.DIRECT_AD_TEMPLATE_ICON);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.SUPPORTED_VIEW_TYPE_DISCOVER)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.SUPPORTED_VIEW_TYPE_DISCOVER);
		} else if (nativeAd.getRecommendedViewTypes().contains(
				AdView.Type.SUPPORTED_VIEW_TYPE_NOTIFICATION)) {
			nativeAdViewRenderer = createViewRenderer(AdView.Type.SUPPORTED_VIEW_TYPE_NOTIFICATION);
		}

		// Returns null when none of the recommended types matches a branch above.
		if (nativeAdViewRenderer != null) {
			View adView = nativeAdViewRenderer.render(context, viewGroup,
					nativeAd, size, adPosition);
			return adView;
		}
		return null;

	}

	@Override
	public View render(Context context, ViewGroup viewGroup, NativeAd nativeAd,
			String adPosition) {
		// Without a size, HEIGHT_300 is used.
		return render(context, viewGroup, nativeAd, getDefaultSize(),
				adPosition);
	}

	@Override
	public View render(Context context, ViewGroup viewGroup, NativeAd nativeAd,
			Size size, String adPosition) {

		// Each failed check returns null silently, so a caller cannot tell which condition failed.
		if (nativeAd == null) {
			return null;
		}

		if (!nativeAd.isAdLoaded()) {
			return null;
		}

		if ((nativeAd.getPlacementId() == null)
				|| (nativeAd.getPlacementId().isEmpty())) {
			return null;
		}

		// Recommended Types Check
		if ((nativeAd.getRecommendedViewTypes() == null)
				|| (nativeAd.getRecommendedViewTypes().isEmpty())) {
			return null;
		}

		// Ad Bundle Check
		if (nativeAd.getAdBundle() == null) {
			return null;
		}

		// View Type Check

		return renderWithRecommendedType(context, viewGroup, nativeAd, size,
				adPosition);
	}

	@Override
	public View render_within_existing_view(Context context, ViewGroup rootView,
			View view, NativeAd nativeAd, String adPosition, Set<String> viewTypes) {

		if (context == null) {
			return null;
		}

		if (rootView == null) {
			return null;
		}

		if (view == null) {
			return null;
		}

		if (nativeAd == null) {
			return null;
		}

		// Ad Loaded Check
		if (!nativeAd.isAdLoaded()) {
			return null;
		}

		// Placement Id Check
		if ((nativeAd.getPlacementId() == null)
				|| (nativeAd.getPlacementId().isEmpty())) {
			return null;
		}

		// Recommended Types Check
		if ((nativeAd.getRecommendedViewTypes() == null)
				|| (nativeAd.getRecommendedViewTypes().isEmpty())) {
			return null;
		}
		
		Tracer.d("", " ad.getAdType : " + nativeAd.getAdType());

		// NativeAd Types check
		if((nativeAd.getAdType() != 3) && (nativeAd.getAdType() != 5))
		{
			return null;
		}

		
		// Ad Bundle Check
		if (nativeAd.getAdBundle() == null) {
			return null;
		}
		NativeAdView nativeAdViewRenderer = createPlaceholderViewRenderer(nativeAd);
		if (nativeAdViewRenderer == null) {
			return null;
		}
        

        return nativeAdViewRenderer.render_within_existing_view(context, rootView, view, nativeAd, adPosition, viewTypes);
	}

	private Size getDefaultSize() {
		return Size.HEIGHT_300;
	}

	
	

	

	/**
	 * Returns a new instance on every call, and both direct template types map to DirectAdView. It
	 * returns null for any type that has no branch here.
	 */
	public NativeAdView createViewRenderer(AdView.Type nativeAdViewType) {

		if (nativeAdViewType == AdView.Type.FAN_NATIVE_SINGLE_AD_TEMPLATE) {
			NativeAdView creativeRenderer = new FANNativeSingleAd();
			return creativeRenderer;
		} else if (nativeAdViewType == AdView.Type.FAN_NATIVE_AD_SCROLL_TEMPLATE) {
			NativeAdView creativeRenderer = new FANNativeAdScrollView();
			return creativeRenderer;
		} else if (nativeAdViewType == AdView.Type.FAN_CUSTOM_SINGLE_AD_TEMPLATE) {
			NativeAdView creativeRenderer = new FANCustomSingleAdView_VariantA();
			return creativeRenderer;
		} else if (nativeAdViewType == AdView.Type.DIRECT_AD_TEMPLATE_COVER) {
			NativeAdView creativeRenderer = new DirectAdView();
			return creativeRenderer;
		} else if (nativeAdViewType == AdView.Type.DIRECT_AD_TEMPLATE_ICON) {
			NativeAdView creativeRenderer = new DirectAdView();
			return creativeRenderer;
		} else if (nativeAdViewType == AdView.Type.SUPPORTED_VIEW_TYPE_DISCOVER) {
			NativeAdView creativeRenderer = new IconAdView();
			return creativeRenderer;
		} else if (nativeAdViewType == AdView.Type.SUPPORTED_VIEW_TYPE_NOTIFICATION) {
			NativeAdView creativeRenderer = new NotificationAdView();
			return creativeRenderer;
		} else {
			return null;
		}
	}
	
	/**
	 * Checks the types in this order: either FAN single type first, then notification, discover
	 * and FB icon. For example, a set holding NOTIFICATION and DISCOVER gets a
	 * PointProductBannerAdview. Each renderer receives the click listener stored at this moment.
	 */
	public NativeAdView createPlaceholderViewRenderer(NativeAd nativeAd) {
		Set<AdView.Type> recommendedViewTypes = nativeAd.getRecommendedViewTypes();
		if (recommendedViewTypes.contains(AdView.Type.FAN_NATIVE_SINGLE_AD_TEMPLATE) || recommendedViewTypes.contains(AdView.Type.FAN_CUSTOM_SINGLE_AD_TEMPLATE) ) {
			PointProductAdView pointProductAdView = new PointProductAdView();
			pointProductAdView.setAdClickListener(adClickListener);
			return pointProductAdView;
		} else if (recommendedViewTypes.contains(AdView.Type.SUPPORTED_VIEW_TYPE_NOTIFICATION)) {
			PointProductBannerAdview pointProductBannerAdview = new PointProductBannerAdview();
			pointProductBannerAdview.setAdClickListener(adClickListener);
			return pointProductBannerAdview;
		} else if (recommendedViewTypes.contains(AdView.Type.SUPPORTED_VIEW_TYPE_DISCOVER)) {
			IconAdView iconAdView = new IconAdView();
			iconAdView.setAdClickListener(adClickListener);
			return iconAdView;
		} else if (recommendedViewTypes.contains(AdView.Type.SUPPORTED_VIEW_TYPE_FB_ICON)) {
		
			FBIconADView fbIconADView = new FBIconADView();
			fbIconADView.setAdClickListener(adClickListener);
			return fbIconADView;
		} else {
			return null;
		}
	}

	@Override
	public void setAdClickListener(android.view.View.OnClickListener listener) {
		this.adClickListener = listener;

	}

}
