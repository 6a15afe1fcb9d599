/*
 * Inflates its item layout into itself; its sole constructor is the (Context, AttributeSet) one
 * that XML inflation calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantScanViewBinding;

/**
 * The scan item of the floating assistant (layout assistant_scan_view).
 */
public class ScanAssistantView extends FrameLayout {

    public ScanAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToParent is true, the inflated root is added under this FrameLayout.
        AssistantScanViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
