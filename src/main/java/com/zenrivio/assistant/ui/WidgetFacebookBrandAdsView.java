/*
 * Inflates the brand ad layout into itself; its sole constructor is the (Context, AttributeSet)
 * one that XML inflation calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.WidgetFbBrandAdsViewBinding;

/**
 * The widget's brand ad slot (layout widget_fb_brand_ads_view).
 */
public class WidgetFacebookBrandAdsView extends FrameLayout {

    public WidgetFacebookBrandAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated root to this FrameLayout.
        WidgetFbBrandAdsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
