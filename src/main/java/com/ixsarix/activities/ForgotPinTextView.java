/*
 * Underlines its text through the paint flags at construction time, so any text set later is drawn
 * underlined.
 */
package com.ixsarix.activities;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "Forgot PIN?" link of the PIN screens: a text view drawn underlined, like a link.
 */
public class ForgotPinTextView extends AppCompatTextView {

    public ForgotPinTextView(Context context) {
        this(context, null);
    }

    public ForgotPinTextView(Context context, AttributeSet attrs) {
        // Passing the platform textViewStyle keeps the theme's normal text style, as a plain
        // TextView would get.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ForgotPinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // OR keeps the flags already set and only adds underlining.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
