/*
 * Inflates the in-app notification layout into itself; its only constructor is the (Context,
 * AttributeSet) one that XML inflation calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantInAppNotificationViewBinding;

/**
 * The in-app notifications item of the floating assistant (layout assistant_in_app_notification_view).
 */
public class InAppNotificationView extends FrameLayout {

    public InAppNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OverlappedAssistantIconView inflates this same binding, so any change to the layout
        // shows in both views.
        AssistantInAppNotificationViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
