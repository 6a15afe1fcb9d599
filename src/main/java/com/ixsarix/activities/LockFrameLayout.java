/*
 * Lets its owner filter key events before any child sees them. dispatchKeyEvent asks the listener,
 * which may be replaced or cleared at any time, and only events it leaves unhandled reach the
 * normal dispatch.
 */
package com.ixsarix.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root of the lock screen: a FrameLayout that hands the key events it gets to a listener first
 * (the lock screen swallows Back and Menu while the device is locked).
 */
public class LockFrameLayout extends FrameLayout {

    public interface OnKeyEventListener {
        /** @return true when the event was handled */
        boolean onKeyEvent(KeyEvent event);
    }

    private OnKeyEventListener mKeyEventListener;

    public LockFrameLayout(Context context) {
        super(context);
    }

    public LockFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyEventListener(OnKeyEventListener listener) {
        mKeyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both key-down and key-up events pass through here, and returning true stops them
        // reaching the children. With no listener, this acts as a plain FrameLayout.
        if (mKeyEventListener != null && mKeyEventListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
