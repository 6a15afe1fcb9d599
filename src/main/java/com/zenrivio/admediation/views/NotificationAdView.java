/*
 * Renders a Facebook Audience Network native ad as a notification-style row. render accepts the ad
 * only when it is loaded and has a placement id, recommended view types, ad type 3, a bundle that
 * is a com.facebook.ads.NativeAd and a non-empty layout name. drawView then inflates one of two
 * layouts and fills in the headline, shortened body, call to action and icon from the bundle. It
 * also attaches an AdChoicesView and counts an impression under the "facebook" key on a background
 * worker.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.R;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.android.concurrent.BackgroundWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotificationAdView  implements NativeAdView {

    private Context context;
    NativeAd ad;
    private String adPosition;
    private final String logTag = FANCustomSingleAdView_VariantA.class.getSimpleName();

    private List<View> clickableViews = new ArrayList<View>();


    @Override
    public View render(Context context, ViewGroup viewGroup, NativeAd ad, String adPosition) {
        return render(context, viewGroup, ad, getDefaultSize(),
                adPosition);
    }

    @Override
    public View render(Context context, ViewGroup viewGroup, NativeAd ad, Size size,
                       String adPosition) {
        // The ad is stored before any check, so it stays set even when render returns null.
        this.ad = ad;
        if (context == null) {
            return null;
        }
        this.context = context;
        this.adPosition = adPosition;

        if (ad == null) {
            return null;
        }


        if (!ad.isAdLoaded()) {
            return null;
        }

        if ((ad.getPlacementId() == null) || (ad.getPlacementId().isEmpty())) {
            return null;
        }

        // Recommended Types Check
        if ((ad.getRecommendedViewTypes() == null) || (ad.getRecommendedViewTypes().isEmpty())) {
            return null;
        }


        if (ad.getAdType() != 3) {
            return null;
        }


        if (ad.getAdBundle() == null) {
            return null;
        }
        if(!isInstanceOf_FB_NativeAd(ad))
        {
            return null;
        }


        if ((ad.getAdLayout() == null) || (ad.getAdLayout().isEmpty())) {
            return null;
        }

        return drawView(context, viewGroup, ad, size);
    }

    public boolean isInstanceOf_FB_NativeAd(NativeAd ad)
    {
        return  ad.getAdBundle() instanceof com.facebook.ads.NativeAd;
    }


    private Size getDefaultSize() {
        return Size.HEIGHT_300;
    }

    protected View drawView(Context context, ViewGroup viewGroup, NativeAd ad, Size size) {
        if (context == null) {
            return null;
        }
        com.facebook.ads.NativeAd adBundle = (com.facebook.ads.NativeAd) ad.getAdBundle();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView;
        // An exact "Layout A" picks the notification layout, and any other name picks the list
        // layout. The view is inflated against the parent for layout params but is not attached to
        // it.
        if (ad.getAdLayout().equals("Layout A")) {
            adView = (LinearLayout) inflater.inflate(R.layout.notification_ad_view, viewGroup, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.notification_list_device_ad_view, viewGroup, false);
        }

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        // Each filled view is collected once in clickableViews.
        addViewToClickables(nativeAdIcon);

        TextView textView1 = (TextView) adView.findViewById(R.id.native_ad_title);
        addViewToClickables(textView1);

        TextView textView2 = (TextView) adView.findViewById(R.id.native_ad_body);
        addViewToClickables(textView2);

        TextView textView3 = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        addViewToClickables(textView3);

        String content = adBundle.getAdBodyText();
        if (!TextUtils.isEmpty(content)) {
            // A body longer than 72 characters is cut to 72, then back to its last space, and
            // "..." is appended. If the last space in the first 72 characters is at index 65, the
            // result is 65 characters plus "...". A cut with no space keeps all 72 characters and
            // gets no ellipsis.
            if (content.length() > 72)
            {
                content = content.substring(0,72);
                if(content.contains(" "))
                {
                    content = content.substring(0,content.lastIndexOf(" "))+"...";
                }
            }
        }
        textView2.setText(content);

        textView3.setText(adBundle.getAdCallToAction());
        textView1.setText(adBundle.getAdHeadline());

        nativeAdIcon.setImageDrawable(adBundle.getPreloadedIconViewDrawable());
        // The icon is resized only for Layout A; this comparison ignores case.
        if(ad.getAdLayout().equalsIgnoreCase("Layout A")) {
            setIconSize(nativeAdIcon);
        }
        // The AdChoicesView goes into the native_ad_adChoice container of the inflated layout.
        AdChoicesView adChoicesView = new AdChoicesView(context, adBundle, true);
        LinearLayout layout = (LinearLayout) adView.findViewById(R.id.native_ad_adChoice);
        layout.addView(adChoicesView);

        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                updateOfferImpressionCount();
            }
        });

        return adView;
    }
    /**
     * Creates a new ContextLocator on each call and reads the context stored by render, so render
     * must have run first.
     */
    public void updateOfferImpressionCount() {
        ContextLocator contextLocator = createAdContextInstance(context);
        contextLocator.increment_offer_impression_count("facebook");
    }

    private void setIconSize(ImageView imageView) {
        imageView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.icon_height);
        imageView.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.icon_width);
    }

    /**
     * Uses the context stored by render, so it needs a prior render call.
     */
    public String getSupportedViewByOffer(String placementId, String offerId) {

        ContextLocator adContext = createAdContextInstance(context);
        String offerSupportedViews = adContext.getOfferSupportedViewsByPlacement(placementId, offerId);
        return offerSupportedViews;
    }
    public ContextLocator createAdContextInstance(Context context) {
        ContextLocator adContext = new ContextLocator(context);
        return adContext;
    }
    public void addViewToClickables(View view)
    {
        // Duplicates are found with contains, so the same view is never listed twice.
        if(!clickableViews.contains(view))
        {
            clickableViews.add(view);
        }
    }

	@Override
	public View render_within_existing_view(Context context, ViewGroup rootView,
			View view, NativeAd nativeAd, String adPosition,
			Set<String> viewTypes) {
		// This renderer does not fill existing views; it always returns null.
		return null;
	}

	@Override
	public void setAdClickListener(android.view.View.OnClickListener listener) {
		
		
	}
}
