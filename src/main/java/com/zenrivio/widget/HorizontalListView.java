/*
 * As a HorizontalScrollView it takes exactly one direct child and lays all its items out at once;
 * there is no adapter and no view recycling.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The row of items in the sliding-down panels: a horizontally scrolling view.
 */
public class HorizontalListView extends android.widget.HorizontalScrollView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
