/*
 * Inflates its item layout into itself; its one constructor takes (Context, AttributeSet), the
 * pair that XML inflation passes.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantOneclickViewBinding;

/**
 * The one-click fix item of the floating assistant (layout assistant_oneclick_view).
 */
public class OneClickAssistantView extends FrameLayout {

    public OneClickAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent set to true, the layout's root becomes this view's child.
        AssistantOneclickViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
