/*
 * Holds one menu entry's ids and asks the licence about its feature on every call, caching
 * nothing; isPremium combines the two answers.
 */
package com.ixsarix.activities;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;
import com.ixsarix.dataStorage.WSFeatureConfig;

/**
 * One entry of an older menu screen: its id (the action it stands for), its icons, its label and
 * the licensed feature behind it.
 */
public class ListMenuItem {

    public final int mnMenuId;
    public final int mnIcondId;
    private final int mnLabelId;
    private final WSFeatureConfig feature;

    public ListMenuItem(Context context, WSFeatureConfig feature, int menuId, int iconId,
            int disabledIconId, int labelId, int subLabelId) {
        this.feature = feature;
        this.mnMenuId = menuId;
        this.mnIcondId = iconId;
        this.mnLabelId = labelId;
    }

    public int getMnLabelId() {
        return mnLabelId;
    }

    /** Whether the licence gives the feature. */
    public boolean isEnabled(Context context) {
        return feature.isEnabled(context);
    }

    /** Whether the licence shows the feature. */
    public boolean isVisible(Context context) {
        // A new LicenseManagerDelegate is made on each call and queried by the feature's name().
        return new LicenseManagerDelegate(context).isFeatureVisible(feature.name());
    }

    /** Shown but not given: buying the premium plan unlocks it. */
    public boolean isPremium(Context context) {
        // For example, visible and not enabled gives true; enabled gives false whatever the
        // visibility.
        return isVisible(context) && !isEnabled(context);
    }
}
