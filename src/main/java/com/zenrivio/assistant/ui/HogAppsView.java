/*
 * Inflates its item layout into itself; like the other assistant items, it has only the (Context,
 * AttributeSet) constructor that XML inflation uses.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantHogAppsViewBinding;

/**
 * The battery-hogging apps item of the floating assistant (layout assistant_hog_apps_view).
 */
public class HogAppsView extends FrameLayout {

    public HogAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent set to true, the layout's root becomes this view's child.
        AssistantHogAppsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
