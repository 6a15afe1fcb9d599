/*
 * Inflates the left-hand status bar layout into itself; its only constructor is the (Context,
 * AttributeSet) one that XML inflation calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantStatusBarViewLeftBinding;

/**
 * The header of the floating assistant's side window (layout assistant_status_bar_view_left).
 */
public class StatusBarView extends FrameLayout {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's root as a child of this view.
        AssistantStatusBarViewLeftBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
