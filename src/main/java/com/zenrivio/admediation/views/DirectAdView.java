/*
 * Renders a direct-sold offer as an Android view from a NativeAd whose bundle is a JSONObject.
 * render validates the ad, keeps the context, position and ad in fields, and creates the shared
 * ContextLocator. drawView then inflates layout A or B, fills its texts and images from the
 * bundle, records impressions and sends a display analytics event. The same instance is the click
 * listener: onClick uses the stored ad and context to count the click, send a click event and open
 * the bundle's URL in a custom tab. render must run before any click, since onClick reads the
 * fields it sets.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.R;
import com.zenrivio.admediation.analytics.PointproductAnalytics;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.support.CustomTabs;
import com.zenrivio.android.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of MME's Direct ad.
 */
public class DirectAdView implements View.OnClickListener, NativeAdView {

    private static final String TAG = DirectAdView.class.getSimpleName();
    private NativeAd nativeAd;
    /**
     * Copied from the ad's layout in render; drawView picks layout A only for the exact string
     * "Layout A".
     */
    private String layoutType;
    /**
     * Kept for onClick, which gets no context parameter.
     */
    private Context context;
    /**
     * Created lazily by getContextLocatorObject and then reused for the life of this instance;
     * drawView and inflateVersionA/B use the field directly and assume it is already set.
     */
    private ContextLocator contextLocator;
    private String displayPosition;

    @Override
    public View render(Context context, ViewGroup parent, NativeAd ad, String displayPosition) {
        // Delegates with Size.HEIGHT_300 from getDefaultSize; the size is passed down to drawView,
        // which does not read it.
        return this.render(context, parent, ad, this.getDefaultSize(), displayPosition);
    }

    @Override
    public View render(Context context, ViewGroup parent, NativeAd ad, Size size, String displayPosition) {

        if (context == null) {
            return null;
        }
        // Context, position and ad are stored before the ad checks below, so an ad rejected by a
        // later guard still replaces the ad that onClick will use.
        this.context = context;
        this.displayPosition = displayPosition;
        this.nativeAd = ad;
        if (ad == null) {
            return null;
        }
        if (!ad.isAdLoaded()) {
            return null;
        }

        if (ad.getPlacementId() == null || ad.getPlacementId().isEmpty()) {
            return null;
        }

        if (ad.getOfferID() == null || ad.getOfferID().isEmpty()) {
            return null;
        }

        if (ad.getAdLayout() == null || ad.getAdLayout().isEmpty()) {
            return null;
        }

        if (ad.getRecommendedViewTypes() == null || ad.getRecommendedViewTypes().isEmpty()) {
            return null;
        }

        // Rejects every ad type other than 3 or 5, because the helper returns true for those other
        // types.
        if (isDisplayableAdType(ad)) {
            return null;
        }

        layoutType = ad.getAdLayout();
        Tracer.d(TAG, "Layout selection : " + layoutType);

        // Must come before drawView, which calls methods on the contextLocator field without
        // creating it.
        getContextLocatorObject(context);

        return drawView(context, parent, ad, size);
    }

    /**
     * Creates one ContextLocator from the first context passed; later calls return that instance
     * even when given another context.
     */
    public ContextLocator getContextLocatorObject(Context context) {
        if (contextLocator == null) {
            contextLocator = new ContextLocator(context);
        }
        return contextLocator;
    }

    @Override
    public View render_within_existing_view(Context context, ViewGroup parent, View view, NativeAd nativeAd, String displayPosition, Set<String> placementIds) {
        return null;
    }

    // Returns true when the ad type is neither 3 nor 5, i.e. not handled by this view.
    private boolean isDisplayableAdType(Ad mmeAd) {
        if (mmeAd.getAdType() == 3 || mmeAd.getAdType() == 5) {
            return false;
        }
        return true;
    }

    @Override
    public void setAdClickListener(View.OnClickListener onClickListener) {

    }

    private Size getDefaultSize() {

        Size size = Size.HEIGHT_300;

        return size;
    }

