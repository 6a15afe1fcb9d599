/*
 * Binds the capture-cam tile layout, a RelativeLayout root with seven required children of mixed
 * types: text, an image, a layout block and a plain divider View. Both inflate overloads end in
 * bind. bind looks the children up by ID in a fixed order and returns a binding only when all
 * seven are found, so every public field is non-null.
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

public final class CaptureCamLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView captureCamTitle;

  @NonNull
  public final ImageView imgCamLogo;

  @NonNull
  public final LinearLayout llUpgradeTitleBlock;

  @NonNull
  public final TextView textTileUpgradeText;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView widgetActionText;

  @NonNull
  public final TextView widgetDesc;

  /**
   * The constructor is private, so instances only come from bind, which has already checked each
   * argument.
   */
  private CaptureCamLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView captureCamTitle, @NonNull ImageView imgCamLogo,
      @NonNull LinearLayout llUpgradeTitleBlock, @NonNull TextView textTileUpgradeText,
      @NonNull View viewDivider, @NonNull TextView widgetActionText, @NonNull TextView widgetDesc) {
    this.rootView = rootView;
    this.captureCamTitle = captureCamTitle;
    this.imgCamLogo = imgCamLogo;
    this.llUpgradeTitleBlock = llUpgradeTitleBlock;
    this.textTileUpgradeText = textTileUpgradeText;
    this.viewDivider = viewDivider;
    this.widgetActionText = widgetActionText;
    this.widgetDesc = widgetDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureCamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureCamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is the inflated root rather than
    // parent. When attachToParent is true the root is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.capture_cam_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureCamLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, the block is left with id still set to the ID just tried. For example, if
    // widget_action_text is absent after the first five lookups succeed, the message names
    // widget_action_text and the widget_desc lookup never runs.
    missingId: {
      id = R.id.capture_cam_title;
      TextView captureCamTitle = rootView.findViewById(id);
      if (captureCamTitle == null) {
        break missingId;
      }

      id = R.id.img_cam_logo;
      ImageView imgCamLogo = rootView.findViewById(id);
      if (imgCamLogo == null) {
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
      // The divider is fetched as a plain View, so any widget type under that ID satisfies the
      // lookup.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.widget_action_text;
      TextView widgetActionText = rootView.findViewById(id);
      if (widgetActionText == null) {
        break missingId;
      }

      id = R.id.widget_desc;
      TextView widgetDesc = rootView.findViewById(id);
      if (widgetDesc == null) {
        break missingId;
      }

      return new CaptureCamLayoutBinding((RelativeLayout) rootView, captureCamTitle, imgCamLogo,
          llUpgradeTitleBlock, textTileUpgradeText, viewDivider, widgetActionText, widgetDesc);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
