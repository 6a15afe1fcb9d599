/*
 * Measures from the width spec alone. The height is the offered width scaled by the drawable's
 * intrinsic height over its intrinsic width, then fitted to the height spec. The explicit
 * android.widget.ImageView import makes this extend the platform view, not this package's
 * ImageView.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image view that takes the width it is given and a height that keeps its image's aspect ratio,
 * scaling small images up as well as large ones down (the platform's adjustViewBounds only shrinks).
 */
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a drawable, with no intrinsic size (a color drawable reports -1), or with no
        // width limit there is nothing to scale from, so the platform measuring runs instead.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: width 600 with a 200 x 100 image gives 600 * 100 / 200 = 300. resolveSize keeps
        // 300 under AT_MOST 400 and cuts it to 250 under AT_MOST 250. Under EXACTLY it takes the
        // spec's own size.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec));
    }
}
