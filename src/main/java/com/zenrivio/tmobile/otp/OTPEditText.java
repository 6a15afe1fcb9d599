/*
 * Code-entry field that draws its own digit slots: one underline per slot, with the typed
 * characters centred above them. init scales the sizes by screen density, removes the background
 * and takes the slot count from mMaxLength, which is 4 by default. setMaxLength changes the slot
 * count and triggers a redraw. A click listener set by the caller first moves the cursor to the
 * end and then calls that listener.
 */
package com.zenrivio.tmobile.otp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenrivio.auth.R;

public class OTPEditText extends AppCompatEditText {

    private float strokeWidth = 2f;

    private Paint borderPaint;

    private float digitSpacing = 10.0f;
    public int mMaxLength = 4;
    private float digitCount = 6.0f;

    private float textBaselineOffset = 15f;

    private View.OnClickListener clickListener;
    private Canvas canvas;

    public OTPEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OTPEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void drawDigits(Canvas canvas) {

        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float mDigitWidth;
        if (digitSpacing < 0) {
            // With negative spacing, slots and gaps share the same width, for example 4 digits in
            // 700 px gives 700 / 7 = 100 px each, and each step is 200 px.
            mDigitWidth = (availableWidth / ((digitCount * 2.0f) - 1.0f));

        } else {
            // Otherwise the gaps are taken out first, for example (430 - 3 × 10) / 4 = 100 px per
            // slot.
            mDigitWidth = ((availableWidth - ((digitCount - 1) * digitSpacing)) / digitCount);

        }

        int left = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        // The underline sits 10 px below the content area, inside the bottom padding.
        bottom += 10;

        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        // Every character is centred using textWidths[0], the width of the first character.
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        getPaint().setColor(getResources().getColor(R.color.black));
        for (int i = 0; i < digitCount; i++) {
            canvas.drawLine(left, bottom, left + mDigitWidth, bottom, borderPaint);
            // Slots beyond the typed length show only their underline.
            if (getText().length() > i) {
                canvas.drawText(text, i, i + 1, left + (mDigitWidth / 2) - textWidths[0] / 2, bottom - textBaselineOffset, getPaint());
            }

            if (digitSpacing < 0) {
                left += mDigitWidth * 2;

            } else {
                left += mDigitWidth + digitSpacing;
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        float multi = context.getResources().getDisplayMetrics().density;
        // For example, 2 px at density 2.0 becomes 4 px, and the spacing and baseline offset are
        // scaled the same way.
        strokeWidth = strokeWidth * multi;

        borderPaint = new Paint(getPaint());
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(getResources().getColor(com.quavevex.suite.R.color.otp_digits_bg));

        // Removes the default background so only the custom underlines appear.
        setBackgroundResource(0);

        digitSpacing = digitSpacing * multi;
        textBaselineOffset = textBaselineOffset * multi;

        // This overrides the initial value of 6 with the default length of 4.
        digitCount = mMaxLength;

        // put cursor at the end when the user touches the edittext.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OTPEditText.this.setSelection(getText().length());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // Only the slots are drawn; the superclass's onDraw is not called here.
        drawDigits(canvas);
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any attempt to set a custom selection action mode throws.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    public void setMaxLength(int length) {
        mMaxLength = length;
        // Keeps the slot count in step with the stored length.
        digitCount = length;

        // The new digit count is drawn in the next frame.
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stores the listener so the internal click handler can call it after moving the cursor.
        this.clickListener = l;
    }

}
