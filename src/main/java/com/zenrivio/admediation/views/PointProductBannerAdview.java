/*
 * Fills a caller-supplied layout with a loaded Facebook native banner ad, finding children by view
 * tag, and reports impressions and clicks to point-product analytics. render_within_existing_view
 * checks the ad and stores the display position in a lazily created ContextLocator. drawView then
 * fills title, call to action, icon, body and AdChoices in that order, and makes a final
 * registration of the collected clickable views. The icon must be an AdIconView and is kept in a
 * field so the final registration can pass it. SDK callbacks arrive only after drawView sets this
 * instance as listener, and they read the ad and locator stored during rendering.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.analytics.PointproductAnalytics;
import com.zenrivio.admediation.data.ContextLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Each render overwrites the fields the callbacks read, so one instance tracks the banner it
 * rendered most recently.
 */
public class PointProductBannerAdview implements NativeAdListener, NativeAdView {

    /**
     * List of items which are under clickables will be registered as clickable for the target view.
     */
    public static final String TAG_TITLE = "title";
    public static final String TAG_ICON = "icon";
    public static final String TAG_CALL_TO_ACTION = "call_to_action";
    public static final String TAG_BODY = "body";
    public static final String TAG_FB_AD_CHOICES = "ad_choices";
    public static final String TAG_STATIC_ICON = "static_icon";
    /**
     * Static and separate from the other renderer's map; it holds, per placement id, the last Ad
     * whose impression was reported, so one display event is sent per ad object per placement.
     */
    public static HashMap<String, Ad> mPlacementIdAndNativeADMap = new HashMap<String, Ad>();
    private ViewGroup containerView;
    private View adView;
    private NativeAdBase fbNativeAd;
    /**
     * Cleared at each drawView and filled only with views whose tag passes the clickables filter.
     */
    private List<View> clickableViews = new ArrayList<View>();

    private View.OnClickListener adClickListener;
    private Context context;
    private ContextLocator contextLocator;
    private String displayPosition;
    private NativeAd nativeAd;
    /**
     * Null means every updated view becomes clickable.
     */
    private Set<String> clickables;
    /**
     * Assigned by updateIcon on every render, null when the current layout has no icon tag, and
     * passed as the icon view in the final registration.
     */
    private AdIconView iconView;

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
    public View render_within_existing_view(Context context, ViewGroup containerView, View session, NativeAd nativeAd, String displayPosition, Set<String> clickables) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.displayPosition = displayPosition;
        this.clickables = clickables;

        // Each check returns null before the layout is touched.
        if (nativeAd == null) {
            return null;
        }

        if (!nativeAd.isAdLoaded()) {
            return null;
        }

        if (nativeAd.getPlacementId() == null || nativeAd.getPlacementId().isEmpty() || nativeAd.getRecommendedViewTypes() == null
                || nativeAd.getRecommendedViewTypes().isEmpty()) {
            return null;
        }

        if (nativeAd.getAdType() != 3) {
            return null;
        }

        if (nativeAd.getAdBundle() == null) {
            return null;
        }

        // The bundle must be a NativeBannerAd because later steps cast it to that class to
        // register views.
        if (!isInstanceOf_FB_NativeBannerAd(nativeAd)) {
            return null;
        }
        // Creating context context
        ContextLocator ctx = createAdContext(context);
        // Stored per placement id so that sendAdClickAnalytics can read it back from the same
        // locator.
        ctx.setDisplayPosition(nativeAd.getPlacementId(), displayPosition);

        View view = drawView(context, containerView, session, nativeAd);

