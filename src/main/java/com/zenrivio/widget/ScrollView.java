/*
 * The constructors hand their arguments straight to the platform ScrollView, which, like any
 * ScrollView, accepts a single direct child.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ScrollView view: the platform view under the name the layouts and screens use.
 */
public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
