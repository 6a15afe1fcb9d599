/*
 * Puts its item layout inside itself when it is inflated from XML, through the (Context,
 * AttributeSet) constructor, which is its only one.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantCleanmemViewBinding;

/**
 * The clean-memory item of the floating assistant (layout assistant_cleanmem_view).
 */
public class CleanMemoryView extends FrameLayout {

    public CleanMemoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated root to this view, so the view ends up one level
        // deeper than the layout.
        AssistantCleanmemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
