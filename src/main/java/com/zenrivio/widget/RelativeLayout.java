/*
 * Adds nothing to the platform RelativeLayout; the constructors pass their arguments through, so
 * relative positioning rules and XML attributes work unchanged.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RelativeLayout view: the platform view under the name the layouts and screens use.
 */
public class RelativeLayout extends android.widget.RelativeLayout {

    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
