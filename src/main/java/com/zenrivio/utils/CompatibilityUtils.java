/*
 * Static view helpers: a background setter that puts the earlier padding back, a variant that also
 * sets the new background's drawable level, and a pass-through to Activity.invalidateOptionsMenu.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers that behave the same on every Android version.
 */
public final class CompatibilityUtils {

    private CompatibilityUtils() {
    }

    /**
     * Sets the background drawable and keeps the view's padding (which a background with padding of
     * its own would otherwise replace).
     */
    public static void setBackgroundResource(View view, int resId) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // A resId of 0 removes the background; the padding is still restored.
        view.setBackgroundResource(resId);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Sets a list row's background and picks its look by the row's place, as the drawable's level:
     * 0 a middle row, 1 the first, 2 the last, 3 the only row.
     */
    public static void setBackgroundResource(View view, int resId, int level) {
        setBackgroundResource(view, resId);
        Drawable background = view.getBackground();
        // Skipped when resId was 0 and the view has no background.
        if (background != null) {
            background.setLevel(level);
        }
    }

    public static void invalidateOptionsMenu(Activity activity) {
        // Makes the activity recreate its options menu, calling onCreateOptionsMenu again when the
        // menu is next shown.
        activity.invalidateOptionsMenu();
    }
}
