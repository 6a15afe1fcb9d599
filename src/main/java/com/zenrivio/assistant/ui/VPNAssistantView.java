/*
 * Inflates its item layout into itself; its only constructor is the (Context, AttributeSet) one
 * that XML inflation calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantVpnViewBinding;

/**
 * The VPN item of the floating assistant (layout assistant_vpn_view).
 */
public class VPNAssistantView extends FrameLayout {

    public VPNAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToParent is true, the layout's root is added as this view's child.
        AssistantVpnViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
