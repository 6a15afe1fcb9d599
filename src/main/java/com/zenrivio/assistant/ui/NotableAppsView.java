/*
 * Holds its item layout as a child, inflated when this view is created from XML through its only
 * constructor, (Context, AttributeSet).
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantNotableAppsViewBinding;

/**
 * The notable apps item of the floating assistant (layout assistant_notable_apps_view).
 */
public class NotableAppsView extends FrameLayout {

    public NotableAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's root to this view.
        AssistantNotableAppsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
