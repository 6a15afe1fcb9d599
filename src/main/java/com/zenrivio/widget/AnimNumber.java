/*
 * Adds nothing to the platform FrameLayout and creates no children. The full class name is needed
 * because this package has its own FrameLayout.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One digit of the time panel: a frame holding the digit shown now (base) and the digit that rolls in (next).
 */
public class AnimNumber extends android.widget.FrameLayout {

    public AnimNumber(Context context) {
        super(context);
    }

    public AnimNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
