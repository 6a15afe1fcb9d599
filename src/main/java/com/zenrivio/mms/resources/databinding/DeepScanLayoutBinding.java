/*
 * Binds the deep-scan tile layout, a RelativeLayout root with seven required children: title,
 * description and action texts, a logo image, an upgrade-title block with its text, and a divider
 * View. It has the same shape as the capture-cam tile binding and shares the
 * ll_upgrade_title_block, text_tile_upgrade_text and view_divider IDs with it. Both inflate
 * overloads funnel into bind, which resolves the children in a fixed order and throws on the first
 * absent one. Otherwise it returns a binding with every field set.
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

/**
 * Holds only view references and does not observe or update the views, so any state lives in the
 * widgets themselves.
 */
public final class DeepScanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deepScanActionText;

  @NonNull
  public final TextView deepScanDesc;

  @NonNull
  public final TextView deepScanTitle;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout llUpgradeTitleBlock;

  @NonNull
  public final TextView textTileUpgradeText;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private; bind is its only caller and passes only views it has already
   * found.
   */
  private DeepScanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deepScanActionText, @NonNull TextView deepScanDesc,
      @NonNull TextView deepScanTitle, @NonNull ImageView imgLogo,
      @NonNull LinearLayout llUpgradeTitleBlock, @NonNull TextView textTileUpgradeText,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.deepScanActionText = deepScanActionText;
    this.deepScanDesc = deepScanDesc;
    this.deepScanTitle = deepScanTitle;
    this.imgLogo = imgLogo;
    this.llUpgradeTitleBlock = llUpgradeTitleBlock;
    this.textTileUpgradeText = textTileUpgradeText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root instead of parent; the manual
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.deep_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepScanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For a tree missing img_logo, the three text lookups succeed, id becomes R.id.img_logo,
    // findViewById returns null, and control jumps past the return to the throw.
    missingId: {
      id = R.id.deep_scan_action_text;
      TextView deepScanActionText = rootView.findViewById(id);
      if (deepScanActionText == null) {
        break missingId;
      }

      id = R.id.deep_scan_desc;
      TextView deepScanDesc = rootView.findViewById(id);
      if (deepScanDesc == null) {
        break missingId;
      }

      id = R.id.deep_scan_title;
      TextView deepScanTitle = rootView.findViewById(id);
      if (deepScanTitle == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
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

      // The root is cast only after every child is found, so a missing view is reported before a
      // wrong root type.
      return new DeepScanLayoutBinding((RelativeLayout) rootView, deepScanActionText, deepScanDesc,
          deepScanTitle, imgLogo, llUpgradeTitleBlock, textTileUpgradeText, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
