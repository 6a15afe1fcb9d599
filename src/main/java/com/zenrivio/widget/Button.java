/*
 * Changes no behavior: each constructor forwards its arguments unchanged to the matching platform
 * constructor, so styles and XML attributes work as usual.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's Button view: the platform view under the name the layouts and screens use.
 */
public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
