/*
 * Each constructor forwards its arguments unchanged to the platform CheckBox, so checked state,
 * styles and XML attributes behave exactly as in the platform view.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's CheckBox view: the platform view under the name the layouts and screens use.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
