/*
 * Builds plain TextView rows from the string array R.array.upsell_premium_features.
 */
package com.ixsarix.utils.upsell;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.ixsarix.resources.R;

/**
 * The upsell screens' pieces.
 */
public class UpsellUtils {

    /** Fills the pane with one line per feature the premium plan brings. */
    public static void populateFeatureView(Context context, LinearLayout featurePane) {
        // A null pane makes the call do nothing.
        if (featurePane == null) {
            return;
        }
        // Clearing first makes a second call replace the rows instead of adding a second set.
        featurePane.removeAllViews();
        for (String feature : context.getResources().getStringArray(R.array.upsell_premium_features)) {
            // Rows use the pane's context, so they take its theme.
            TextView row = new TextView(featurePane.getContext());
            row.setText(feature);
            featurePane.addView(row);
        }
    }
}
