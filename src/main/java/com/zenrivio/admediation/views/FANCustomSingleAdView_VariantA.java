/*
 * Builds a Facebook Audience Network native ad view from a NativeAd whose bundle holds a
 * com.facebook.ads.NativeAd. render rejects the ad unless it is loaded and of type 3, has a
 * placement id, has recommended view types including the FAN custom single template, and carries a
 * Facebook ad bundle. It then stores the display position per placement in a lazily created
 * ContextLocator. drawView inflates the single-ad layout, fills the headline, body and call to
 * action, and collects five views into clickableViews. It registers them with the Facebook ad and
 * with Util, adds an AdChoices view and counts an impression under the offer key "facebook".
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.R;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implementation of FAN's SINGLE AD template.
 */
public class FANCustomSingleAdView_VariantA implements
        NativeAdView {

    private final String TAG = FANCustomSingleAdView_VariantA.class
            .getSimpleName();

    private Context context;
    /**
     * Shared by drawView and addViewToClickables; drawView clears it each time, so views from an
     * earlier render are not registered again.
     */
    private List<View> clickableViews = new ArrayList<>();
    NativeAd nativeAd;
    private ContextLocator contextLocator;
    private String displayPosition;

    public FANCustomSingleAdView_VariantA() {

    }

    @Override
    public View render(Context context, ViewGroup parent, NativeAd ad, String displayPosition) {
        return render(context, parent, ad, this.getDefaultSize(), displayPosition);
    }

    @Override
    public View render(Context context, ViewGroup parent, NativeAd ad, Size size, String displayPosition) {
        // The ad is stored before any check, so getAd returns the latest ad passed in even when
        // render returns null.
        this.nativeAd = ad;
        if (context == null) {
            return null;
        }
        this.displayPosition = displayPosition;
        if (ad == null) {
            return null;
        }
        if (!ad.isAdLoaded()) {
            return null;
        }

        if (ad.getPlacementId() == null || ad.getPlacementId().isEmpty()) {
            return null;
        }

        if (ad.getRecommendedViewTypes() == null || ad.getRecommendedViewTypes().isEmpty()) {
            return null;
        }

        if (ad.getAdType() != 3) {
            return null;
        }

        if (ad.getAdBundle() == null) {
            return null;
        }
        // The cast to the Facebook NativeAd in drawView relies on this check.
        if (!isInstanceOfFB_NativeAd(ad)) {
            return null;
        }

        if (!(ad.getRecommendedViewTypes().contains(AdView.Type.FAN_CUSTOM_SINGLE_AD_TEMPLATE))) {
            return null;
        }

        // The display position is recorded against the placement id.
        getContextLocator(context).setDisplayPosition(ad.getPlacementId(), displayPosition);

        return drawView(context, parent, ad, size);
    }

    public boolean isInstanceOfFB_NativeAd(NativeAd nativeAd) {
        if (nativeAd.getAdBundle() instanceof com.facebook.ads.NativeAd) {
            return true;
        }
        return false;
    }

    @Override
    public void setAdClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public View render_within_existing_view(Context context, ViewGroup parent, View view, NativeAd nativeAd, String displayPosition, Set<String> placementIds) {
        return null;
    }

    /**
     * Created once from the first context and reused; drawView counts impressions through its own
     * new ContextLocator instead.
     */
    public ContextLocator getContextLocator(Context context) {
        if (contextLocator == null) contextLocator = new ContextLocator(context);
        return contextLocator;
    }

    private Size getDefaultSize() {
        Size size = Size.HEIGHT_300;
        return size;
    }

    public RelativeLayout getLayout(ViewGroup parent, LayoutInflater inflater) {
        return (RelativeLayout) inflater.inflate(
                R.layout.fb_native_ad_single_layout, parent,
                false);
    }

    public View getView(int id, RelativeLayout layout) {
        View view = layout.findViewById(id);
        return view;
    }

    /**
     * Returns null for a null context. All five views are looked up by id in the inflated layout
     * and used without null checks, so the layout must contain them.
     */
    public View drawView(Context context, ViewGroup parent, NativeAd ad,
                               Size size) {

        if (context == null) {
            return null;
        }

        this.context = context;
        clickableViews.clear();

        com.facebook.ads.NativeAd mmeNativeAd = (com.facebook.ads.NativeAd) ad.getAdBundle();

        RelativeLayout layout = getLayout(parent,
                LayoutInflater.from(context));

        ImageView nativeAdIcon = (ImageView) getView(
                R.id.native_ad_icon, layout);
        addViewToClickables(nativeAdIcon);

        // Each view added to the clickables is registered for clicks on this ad.
        TextView nativeAdTitle = (TextView) getView(R.id.native_ad_title,
                layout);
        addViewToClickables(nativeAdTitle);

        // Container for the main image or video.
        MediaView nativeAdMedia = (MediaView) getView(R.id.native_ad_media,
                layout);
        addViewToClickables(nativeAdMedia);

        TextView nativeAdBody = (TextView) getView(R.id.native_ad_body,
                layout);
        addViewToClickables(nativeAdBody);

        TextView nativeAdCallToAction = (TextView) getView(
                R.id.native_ad_call_to_action, layout);
        addViewToClickables(nativeAdCallToAction);

        // Body text longer than 72 characters is cut at the last word boundary.
        String body = mmeNativeAd.getAdBodyText();
        // A null or empty body leaves the body view's text unset.
        if(!TextUtils.isEmpty(body)) {
            // For example, a 100-character body whose last space in the first 72 characters is at
            // index 60 becomes its first 60 characters plus "...". If those 72 characters have no
            // space, they are kept as they are, with no ellipsis.
            if (body.length() > 72) {
                String str = body.substring(0, 72);
                if (str.contains(" "))
                    str = str.substring(0, str.lastIndexOf(" ")) + "...";
                body = str;
            }
            nativeAdBody.setText(body);
        }

        // Setting the Text.
        nativeAdCallToAction.setText(mmeNativeAd.getAdCallToAction());
        nativeAdTitle.setText(mmeNativeAd.getAdHeadline());

        // The Facebook SDK handles clicks on the listed views, with the whole layout as the ad
        // container.
        mmeNativeAd.registerViewForInteraction(layout,
                nativeAdMedia, nativeAdIcon, clickableViews);

        Util util = getUtil();

        util.registerViewTreeObserver(this.context, parent, mmeNativeAd, layout,
                nativeAdMedia, clickableViews);

        // Add an AdChoicesView
        AdChoicesView adChoicesView = new AdChoicesView(this.context,
                mmeNativeAd, true);

        LinearLayout adChoicesContainer = (LinearLayout) this.getView(
                R.id.native_ad_adChoice, layout);
        // The AdChoices view goes into the native_ad_adChoice container, which must be a
        // LinearLayout for this cast.
        adChoicesContainer.addView(adChoicesView);

        // Impressions for every ad rendered here are counted under the single key "facebook",
        // through a new ContextLocator rather than the cached field.
        ContextLocator contextLocator = new ContextLocator(this.context);
        contextLocator.increment_offer_impression_count("facebook");

        return layout;
    }

    public Util getUtil(){
        return new Util();
    }

    public NativeAd getAd(){
        return this.nativeAd;
    }

    /**
     * Skips a view that is already in the list, so a view is never listed twice in one render.
     */
    public void addViewToClickables(View v) {
        if(!clickableViews.contains(v))
            clickableViews.add(v);
    }
}
