package com.zenrivio.admediation.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.analytics.FBFirstClickAnalytics;
import com.zenrivio.admediation.data.ContextLocator;

import java.util.Set;

/**
 * Shows a Facebook ad icon inside a view the host already provides. Tapping the icon opens
 * FBAdDetailsDialog and sends first-click analytics.
 */
public class FBIconADView implements View.OnClickListener, NativeAdView {
    public static final String TAG_ICON = "icon";
    private final String logTag = FBIconADView.class.getSimpleName();
    private Context context;
    private View adView;
    private com.facebook.ads.NativeAd facebook_integration;
    private String displayPosition;
    private ContextLocator contextLocator;
    private View.OnClickListener adClickListener;
    private com.zenrivio.admediation.NativeAd ad;

    @Override
    public View render_within_existing_view(Context context, ViewGroup parent, View parent_view, com.zenrivio.admediation.NativeAd ad, String display_position, Set<String> resources) {
        this.context = context;
        this.ad = ad;
        this.displayPosition = display_position;
        if (ad == null) {
            return null;
        }
        if (!ad.isAdLoaded()) {
            return null;
        }
        if (ad.getPlacementId() == null || ad.getPlacementId().isEmpty()) return null;
        if (ad.getRecommendedViewTypes() == null || ad.getRecommendedViewTypes().isEmpty())
            return null;
        if (ad.getAdType() != 3) {
            return null;
        }

        if (ad.getAdBundle() == null) {
            return null;
        }

        if (!this.isInstanceOf_FB_NativeAd(ad)) {
            return null;
        }

        this.contextLocator = createAdContext(context);
        this.contextLocator.setDisplayPosition(ad.getPlacementId(), display_position);
        // Returns parent_view itself rather than a newly inflated view.
        return renderAdView(context, parent, parent_view, ad);
    }

    public ContextLocator createAdContext(Context context) {
        return new ContextLocator(context);
    }

    public boolean isInstanceOf_FB_NativeAd(com.zenrivio.admediation.NativeAd ad) {
        return (ad.getAdBundle() instanceof com.facebook.ads.NativeAd);
    }

    /**
     * Not supported; this view only renders within an existing view.
     */
    @Override
    public View render(Context context, ViewGroup parent, com.zenrivio.admediation.NativeAd ad, Size adSize, String displayPosition) {
        return null;
    }

    /**
     * Not supported; this view only renders within an existing view.
     */
    @Override
    public View render(Context context, ViewGroup parent, com.zenrivio.admediation.NativeAd ad, String displayPosition) {
        return null;
    }

    @Override
    public void setAdClickListener(View.OnClickListener onClickListener) {
        adClickListener = onClickListener;
    }

    private View renderAdView(Context context, ViewGroup parent, View parent_view, com.zenrivio.admediation.NativeAd ad) {
        this.facebook_integration = (com.facebook.ads.NativeAd) ad.getAdBundle();
        this.adView = parent_view;
        this.updateIcon();

        // The offer key "FB - First Click" must match the key used in both analytics events below.
        contextLocator.increment_offer_impression_count("FB - First Click");

        if (ad.getAdSupportedView() != null && !ad.getAdSupportedView().isEmpty()) {
            ad.getAdSupportedView();
        }
        sendFirstClickAdDisplayedEvent();
        return this.adView;
    }

    public View getViewWithTag(View rootView, String tag) {
        return rootView.findViewWithTag(tag);
    }

    public View getAdView() {
        return this.adView;
    }

    protected com.facebook.ads.NativeAd getFBNativeAd() {
        return facebook_integration;
    }

    /**
     * Returns false when parent_view has no view tagged "icon". In that case no click listener is
     * set, although the impression is still counted and reported.
     */
    public boolean updateIcon() {
        ImageView icon_image_view = (ImageView) this.getViewWithTag(this.getAdView(), TAG_ICON);
        if (icon_image_view == null) return false;
        icon_image_view.setImageDrawable(this.getFBNativeAd().getPreloadedIconViewDrawable());
        icon_image_view.setOnClickListener(this);
        return true;
    }

    private void sendFirstClickAdClickedEvent(ContextLocator contextLocator) {
        FBFirstClickAnalytics fbFirstClickAnalytics = getFBFirstClickAnalytics(FBFirstClickAnalytics.FBFirstClickAnalyticsAction.FB_FIRST_CLICK_AD_CLICKED);
        fbFirstClickAnalytics.setPlacementId(facebook_integration.getPlacementId());
        fbFirstClickAnalytics.setOfferDisplayCount(String.valueOf(contextLocator.getOfferImpressionCount("FB - First Click")));
        // The count is read once before it is set on the event. The value used is the one from the
        // second call.
        contextLocator.get_offer_current_click_count("FB - First Click");
        fbFirstClickAnalytics.setAdPosition(displayPosition);
        fbFirstClickAnalytics.setmOfferClickCount(String.valueOf(contextLocator.get_offer_current_click_count("FB - First Click")));
        fbFirstClickAnalytics.setViewType(ad.getAdSupportedView());
        fbFirstClickAnalytics.sendEvent();
    }

    public FBFirstClickAnalytics getFBFirstClickAnalytics(FBFirstClickAnalytics.FBFirstClickAnalyticsAction fbFirstClickAnalyticsAction) {
        return new FBFirstClickAnalytics(fbFirstClickAnalyticsAction);
    }

    private void sendFirstClickAdDisplayedEvent() {
        FBFirstClickAnalytics fbFirstClickAnalytics = getFBFirstClickAnalytics(FBFirstClickAnalytics.FBFirstClickAnalyticsAction.FB_FIRST_CLICK_AD_DISPLAYED);
        fbFirstClickAnalytics.setPlacementId(facebook_integration.getPlacementId());
        fbFirstClickAnalytics.setAdPosition(displayPosition);
        fbFirstClickAnalytics.setViewType(ad.getAdSupportedView());
        fbFirstClickAnalytics.setOfferDisplayCount(String.valueOf(contextLocator.getOfferImpressionCount("FB - First Click")));
        fbFirstClickAnalytics.sendEvent();
    }

    @Override
    public void onClick(View v) {
        if (adClickListener != null){
            adClickListener.onClick(adView);
        }
        getFbAdDetailsDialogInstance().show(ad, displayPosition);
        sendFirstClickAdClickedEvent(contextLocator);
    }

    @NonNull
    public FBAdDetailsDialog getFbAdDetailsDialogInstance() {
        // Uses the application's context as given. The dialog's window type in show() allows a
        // non-activity context.
        return new FBAdDetailsDialog(context, android.R.style.Theme_DeviceDefault_Dialog);
    }
}
