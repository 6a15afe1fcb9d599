/*
 * Sets the alpha on each drawable state change: 0.5 while pressed, full opacity otherwise. It
 * extends the platform ImageView through an explicit import, not this package's class.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its own pressed state, with no selector drawable: it is drawn dimmed
 * while pressed.
 */
public class SelfPressStateImageView extends ImageView {

    private static final float PRESSED_ALPHA = 0.5f;

    public SelfPressStateImageView(Context context) {
        super(context);
    }

    public SelfPressStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfPressStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // setAlpha fades the whole view, drawable and background together.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
