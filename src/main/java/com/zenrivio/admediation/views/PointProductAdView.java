/*
 * Fills a caller-supplied layout with the content of a loaded Facebook native ad, finding each
 * child by its view tag, and reports impressions and clicks to point-product analytics.
 * render_within_existing_view checks the ad and stores the display position in a lazily created
 * ContextLocator. drawView then fills title, call to action, icon, body, AdChoices and cover image
 * in that order, and registers the collected clickable views with the ad. drawView also sets this
 * instance as the ad's listener, so SDK callbacks arrive only after rendering and read the
 * nativeAd and contextLocator stored then. A MediaView cover is resized once, on the first
 * pre-draw pass, from measured sizes.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.analytics.PointproductAnalytics;
import com.zenrivio.admediation.data.ContextLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Each render overwrites the fields that the callbacks read, so one instance tracks the ad it
 * rendered most recently.
 */
public class PointProductAdView implements NativeAdListener, NativeAdView {

    /**
     * List of items which are under clickables will be registered as clickable for the target view.
     */
    public static final String TAG_TITLE = "title";
    /**
     * Layout children are found by these tag strings; the cover image is looked up under the phone
     * tag first and the tablet tag second.
     */
    public static final String TAG_COVER_IMAGE = "cover_image";
    public static final String TAG_COVER_IMAGE_TABLET = "cover_image_tablet";
    public static final String TAG_ICON = "icon";
    public static final String TAG_CALL_TO_ACTION = "call_to_action";
    public static final String TAG_BODY = "body";
    public static final String TAG_FB_AD_CHOICES = "ad_choices";
    public static final String TAG_STATIC_ICON = "static_icon";
    /**
     * Static and public, so every instance of this class in the process shares it; it maps a
     * placement id to the last Ad whose impression was reported, which lets onLoggingImpression
     * send one display event per ad object per placement.
     */
    public static HashMap<String,Ad> mPlacementIdAndNativeADMap = new HashMap<String,Ad>();
    private final String simpleClassName = PointProductAdView.class.getSimpleName();
    private ViewGroup containerView;
    private View adView;
    private NativeAdBase fbNativeAd;
    /**
     * Cleared at each drawView, so rendering twice with the same instance starts from an empty list.
     */
    private List<View> clickableViews = new ArrayList<View>();

    private View.OnClickListener adClickListener;
    private Context context;
    private  ContextLocator contextLocator;
    private String displayPosition;
    /**
     * Only the pre-draw resize methods assign this, so on a first render it is still null when
     * drawView registers views.
     */
    private MediaView mediaView;
    private NativeAd nativeAd;
    /**
     * Tags allowed to become clickable; null means every updated view is added.
     */
    private Set<String> clickables;

    /**
     * Only render_within_existing_view produces a view; both render overloads return null.
     */
    @Override
    public View render (Context context, ViewGroup containerView, NativeAd nativeAd, Size size, String displayPosition) {
        return  null;
    }

    @Override
    public View render (Context context, ViewGroup containerView, NativeAd nativeAd, String displayPosition) {
        return null;
    }

    /**
     * Render the ad-view into the existing view with the clickables given.
     *
     * @param context       parent context
     * @param containerView parent view
     * @param session       view which needs to be replaced with list-item.
     * @param nativeAd      Data for new view
     * @param clickables    clickable elements
     * @return view created
     */
    @Override
    public View render_within_existing_view (Context context, ViewGroup containerView, View session, NativeAd nativeAd, String displayPosition, Set<String> clickables) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.displayPosition = displayPosition;
        this.clickables = clickables;

        // Each check below returns null before any view is touched, so an unusable ad leaves the
        // layout as it was.
        if (nativeAd == null)
            return null;

        if (!nativeAd.isAdLoaded())
            return null;

        if (nativeAd.getPlacementId() == null || nativeAd.getPlacementId().isEmpty() || nativeAd.getRecommendedViewTypes() == null
            || nativeAd.getRecommendedViewTypes().isEmpty())
            return null;

