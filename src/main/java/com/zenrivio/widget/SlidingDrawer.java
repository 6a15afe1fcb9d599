/*
 * The platform drawer takes its handle and content ids from attributes, so only the two
 * constructors that receive attributes exist. The deprecation warning refers to the platform
 * class.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's sliding drawer: the platform drawer (handle and content children named by the layout)
 * under the name the layouts use.
 */
@SuppressWarnings("deprecation")
public class SlidingDrawer extends android.widget.SlidingDrawer {

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