        return view;
    }

    public boolean isInstanceOf_FB_NativeBannerAd(NativeAd nativeAd) {
        Object bundle = nativeAd.getAdBundle();
        if (bundle instanceof NativeBannerAd) {
            return true;
        }
        return false;
    }

    @Override
    public void setAdClickListener(View.OnClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /**
     * Title, call to action and AdChoices are required, while icon and body are optional. A null
     * return can follow partial work, since the listener is already set and earlier text already
     * written.
     */
    public View drawView(Context context, ViewGroup containerView, View session, NativeAd nativeAd) {

        this.containerView = containerView;
        this.fbNativeAd = (NativeAdBase) nativeAd.getAdBundle();
        getFBNativeAd().setAdListener(this);
        this.adView = session;
        getClickableViews().clear();

        if (!updateTitle()) {
            return null;
        }

        if (!updateCallToAction()) {
            return null;
        }

        updateIcon();

        updateBody();

        if (!updateAdChoices()) {
            return null;
        }

        ContextLocator ctx = createAdContext(context);
        ctx.increment_offer_impression_count(nativeAd.getOfferID()); // The view is created .. so we can increment.

        // Runs last so that the full clickable list and the icon view are registered together.
        registerViewsForInteraction();

        return getAdView();
    }

    public View getViewWithTag(View adView, String tag) {
        return adView.findViewWithTag(tag);
    }

    /**
     * The title tag must mark a TextView because the found view is cast directly.
     */
    public boolean updateTitle() {
        TextView title = (TextView) getViewWithTag(getAdView(), TAG_TITLE);
        if (title == null)
            return false;

        String titleStr = getFBNativeAd().getAdHeadline();
        title.setText(titleStr);

        addClickableItemsToList(TAG_TITLE, title);
        return true;
    }

    /**
     * Example: clickables {call_to_action} leaves only that view in the list.
     */
    public void addClickableItemsToList(String tag, View view) {
        // This means we should include all items for adding as clickables.
        if (getClickables() == null || getClickables().contains(tag) == true) {
            getClickableViews().add(view);
        }
    }

    public Set<String> getClickables() {
        return clickables;
    }

    public View getAdView() {
        return adView;
    }

    protected NativeAdBase getFBNativeAd() {
        return fbNativeAd;
    }

    /**
     * The tagged view is cast to AdIconView, so the layout's icon must be one; a missing icon
     * returns false without making drawView fail.
     */
    public boolean updateIcon() {
        iconView = (AdIconView) getViewWithTag(getAdView(), TAG_ICON);
        if (iconView == null)
            return false;

        ((NativeBannerAd) getFBNativeAd()).registerViewForInteraction(getAdView(), iconView);

        addClickableItemsToList(TAG_ICON, iconView);
        return true;
    }

    /**
     * A tagged view that is not a TextView returns false and makes drawView return null.
     */
    public boolean updateCallToAction() {
        View callToActionVw = getViewWithTag(getAdView(), TAG_CALL_TO_ACTION);
        if (callToActionVw == null)
            return false;

        if (callToActionVw instanceof TextView) {
            TextView callToAction = (TextView) callToActionVw;
            callToAction.setText(getFBNativeAd().getAdCallToAction());
            addClickableItemsToList(TAG_CALL_TO_ACTION, callToAction);
            return true;
        }
        return false;

    }

    /**
     * Text over 72 characters is trimmed to its last space within the first 72 and gets "..."; if
     * those 72 hold no space they are kept without an ellipsis. Example: 90 characters with the
     * last early space at index 70 become 70 characters plus "...". An empty body keeps the
     * existing text, and the view is still added as clickable.
     */
    public boolean updateBody() {
        TextView bodyVw = (TextView) getViewWithTag(getAdView(), TAG_BODY);
        if (bodyVw == null)
            return false;

        String body = getFBNativeAd().getAdBodyText();
        if (!TextUtils.isEmpty(body)) {
            if (body.length() > 72) {
                body = body.substring(0, 72);

                if (body.contains(" ")) {
                    body = body.substring(0, body.lastIndexOf(" "));
                    body = body + "...";
                }
            }

            bodyVw.setText(body);
        }

        addClickableItemsToList(TAG_BODY, bodyVw);

        return true;
    }

    /**
     * Clearing first stops AdChoices icons from stacking across renders; a container that is not a
     * LinearLayout makes drawView fail.
     */
    public boolean updateAdChoices() {
        View linearContainer = getViewWithTag(getAdView(), TAG_FB_AD_CHOICES);
        if (linearContainer == null)
            return false;

        if (linearContainer instanceof LinearLayout) {
            AdChoicesView adOptionsView = new AdChoicesView(getContext(), getFBNativeAd(), true);
            LinearLayout adChoicesContainer = ((LinearLayout) linearContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView);
            return true;
        }


        return false;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    /**
     * Forwards the click to the caller with the ad view, counts it under the key "facebook" and
     * then reports it.
     */
    @Override
    public void onAdClicked(Ad ad) {
        if (adClickListener != null) {
            adClickListener.onClick(getAdView());
        }
        ContextLocator ctx = createAdContext(context);
        ctx.increment_offer_click_count("facebook");

        sendAdClickAnalytics(ctx);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Compares by reference: a new Ad object for a placement triggers one display event, and
        // repeated callbacks for the same object send none.
        if (mPlacementIdAndNativeADMap.get(nativeAd.getPlacementId()) == null || mPlacementIdAndNativeADMap.get(nativeAd.getPlacementId()) != ad) {
            mPlacementIdAndNativeADMap.put(nativeAd.getPlacementId(), ad);
            // contextLocator exists here because render created it before drawView set this
            // instance as listener.
            sendAdDisplayEvent(contextLocator);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * Only render_within_existing_view produces a view; both render overloads return null.
     */
    @Override
    public View render(Context context, ViewGroup containerView, NativeAd nativeAd, String displayPosition) {
        return null;
    }

    /**
     * The position comes from the field set by the latest render, while the click event reads it
     * from the locator.
     */
    public void sendAdDisplayEvent(ContextLocator ctx) {
        PointproductAnalytics ppAnalytics = getPointproductAnalytics();
        ppAnalytics.setPlacementId(nativeAd.getPlacementId());
        ppAnalytics.setLayoutType(nativeAd.getAdLayout());
        ppAnalytics.setDisplayPosition(displayPosition);
        ppAnalytics.setViewType("Point Product");
        ppAnalytics.setNetWorkType("Facebook");
        ppAnalytics.setOfferType(nativeAd.getOfferID());
        ppAnalytics.setAdDisplayCount(ctx.getAdImpressionCount());
        ppAnalytics.setOfferDisplayCount(ctx.getOfferImpressionCount(nativeAd.getOfferID()));

        ppAnalytics.sendEvent();
    }

    @NonNull
    public PointproductAnalytics getPointproductAnalytics() {
        return new PointproductAnalytics(PointproductAnalytics.PointProductActions.AD_DISPLAYED);
    }

    /**
     * Skipped when the clickables filter left no view in the list.
     */
    public void registerViewsForInteraction() {
        if (!getClickableViews().isEmpty()) {
            ((NativeBannerAd) getFBNativeAd()).registerViewForInteraction(getAdView(), iconView, clickableViews);
        }
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    /**
     * Created on first use, once per instance; the context argument of later calls is ignored.
     */
    public ContextLocator createAdContext(Context context) {
        if (contextLocator == null) {
            contextLocator = new ContextLocator(context);
        }
        return contextLocator;
    }

    public PointproductAnalytics createPPAnalyticsSink(PointproductAnalytics.PointProductActions displayed) {
        return new PointproductAnalytics(displayed);
    }

    @Override
    public View render(Context context, ViewGroup containerView, NativeAd nativeAd, Size size, String displayPosition) {
        return null;
    }

    /**
     * The offer type is sent empty, and the offer counters use the "facebook" key that onAdClicked
     * increments.
     */
    public void sendAdClickAnalytics(ContextLocator context) {
        PointproductAnalytics ppAnalytics =
                createPPAnalyticsSink(PointproductAnalytics.PointProductActions.AD_CLICKED);

        ppAnalytics.setPlacementId(nativeAd.getPlacementId());
        ppAnalytics.setDisplayPosition(context.getDisplayPosition(nativeAd.getPlacementId()));
        ppAnalytics.setNetWorkType("Facebook");
        ppAnalytics.setOfferType("");
        ppAnalytics.setOfferClickCount(context.get_offer_current_click_count("facebook"));
        ppAnalytics.setAdDisplayCount(context.getAdImpressionCount());
        ppAnalytics.setOfferDisplayCount(context.getOfferImpressionCount("facebook"));
        ppAnalytics.setAdClickCount(context.getAdClickCount());

        ppAnalytics.sendEvent();
    }
}