        if (nativeAd.getAdType() != 3) {
            return null;
        }

        if (nativeAd.getAdBundle() == null)
            return null;
        // The bundle must be the full native ad class and not just NativeAdBase, because later
        // steps cast it to com.facebook.ads.NativeAd to register views.
        if (!isInstanceOf_FB_NativeAd(nativeAd))
            return null;

        // Creating context context
        ContextLocator ctx = createAdContext (context);
        // The position is stored per placement id so that sendAdClickAnalytics can read it back
        // later from the same locator.
        ctx.setDisplayPosition (nativeAd.getPlacementId (), displayPosition);

        View view = drawView (context, containerView, session, nativeAd);

        return view;
    }

    public boolean isInstanceOf_FB_NativeAd (NativeAd nativeAd) {
        Object bundle = nativeAd.getAdBundle();
        if (bundle instanceof com.facebook.ads.NativeAd) {
            return true;
        }
        return false;
    }

    @Override
    public void setAdClickListener (View.OnClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /**
     * Title, call to action and AdChoices are required, and a missing one returns null; the
     * results for icon, body and cover image are ignored. A null return can follow partial work:
     * the listener is already set and earlier views already hold ad text.
     */
    public View drawView (Context context, ViewGroup containerView, View session, NativeAd nativeAd) {

        this.containerView = containerView;
        this.fbNativeAd = (NativeAdBase) nativeAd.getAdBundle();
        // Makes this instance receive the impression and click callbacks for this ad.
        getFBNativeAd ().setAdListener (this);
        this.adView = session;
        getClickableViews ().clear ();

        if (!updateTitle ())
            return null;

        if (!updateCallToAction ())
            return null;

        updateIcon ();

        updateBody ();

        if (!updateAdChoices ())
            return null;

        updateCoverImage ();

        ContextLocator ctx = createAdContext (context);
        ctx.increment_offer_impression_count (nativeAd.getOfferID ()); // The view is created .. so we can increment.

        // Runs last so that the registration sees the full clickable list; it comes after the
        // per-view registrations made inside updateIcon and updateCoverImage.
        registerViewsForInteraction ();

        return getAdView ();
    }

    public View getViewWithTag (View adView, String tag) {
        return adView.findViewWithTag (tag);
    }

    /**
     * The found view is cast straight to TextView, so the layout must tag a TextView as title.
     */
    public boolean updateTitle () {
        TextView title = (TextView) getViewWithTag (getAdView (), TAG_TITLE);
        if (title == null)
            return false;

        String titleStr = getFBNativeAd ().getAdHeadline ();
        title.setText (titleStr);

        addClickableItemsToList (TAG_TITLE, title);
        return true;
    }

    /**
     * Example: with clickables {title, body}, the icon and call-to-action views are not added.
     */
    public void addClickableItemsToList (String tag, View view) {
        // This means we should include all items for adding as clickables.
        if (getClickables () == null || getClickables ().contains (tag) == true) {

            getClickableViews ().add (view);

        }
    }

    public Set<String> getClickables () {
        return clickables;
    }

    public View getAdView () {
        return adView;
    }

    protected NativeAdBase getFBNativeAd () {
        return fbNativeAd;
    }

    /**
     * Registers the whole ad view together with the icon, then also lists the icon as clickable;
     * returns false with no side effects when no icon tag exists, and drawView does not fail on
     * that.
     */
    public boolean updateIcon () {
        ImageView icon = (ImageView) getViewWithTag (getAdView (), TAG_ICON);
        if (icon == null)
            return false;

        ((com.facebook.ads.NativeAd)getFBNativeAd ()).registerViewForInteraction (getAdView (), mediaView, icon);

        addClickableItemsToList (TAG_ICON, icon);
        return true;
    }

    /**
     * A tagged view that is not a TextView returns false, which makes drawView return null.
     */
    public boolean updateCallToAction () {
        View callToActionVw = getViewWithTag (getAdView (), TAG_CALL_TO_ACTION);
        if (callToActionVw == null)
            return false;

        if (callToActionVw instanceof TextView) {
            TextView callToAction = (TextView) callToActionVw;
            callToAction.setText (getFBNativeAd ().getAdCallToAction ());
            addClickableItemsToList (TAG_CALL_TO_ACTION, callToAction);
            return true;
        }
        return false;

    }

    /**
     * Bodies over 72 characters are cut to 72, then back to the last space, and "..." is appended.
     * Example: 80 characters whose last space within the first 72 is at index 65 become 65
     * characters plus "...". A 72-character prefix with no space is kept without an ellipsis. An
     * empty body leaves the view's existing text, and the view is still made clickable.
     */
    public boolean updateBody () {
        TextView bodyVw = (TextView) getViewWithTag (getAdView (), TAG_BODY);
        if (bodyVw == null)
            return false;

        String body = getFBNativeAd ().getAdBodyText ();
        if (!TextUtils.isEmpty (body)) {
            if (body.length() > 72) {
                body = body.substring(0, 72);

                if (body.contains(" ")) {
                    body = body.substring(0, body.lastIndexOf(" "));
                    body = body + "...";
                }
            }

            bodyVw.setText(body);
        }

        addClickableItemsToList (TAG_BODY, bodyVw);

        return true;
    }

    /**
     * Clearing the container first stops repeated renders from stacking AdChoices icons; a
     * container that is not a LinearLayout returns false and so makes drawView fail.
     */
    public boolean updateAdChoices () {
        View linearContainer = getViewWithTag (getAdView (), TAG_FB_AD_CHOICES);
        if (linearContainer == null)
            return false;

        if (linearContainer instanceof LinearLayout) {
            AdChoicesView adOptionsView = new AdChoicesView (getContext (), getFBNativeAd (), true);
            LinearLayout adChoicesContainer = ((LinearLayout) linearContainer);
            adChoicesContainer.removeAllViews ();
            adChoicesContainer.addView (adOptionsView);
            return true;
        }

        return false;
    }

    public Context getContext () {
        return context;
    }

    /**
     * An ImageView gets the cover image URL loaded through Glide, and a MediaView gets a one-shot
     * resize after layout; any other view type returns false. If either cover tag is in
     * clickables, the view that was found becomes clickable, whichever tag matched.
     */
    public boolean updateCoverImage () {

        View coverImgVw;

        View imgVw = getViewWithTag (getAdView (), TAG_COVER_IMAGE);
        if (imgVw == null) {
            imgVw = getViewWithTag (getAdView (), TAG_COVER_IMAGE_TABLET);
            if (imgVw == null)
                return false;
        }

        if (imgVw instanceof ImageView) {
            ImageView coverImage = (ImageView) imgVw;
            NativeAdBase.Image img = getFBNativeAd ().getAdCoverImage ();
            Glide.with (coverImage).load (img.getUrl ()).into (coverImage);
            ((com.facebook.ads.NativeAd)getFBNativeAd ()).registerViewForInteraction (getAdView (), mediaView);

        } else if (imgVw instanceof MediaView) {

            ((com.facebook.ads.NativeAd)getFBNativeAd ()).registerViewForInteraction (getAdView (), mediaView);
            registerViewTreeObserver ((com.facebook.ads.NativeAd) getFBNativeAd (), getAdView ());

        } else {
            return false;
        }

        coverImgVw = imgVw;
        if (getClickables () == null || getClickables ().contains (TAG_COVER_IMAGE) == true || getClickables ().contains (TAG_COVER_IMAGE_TABLET)) {

            getClickableViews ().add (coverImgVw);
        }
        return true;
    }

    /**
     * Fits the media view to the measured height of the tablet-tagged view and derives the width
     * from the image aspect ratio. Example: a 600x300 image and a bound height of 150 give width
     * 600*150/300 = 300 and height 149, the bound minus one. Density scaling multiplies both image
     * sides by the same factor, so it cancels in the ratio apart from rounding.
     */
    public void updateMediaViewWidth (com.facebook.ads.NativeAd nativeAd, View contentView) {

        NativeAdBase.Image image;

        {
            image = nativeAd.getAdCoverImage ();

            int height = scaleForDisplayDensity (image.getHeight ());
            int width = scaleForDisplayDensity (image.getWidth ());
            int boundHeight = contentView.findViewWithTag( TAG_COVER_IMAGE_TABLET).getMeasuredHeight();
            int boundWidth = contentView.getMeasuredWidth ();

            double mWidth = (double) width * ((double)boundHeight / (double) height);

            mediaView = (MediaView) getViewWithTag( getAdView(), TAG_COVER_IMAGE_TABLET);
            if (mediaView != null) {
                ViewGroup.LayoutParams params = mediaView.getLayoutParams ();

                params.width = (int) (Math.floor (mWidth));
                params.height = (int) (Math.ceil (boundHeight)) - 1;
                ((com.facebook.ads.NativeAd) getFBNativeAd ()).registerViewForInteraction (getAdView (), mediaView);
            }

        }
    }

    /**
     * Takes the full measured width of the ad view and derives the height from the aspect ratio.
     * Example: a 600x300 image in a 1080-wide view gives 300*1080/600 = 540, stored as 539. The
     * found view becomes the mediaView field before registration.
     */
    public void updateMediaViewHeight (com.facebook.ads.NativeAd nativeAd, View contentView) {

        NativeAdBase.Image image;

        {
            image = nativeAd.getAdCoverImage ();

            int height = scaleForDisplayDensity (image.getHeight ());
            int width = scaleForDisplayDensity (image.getWidth ());
            int boundHeight = contentView.getMeasuredHeight();
            int boundWidth = contentView.getMeasuredWidth();

            double mHeight = (double) height * ((double)boundWidth / (double) width);

            mediaView = (MediaView) getViewWithTag( getAdView(), TAG_COVER_IMAGE);
            if (mediaView != null) {
                ViewGroup.LayoutParams params = mediaView.getLayoutParams ();

                params.width = (int) (Math.floor (boundWidth));
                params.height = (int) (Math.ceil (mHeight)) - 1;
                ((com.facebook.ads.NativeAd) getFBNativeAd ()).registerViewForInteraction (getAdView (), mediaView);
            }

        }
    }

    /**
     * Waits for the pre-draw pass because measured sizes are not available until layout has run.
     */
    public void registerViewTreeObserver (com.facebook.ads.NativeAd nativeAd, View adView) {

        ViewTreeObserver vto = adView.getViewTreeObserver ();

        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener () {
            @Override
            public boolean onPreDraw () {

                // Removing the listener first makes the resize run once, even though pre-draw
                // fires on every later frame.
                adView.getViewTreeObserver ().removeOnPreDrawListener (this);
                // The tablet tag is checked first here, the reverse of the lookup order in
                // updateCoverImage.
                if (getViewWithTag(getAdView(), TAG_COVER_IMAGE_TABLET) != null) {
                    updateMediaViewWidth (nativeAd, adView);
                }
                else if (getViewWithTag(getAdView(), TAG_COVER_IMAGE) != null) {
                    updateMediaViewHeight (nativeAd, adView);
                }
                // Returning true lets the current frame go on drawing.
                return true;
            }
        };
        vto.addOnPreDrawListener (listener);
    }

    /**
     * Scales by the screen's horizontal physical dpi relative to the 160 dpi baseline. Example:
     * 100 px at an xdpi of 320 gives round(100*2.0) = 200.
     */
    private int scaleForDisplayDensity (int pixels) {
        float xdpi = getContext ().getResources ().getDisplayMetrics ().xdpi;
        return Math.round (pixels * (xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onError (Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded (Ad ad) {

    }

    @Override
    public void onMediaDownloaded (Ad ad) {

    }

    /**
     * Forwards the click to the caller's listener with the ad view, counts it under the fixed key
     * "facebook" and not under the offer id, and then reports it.
     */
    @Override
    public void onAdClicked (Ad ad) {
        if (adClickListener != null) {
            adClickListener.onClick (getAdView ());
        }
        ContextLocator ctx = createAdContext (context);
        ctx.increment_offer_click_count ("facebook");

        sendAdClickAnalytics (ctx);
    }

    @Override
    public void onLoggingImpression (Ad ad) {
        // Compares by reference: a new Ad object for a placement sends one display event, and
        // further impression callbacks for the same object send none.
        if (mPlacementIdAndNativeADMap.get(nativeAd.getPlacementId()) == null || mPlacementIdAndNativeADMap.get(nativeAd.getPlacementId()) != ad) {
            mPlacementIdAndNativeADMap.put(nativeAd.getPlacementId(), ad);
            // contextLocator exists here because render created it before drawView set this
            // instance as listener.
            sendAdDisplayEvent (contextLocator);
        }
    }

    /**
     * Uses the displayPosition field from the latest render, while the click event reads the
     * position back from the locator.
     */
    public void sendAdDisplayEvent (ContextLocator ctx) {
        PointproductAnalytics ppAnalytics = getPointproductAnalytics ();
        ppAnalytics.setPlacementId (nativeAd.getPlacementId ());
        ppAnalytics.setLayoutType (nativeAd.getAdLayout ());
        ppAnalytics.setDisplayPosition (displayPosition);
        ppAnalytics.setViewType ("Point Product");
        ppAnalytics.setNetWorkType ("Facebook");
        ppAnalytics.setOfferType (nativeAd.getOfferID ());
        ppAnalytics.setAdDisplayCount (ctx.getAdImpressionCount ());
        ppAnalytics.setOfferDisplayCount (ctx.getOfferImpressionCount (nativeAd.getOfferID ()));

        ppAnalytics.sendEvent ();
    }

    @NonNull
    public PointproductAnalytics getPointproductAnalytics () {
        return new PointproductAnalytics (PointproductAnalytics.PointProductActions.AD_DISPLAYED);
    }

    /**
     * Skipped when the clickables filter left no view in the list.
     */
    public void registerViewsForInteraction () {
        if (!getClickableViews ().isEmpty ()) {
            ((com.facebook.ads.NativeAd)getFBNativeAd ()).registerViewForInteraction (getAdView (), mediaView, clickableViews);
        }
    }

    public List<View> getClickableViews () {
        return clickableViews;
    }

    /**
     * The offer type is sent empty, and the offer counters use the "facebook" key that onAdClicked
     * increments.
     */
    public void sendAdClickAnalytics (ContextLocator context) {
        PointproductAnalytics ppAnalytics =
            createPPAnalyticsSink (PointproductAnalytics.PointProductActions.AD_CLICKED);

        ppAnalytics.setPlacementId (nativeAd.getPlacementId ());
        ppAnalytics.setDisplayPosition (context.getDisplayPosition (nativeAd.getPlacementId ()));
        ppAnalytics.setNetWorkType ("Facebook");
        ppAnalytics.setOfferType ("");
        ppAnalytics.setOfferClickCount (context.get_offer_current_click_count ("facebook"));
        ppAnalytics.setAdDisplayCount (context.getAdImpressionCount ());
        ppAnalytics.setOfferDisplayCount (context.getOfferImpressionCount ("facebook"));
        ppAnalytics.setAdClickCount (context.getAdClickCount());

        ppAnalytics.sendEvent ();
    }

    /**
     * Creates the locator on first use and returns the same one afterwards; the context passed to
     * later calls is ignored.
     */
    public ContextLocator createAdContext (Context context) {
        if (contextLocator == null)
            contextLocator = new ContextLocator (context);
        return contextLocator;
    }

    public PointproductAnalytics createPPAnalyticsSink (PointproductAnalytics.PointProductActions displayed) {
        return new PointproductAnalytics (displayed);
    }
}
