/*
 * Binds the fragment_layout_remove_ads layout by collecting seven required views under a
 * RelativeLayout root into final fields. These are a logo image, an upgrade title block, four text
 * views and a divider. bind performs each lookup in sequence and builds the binding only when all
 * seven are present. Otherwise it throws a NullPointerException carrying the missing view's
 * resource name. The inflate overloads only create the view tree and delegate to bind, so lookup
 * rules live in one place.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class FragmentLayoutRemoveAdsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imgRemoveAdsLogo;

    @NonNull
    public final LinearLayout llUpgradeTitleBlock;

    @NonNull
    public final TextView removeAdsActionText;

    @NonNull
    public final TextView removeAdsDesc;

    @NonNull
    public final TextView removeAdsTitle;

    @NonNull
    public final TextView textTileUpgradeText;

    /**
     * Typed as plain View, so any widget class with the view_divider id satisfies the lookup.
     * Callers needing a specific type must cast.
     */
    @NonNull
    public final View viewDivider;

    private FragmentLayoutRemoveAdsBinding(@NonNull RelativeLayout rootLayout,
        @NonNull ImageView imgRemoveAdsLogo, @NonNull LinearLayout llUpgradeTitleBlock,
        @NonNull TextView removeAdsActionText, @NonNull TextView removeAdsDesc,
        @NonNull TextView removeAdsTitle, @NonNull TextView textTileUpgradeText,
        @NonNull View viewDivider) {
        this.rootLayout = rootLayout;
        this.imgRemoveAdsLogo = imgRemoveAdsLogo;
        this.llUpgradeTitleBlock = llUpgradeTitleBlock;
        this.removeAdsActionText = removeAdsActionText;
        this.removeAdsDesc = removeAdsDesc;
        this.removeAdsTitle = removeAdsTitle;
        this.textTileUpgradeText = textTileUpgradeText;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLayoutRemoveAdsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Seven lookups in field order, each setting id first, so the message names the earliest
        // absent view. For example, with remove_ads_desc and view_divider both missing, only
        // remove_ads_desc is reported, since the block exits at the fourth lookup.
        missingId: {
            id = R.id.img_remove_ads_logo;
            ImageView imgRemoveAdsLogo = rootView.findViewById(id);
            if (imgRemoveAdsLogo == null) {
                break missingId;
            }

            id = R.id.ll_upgrade_title_block;
            LinearLayout llUpgradeTitleBlock = rootView.findViewById(id);
            if (llUpgradeTitleBlock == null) {
                break missingId;
            }

            id = R.id.remove_ads_action_text;
            TextView removeAdsActionText = rootView.findViewById(id);
            if (removeAdsActionText == null) {
                break missingId;
            }

            id = R.id.remove_ads_desc;
            TextView removeAdsDesc = rootView.findViewById(id);
            if (removeAdsDesc == null) {
                break missingId;
            }

            id = R.id.remove_ads_title;
            TextView removeAdsTitle = rootView.findViewById(id);
            if (removeAdsTitle == null) {
                break missingId;
            }

            id = R.id.text_tile_upgrade_text;
            TextView textTileUpgradeText = rootView.findViewById(id);
            if (textTileUpgradeText == null) {
                break missingId;
            }

            // The last check; passing it means all seven fields are non-null when the constructor
            // runs.
            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            return new FragmentLayoutRemoveAdsBinding((RelativeLayout) rootView, imgRemoveAdsLogo,
                llUpgradeTitleBlock, removeAdsActionText, removeAdsDesc, removeAdsTitle,
                textTileUpgradeText, viewDivider);
        }
        // id still holds the id assigned just before the failing lookup, which getResourceName
        // turns into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentLayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind always gets the layout root. The root is then added
     * to parent by addView when attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static FragmentLayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_layout_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
