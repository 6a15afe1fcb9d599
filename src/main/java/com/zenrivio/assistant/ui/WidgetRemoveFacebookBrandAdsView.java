/*
 * Wraps the same remove-ads layout as RemoveAdAssistantView, inflated into itself through its only
 * constructor, the (Context, AttributeSet) one used by XML.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantRemoveAdsViewBinding;

/**
 * The remove-ads item shown beside the widget's brand ad (layout assistant_remove_ads_view).
 */
public class WidgetRemoveFacebookBrandAdsView extends FrameLayout {

    public WidgetRemoveFacebookBrandAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shares AssistantRemoveAdsViewBinding with RemoveAdAssistantView, so a change to that
        // layout changes both views.
        AssistantRemoveAdsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