    /**
     * Inflating a layout also counts a layout impression for the offer. After binding, the offer
     * impression count is incremented before sendAdDisplayEvent, so the event reports counts that
     * include this display.
     */
    protected View drawView(Context context, ViewGroup parent, NativeAd nativeAd, Size size) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Any other value, for example "Layout B" or "A", falls through to layout B.
        if (layoutType.equals("Layout A")) {
            view = inflateVersionA(inflater, parent, nativeAd.getOfferID());
        } else {
            view = inflateVersionB(inflater, parent, nativeAd.getOfferID());
        }
            setValues(context, (JSONObject) nativeAd.getAdBundle(), view, nativeAd.getOfferID());
            // Clicks on the root reach onClick, which acts only when the root's id is
            // mme_direct_ad.
            view.setOnClickListener(this);

            contextLocator.increment_offer_impression_count(this.nativeAd.getOfferID());
            sendAdDisplayEvent(contextLocator);

        return view;
    }

    /**
     * Each text is read through getBundleString, so a missing key shows empty text instead of
     * throwing. The subtitle, suggested service text and button views are used without null
     * checks, so both layouts must contain them; the title, the header and the images may be
     * absent.
     */
    public void setValues(Context context, JSONObject adBundle, View view, String offerId) {
        TextView subTitle = (TextView) view.findViewById(R.id.subtitle);
        TextView suggested_service_text = (TextView) view.findViewById(R.id.suggested_service);
        final TextView suggested_service_header = (TextView) view.findViewById(R.id.direct_offer_suggested_text);
        final TextView title = (TextView) view.findViewById(R.id.title);
        final TextView button_text = (TextView) view.findViewById(R.id.direct_offer_button);

        subTitle.setTypeface(Typeface.SANS_SERIF);
        suggested_service_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        suggested_service_header.setTypeface(Typeface.SANS_SERIF);
        button_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        // From API 24 (N) the overload with flags is used, and older releases only have the
        // one-argument fromHtml. Only the subtitle is parsed as HTML; the other texts are set as
        // plain strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            subTitle.setText(Html.fromHtml(getBundleString(adBundle, "subTitle"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            subTitle.setText(Html.fromHtml(getBundleString(adBundle, "subTitle")));
        }

        suggested_service_text.setText(getBundleString(adBundle, "suggestedServiceText"));
        button_text.setText(getBundleString(adBundle, "buttonText"));
        if (title != null) {
            title.setTypeface(Typeface.SANS_SERIF);
            title.setText(getBundleString(adBundle, "title"));
        }
        if (suggested_service_header != null) {
            suggested_service_header.setTypeface(Typeface.SANS_SERIF);
            suggested_service_header.setText(getBundleString(adBundle, "suggestedServiceHeader"));
        }
        // Images are read from the app's files directory, from a folder named after the offer; for
        // example, offer "o1" with coverImage "c.png" loads <filesDir>/o1/c.png.
        loadImage(context, offerId + File.separator + getBundleString(adBundle, "coverImage"), (ImageView) view.findViewById(R.id.cover_image));
        loadImage(context, offerId + File.separator + getBundleString(adBundle, "promoImage"), (ImageView) view.findViewById(R.id.direct_offer_promo_image));
        loadImage(context, offerId + File.separator + getBundleString(adBundle, "icon"), (ImageView) view.findViewById(R.id.direct_offer_icon));

    }

    /**
     * Returns "" after logging when the key is absent or its value cannot be read as a string; the
     * parameter is the bundle key, whatever its name says.
     */
    private String getBundleString(JSONObject adBundle, String title) {
        try {
            return adBundle.getString(title);
        } catch (JSONException ne) {
            Tracer.e(TAG, "exception" + ne.getMessage());
        }
        return "";
    }

    /**
     * Runs after onClick increments the offer click count, so the reported offer click count
     * includes this click. It also logs the global click count and the offer and ad impression
     * counts.
     */
    public void sendAdClickEvent(ContextLocator contextLocator) {
        PointproductAnalytics analytics = getPointPointproductAnalytics(PointproductAnalytics.PointProductActions.AD_CLICKED);
        analytics.setPlacementId(this.nativeAd.getPlacementId());
        analytics.setLayoutType(String.valueOf(this.layoutType));
        analytics.setNetWorkType("Direct");
        analytics.setOfferClickCount(contextLocator.get_offer_current_click_count(this.nativeAd.getOfferID()));
        analytics.setDisplayPosition(displayPosition);
        analytics.setOfferType(this.nativeAd.getOfferID());
        analytics.setAdDisplayCount(contextLocator.getAdImpressionCount());
        analytics.setOfferDisplayCount(contextLocator.getOfferImpressionCount(this.nativeAd.getOfferID()));
        analytics.setAdClickCount(contextLocator.getAdClickCount());
        analytics.sendEvent();
        Tracer.d(TAG, "adclickcount" + contextLocator.getAdClickCount());
        Tracer.d(TAG, "offerdisplaycount" + contextLocator.getOfferImpressionCount(this.nativeAd.getOfferID()));
        Tracer.d(TAG, "adDisplayCount" + contextLocator.getAdImpressionCount());
    }

    /**
     * Called from drawView after the offer impression increment. Unlike the click event, it
     * carries no click counts and takes the layout from the ad rather than from the field.
     */
    public void sendAdDisplayEvent(ContextLocator contextLocator) {
        PointproductAnalytics analytics = getPointPointproductAnalytics(PointproductAnalytics.PointProductActions.AD_DISPLAYED);
        analytics.setPlacementId(this.nativeAd.getPlacementId());
        analytics.setLayoutType(this.nativeAd.getAdLayout());
        analytics.setNetWorkType("Direct");
        analytics.setDisplayPosition(displayPosition);
        analytics.setOfferType(this.nativeAd.getOfferID());
        analytics.setAdDisplayCount(contextLocator.getAdImpressionCount());
        analytics.setOfferDisplayCount(contextLocator.getOfferImpressionCount(this.nativeAd.getOfferID()));
        analytics.sendEvent();
    }

    /**
     * Creates a new analytics object for each event.
     */
    public PointproductAnalytics getPointPointproductAnalytics(PointproductAnalytics.PointProductActions pointProductActions) {
        return new PointproductAnalytics(pointProductActions);
    }

    /**
     * Returns without doing anything when the layout lacks this image view. A missing or
     * unreadable file raises an IOException, FileNotFoundException included, which is logged and
     * leaves the view's drawable unchanged. The stream is closed in finally in both cases.
     */
    private void loadImage(Context context, String fileName, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        InputStream inputStream = null;
        try {
            imageView.setAdjustViewBounds(true);
            inputStream = new FileInputStream(new File(context.getFilesDir().getAbsoluteFile() + File.separator + fileName));
            Drawable imageDrawable = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(imageDrawable);
        } catch (IOException e) {
            Tracer.e(TAG, "IO Exception" + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Tracer.e(TAG, "IO Exception" + e);
                }
            }
        }

    }

    private View inflateVersionA(LayoutInflater inflater, ViewGroup parent, String offerId) {
        View view = inflater.inflate(R.layout.direct_offer_version_a, parent, false);
        // The arguments 1, 0 count one view of layout A and none of layout B for this offer;
        // inflateVersionB passes 0, 1.
        contextLocator.increment_layout_impression_count(offerId, 1, 0);
        return view;
    }

    private View inflateVersionB(LayoutInflater inflater, ViewGroup parent, String offerId) {
        View view = inflater.inflate(R.layout.direct_offer_version_b, parent, false);
        contextLocator.increment_layout_impression_count(offerId, 0, 1);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from a view with id mme_direct_ad are handled, and the click count is
        // incremented before the event is sent. If the bundle has no "URL", the JSONException is
        // logged and no tab opens.
        if (v.getId() == R.id.mme_direct_ad) {
            JSONObject bundle = ((JSONObject) nativeAd.getAdBundle());
            contextLocator = getContextLocatorObject(context);
            contextLocator.increment_offer_click_count(nativeAd.getOfferID());
            sendAdClickEvent(contextLocator);
            try {
                CustomTabs internalWebView = new CustomTabs(context);
                internalWebView.openURLOnCustomTab(context, bundle.getString("URL"));
            } catch (JSONException e) {
                Tracer.e(TAG, " Exception : " + e.getMessage());
            }

        }
    }
}
