/*
 * The constructors forward their arguments unchanged to the platform RadioButton, so it still
 * works inside a RadioGroup and reads its XML attributes as usual.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RadioButton view: the platform view under the name the layouts and screens use.
 */
public class RadioButton extends android.widget.RadioButton {

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
