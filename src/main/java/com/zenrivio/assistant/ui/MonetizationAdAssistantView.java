/*
 * Inflates its item layout into itself; it is built from XML through its sole (Context,
 * AttributeSet) constructor.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantMonetizationViewBinding;

/**
 * The offers item of the floating assistant (layout assistant_monetization_view).
 */
public class MonetizationAdAssistantView extends FrameLayout {

    public MonetizationAdAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToParent is true, the inflated root is added as a child of this
        // FrameLayout.
        AssistantMonetizationViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
