/*
 * setPrefixText widens the left padding by the prefix's measured width, so typed text begins after
 * the prefix. onDraw then paints the prefix into that gap, on the first line's baseline and in the
 * current text color.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text that shows a fixed prefix (such as a country code) before what the user types. The
 * prefix is drawn, not part of the text, so getText() holds only the typed part.
 */
public class PrefixEditText extends EditText {

    private String mPrefix = "";
    /**
     * -1 until the first setPrefixText call records the padding in effect then. Later calls build
     * on that original padding, not on one already widened.
     */
    private int mBasePaddingLeft = -1;

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows prefix before the text; null or empty shows none. */
    public void setPrefixText(String prefix) {
        mPrefix = prefix == null ? "" : prefix;
        // Example: a base padding of 16 px and a prefix measuring 30.2 px give a left padding of
        // 16 + 31 = 47; setting an empty prefix later brings it back to 16.
        if (mBasePaddingLeft < 0) {
            mBasePaddingLeft = getPaddingLeft();
        }
        // The text starts after the prefix; the prefix is drawn in the freed space.
        setPadding(mBasePaddingLeft + (int) Math.ceil(getPaint().measureText(mPrefix)),
                getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The empty check also covers the case where setPrefixText was never called, when
        // mBasePaddingLeft is still -1.
        if (!mPrefix.isEmpty()) {
            getPaint().setColor(getCurrentTextColor());
            // Adding getScrollX keeps the prefix in place while the text scrolls sideways, because
            // the canvas arrives shifted by the scroll.
            canvas.drawText(mPrefix, mBasePaddingLeft + getScrollX(), getLineBounds(0, null), getPaint());
        }
    }
}
