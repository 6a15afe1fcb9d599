/*
 * Wraps the same layout binding as InAppNotificationView, inflated into itself through its only
 * constructor, the (Context, AttributeSet) one used by XML.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantInAppNotificationViewBinding;

/**
 * An assistant icon with a count drawn over it (layout assistant_in_app_notification_view).
 */
public class OverlappedAssistantIconView extends FrameLayout {

    public OverlappedAssistantIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shares AssistantInAppNotificationViewBinding with InAppNotificationView, so a change to
        // that layout changes this view as well.
        AssistantInAppNotificationViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
