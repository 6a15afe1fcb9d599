/*
 * Inflates its item layout into itself; its only constructor is the (Context, AttributeSet) one
 * that XML inflation calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantBoViewBinding;

/**
 * The battery optimizer item of the floating assistant (layout assistant_bo_view).
 */
public class BOAssistantView extends FrameLayout {

    public BOAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToParent is true, the layout's root is added as a child of this
        // FrameLayout.
        AssistantBoViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
