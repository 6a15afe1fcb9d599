/*
 * Builds a vertical-list layout manager that lays out extra space beyond the visible area, so
 * nearby off-screen rows are prepared ahead of scrolling.
 */
package com.zenrivio.admediation.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {
    private int extraLayoutSpace = -1;
    private Context context;

    public PreCachingLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Only a positive setting overrides the default; the initial -1, zero or any negative
        // value falls back to 600 pixels.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return 600;
    }
}
