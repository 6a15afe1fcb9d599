/*
 * Holds the views of one native ad row in a RecyclerView and switches the row between loading,
 * failed and loaded states. The constructor looks up the child views and collects the title, body,
 * media and call-to-action views into a list of clickable views. On success the holder fills the
 * text, adds the AdChoices icon, and hands the clickable list to `Util`, which registers the ad
 * after the first layout measures the row.
 */
package com.zenrivio.admediation.viewHolder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zenrivio.admediation.R;
import com.zenrivio.admediation.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class FBViewHolder extends RecyclerView.ViewHolder {
    private final String tag = FBViewHolder.class.getSimpleName();
    /**
     * Filled once in the constructor and passed unchanged to ad registration. The placeholder,
     * AdChoices and layout containers are never added to it.
     */
    private List<View> clickableViews = new ArrayList<>();
    private TextView titleView;
    private TextView bodyView;
    private ImageView coverImagePlaceholder;
    private TextView callToActionView;
    private LinearLayout adChoiceLayout;
    private MediaView mediaView;
    private LinearLayout fbAdLayout;

    public FBViewHolder(View view) {
        super(view);
        titleView = (TextView) getViewFromId(R.id.title, view);
        addViewToClickables(titleView);
        bodyView = (TextView) getViewFromId(R.id.native_ad_body, view);
        addViewToClickables(bodyView);
        mediaView = (MediaView) getViewFromId(R.id.coverimage, view);
        addViewToClickables(mediaView);
        coverImagePlaceholder = (ImageView) getViewFromId(R.id.coverimage_placeholder, view);
        callToActionView = (TextView) getViewFromId(R.id.native_ad_call_to_action, view);
        addViewToClickables(callToActionView);
        adChoiceLayout =
                (LinearLayout) getViewFromId(R.id.native_ad_adChoice, view);
        fbAdLayout = (LinearLayout) getViewFromId(R.id.fb_ad, view);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getBodyText() {
        return bodyView;
    }

    public ImageView getCoverImagePlaceHolder() {
        return coverImagePlaceholder;
    }

    public TextView getCallToActionTextView() {
        return callToActionView;
    }

    public LinearLayout getAdChoiceLayout() {
        return adChoiceLayout;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public LinearLayout getFBAdLayout() {
        return fbAdLayout;
    }

    public View getViewFromId(int viewId, View view) {
        return view.findViewById(viewId);
    }

    public View getItemView(){
        return itemView;
    }

    /**
     * set the fb ad item view to loading state before the callback from fb
     */
    public void setFBAdItemViewLoadingStage() {
        getCoverImagePlaceHolder().setVisibility(View.VISIBLE);
        getFBAdLayout().setVisibility(View.GONE);
        // The cast on the next line relies on this resource inflating to an `AnimationDrawable`;
        // the running check avoids restarting an animation already in progress.
        getCoverImagePlaceHolder().setImageResource(R.drawable.progressbar_animation);
        AnimationDrawable progressBarAnimation = (AnimationDrawable) getCoverImagePlaceHolder().getDrawable();
        if (!progressBarAnimation.isRunning()) {
            progressBarAnimation.start();
        }
    }

    /**
     * set the fb ad item view to loading failed state
     *
     */
    public void settingFBAdItemFailedState() {
        getCoverImagePlaceHolder().setVisibility(View.GONE);
        getFBAdLayout().setVisibility(View.GONE);
        // Collapses the row by giving it wrap-content params with no margins and hiding the whole
        // item view, not just its children.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        getItemView().setLayoutParams(params);
        getItemView().setVisibility(View.GONE);

    }

    /**
     * Set the values obtained from FB Ad into the layout
     *
     * @param nativeAd
     * @param mContext
     */
    public void setFBAdItemLoadSuccess(NativeAd nativeAd, Context mContext, int index) {
        getCoverImagePlaceHolder().setVisibility(View.GONE);
        getFBAdLayout().setVisibility(View.VISIBLE);
        getCallToActionTextView().setVisibility(View.VISIBLE);
        getTitleTextView().setText(nativeAd.getAdHeadline());
        getCallToActionTextView().setText(nativeAd.getAdCallToAction());
        String contentText = nativeAd.getAdBodyText();
        // An empty body leaves the body view's previous text in place, which matters when a holder
        // is rebound.
        if (!TextUtils.isEmpty(contentText)) {
            // Bodies over 72 chars are cut to 72, then back to the last space, and "..." is
            // appended. A 72-char prefix with no space is kept whole without an ellipsis.
            if (contentText.length() > 72) {
                contentText = contentText.substring(0, 72);
                if (contentText.contains(" ")) {
                    contentText = contentText.substring(0, contentText.lastIndexOf(" "));
                    contentText += "...";
                }
            }
            getBodyText().setText(contentText);
        }

        // Add adChoices icon
        AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
        // Clearing first keeps a rebound holder from stacking several AdChoices icons.
        getAdChoiceLayout().removeAllViews();
        getAdChoiceLayout().addView(adChoicesView);
        // `registerViewTreeObserver` is an instance method, so a `Util` object is created here.
        Util fbAdUtil = new Util();
        try {
            // The item view serves as both the measured container and the registered ad unit. Any
            // exception from this call is caught and ignored.
            fbAdUtil.registerViewTreeObserver(
                    mContext, (ViewGroup) getItemView(), nativeAd, getItemView(), getMediaView() , clickableViews);
        } catch (Exception e) {
        }

    }

    /**
     * The contains check keeps each view in the list only once.
     */
    public void addViewToClickables(View view) {
        if (!clickableViews.contains(view)) {
            clickableViews.add(view);
        }
    }
}
