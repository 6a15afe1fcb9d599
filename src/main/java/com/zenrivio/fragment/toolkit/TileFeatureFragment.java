/*
 * Turns a feature into a home screen and hamburger menu tile whose details subclasses supply
 * through the abstract getters. Its feature uri becomes mAttrFeature when attributes are
 * initialized, which drives the licence checks and reports in FeatureFragment. A click first sends
 * the click report and then opens the target action.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.view.View;

/**
 * A feature shown as a tile (on the home screen and in the hamburger menu). A click on the tile,
 * after the click report, opens the tile's target screen ({@link #getTargetIntent}).
 */
public abstract class TileFeatureFragment extends FeatureFragment {

    /** The feature's uri (its name in the licence). */
    public abstract String getFeatureUri(Context context);

    /** The intent action of the screen the tile opens. */
    public abstract String getTargetIntent(Context context);

    public abstract CharSequence getTileTitle(Context context);

    public abstract int getTileIcon(Context context);

    public abstract int getHamburgerTileIcon(Context context);

    public abstract FeatureCategory getFeatureCategory();

    /** Whether the tile shows its empty view instead of its content. */
    public abstract boolean showEmptyView();

    @Override
    protected void onInitializeAttributes(Context context) {
        super.onInitializeAttributes(context);
        // Set here, so subclasses need not declare the feature as a layout attribute.
        mAttrFeature = getFeatureUri(context);
    }

    @Override
    public void onClick(View view) {
        // The report goes out first. The screen opens even when the report is dropped or reporting
        // is unavailable.
        super.onClick(view);
        Context context = getContext();
        // Skipped when detached, since startActivity(String) calls requireContext.
        if (context != null) {
            startActivity(getTargetIntent(context));
        }
    }
}
