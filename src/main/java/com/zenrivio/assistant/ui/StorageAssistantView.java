/*
 * Holds its item layout as a child, inflated through the (Context, AttributeSet) constructor, the
 * only one it has, which XML uses.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrivio.assistant.resources.databinding.AssistantStorageViewBinding;

/**
 * The storage item of the floating assistant (layout assistant_storage_view).
 */
public class StorageAssistantView extends FrameLayout {

    public StorageAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent set to true, the layout's root becomes this view's child.
        AssistantStorageViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
