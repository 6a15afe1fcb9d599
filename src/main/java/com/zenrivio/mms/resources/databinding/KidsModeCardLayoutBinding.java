/*
 * Binds the kids_mode_card_layout layout by finding seven required views under a RelativeLayout
 * root and holding them in final fields. These are a logo image, a description text, a title text,
 * an upgrade title block, an upgrade text, a divider and a widget action text. bind does every
 * lookup and builds the binding only when all seven exist. Otherwise it throws a
 * NullPointerException naming the first missing resource. The inflate overloads build the tree and
 * hand its root to bind.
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

public final class KidsModeCardLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imgKidModeLogo;

    @NonNull
    public final TextView kidModeDesc;

    @NonNull
    public final TextView kidModeTitle;

    @NonNull
    public final LinearLayout llUpgradeTitleBlock;

    @NonNull
    public final TextView textTileUpgradeText;

    /**
     * Declared as plain View, so the view_divider lookup matches whatever widget carries that id.
     * Callers must cast to reach type-specific methods.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final TextView widgetActionText;

    private KidsModeCardLayoutBinding(@NonNull RelativeLayout rootLayout,
        @NonNull ImageView imgKidModeLogo, @NonNull TextView kidModeDesc,
        @NonNull TextView kidModeTitle, @NonNull LinearLayout llUpgradeTitleBlock,
        @NonNull TextView textTileUpgradeText, @NonNull View viewDivider,
        @NonNull TextView widgetActionText) {
        this.rootLayout = rootLayout;
        this.imgKidModeLogo = imgKidModeLogo;
        this.kidModeDesc = kidModeDesc;
        this.kidModeTitle = kidModeTitle;
        this.llUpgradeTitleBlock = llUpgradeTitleBlock;
        this.textTileUpgradeText = textTileUpgradeText;
        this.viewDivider = viewDivider;
        this.widgetActionText = widgetActionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static KidsModeCardLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The ids ll_upgrade_title_block, text_tile_upgrade_text and view_divider are also looked
        // up by FragmentLayoutRemoveAdsBinding. Each binding only searches beneath its own root,
        // so the two do not pick up each other's views. Lookups run in field order, and the first
        // null result exits the block.
        missingId: {
            id = R.id.img_kid_mode_logo;
            ImageView imgKidModeLogo = rootView.findViewById(id);
            if (imgKidModeLogo == null) {
                break missingId;
            }

            id = R.id.kid_mode_desc;
            TextView kidModeDesc = rootView.findViewById(id);
            if (kidModeDesc == null) {
                break missingId;
            }

            id = R.id.kid_mode_title;
            TextView kidModeTitle = rootView.findViewById(id);
            if (kidModeTitle == null) {
                break missingId;
            }

            id = R.id.ll_upgrade_title_block;
            LinearLayout llUpgradeTitleBlock = rootView.findViewById(id);
            if (llUpgradeTitleBlock == null) {
                break missingId;
            }

            id = R.id.text_tile_upgrade_text;
            TextView textTileUpgradeText = rootView.findViewById(id);
            if (textTileUpgradeText == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            // The seventh and last lookup; if widget_action_text is the only view missing, every
            // earlier check has passed and this id is the one reported.
            id = R.id.widget_action_text;
            TextView widgetActionText = rootView.findViewById(id);
            if (widgetActionText == null) {
                break missingId;
            }

            return new KidsModeCardLayoutBinding((RelativeLayout) rootView, imgKidModeLogo,
                kidModeDesc, kidModeTitle, llUpgradeTitleBlock, textTileUpgradeText, viewDivider,
                widgetActionText);
        }
        // Uses the id of the failed lookup. For example, if kid_mode_title is missing, id was set
        // to kid_mode_title and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static KidsModeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind gets the RelativeLayout root that its cast expects.
     * Adding to parent happens afterwards, only when attachToParent is true.
     */
    @NonNull
    public static KidsModeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kids_mode_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
