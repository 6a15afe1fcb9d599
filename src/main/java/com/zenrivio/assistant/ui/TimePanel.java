/*
 * A LinearLayout that always stacks its children vertically.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The battery time panel of the assistant (root of layout assistant_ba_time): the remaining
 * hours and minutes with the battery state and a tip, one under the other.
 */
public class TimePanel extends LinearLayout {

    public TimePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has read the XML attributes, so any android:orientation set in the
        // layout is overridden.
        setOrientation(VERTICAL);
    }
}
