/*
 * Binds the vpn_card_layout tree, rooted at a RelativeLayout, to a holder of seven typed child
 * views. inflate creates the tree and hands its root to bind. bind resolves each id in a fixed
 * order and constructs the holder only when all are found, so no public field is ever null.
 * Several ids here, such as view_divider and widget_action_text, also occur in the track data
 * usage layout. findViewById only searches beneath rootView, so each holder sees just its own
 * card's views.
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

public final class VpnCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVpnLogo;

  /**
   * A LinearLayout, so its children are reachable through ViewGroup methods without a cast.
   */
  @NonNull
  public final LinearLayout llUpgradeTitleBlock;

  @NonNull
  public final TextView textTileUpgradeText;

  /**
   * Held only as a View; just View methods are available without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView vpnDesc;

  @NonNull
  public final TextView vpnTitle;

  @NonNull
  public final TextView widgetActionText;

  private VpnCardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgVpnLogo,
      @NonNull LinearLayout llUpgradeTitleBlock, @NonNull TextView textTileUpgradeText,
      @NonNull View viewDivider, @NonNull TextView vpnDesc, @NonNull TextView vpnTitle,
      @NonNull TextView widgetActionText) {
    this.rootView = rootView;
    this.imgVpnLogo = imgVpnLogo;
    this.llUpgradeTitleBlock = llUpgradeTitleBlock;
    this.textTileUpgradeText = textTileUpgradeText;
    this.viewDivider = viewDivider;
    this.vpnDesc = vpnDesc;
    this.vpnTitle = vpnTitle;
    this.widgetActionText = widgetActionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and the inflater returns the card's own top view for
    // bind; attaching, when requested, is done by addView next.
    View root = inflater.inflate(R.layout.vpn_card_layout, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws a NullPointerException here, so a
      // container is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the card's top view; if it is not a RelativeLayout, the final cast throws
   * ClassCastException even after every lookup succeeds.
   */
  @NonNull
  public static VpnCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The search order decides which id is reported: if img_vpn_logo resolves but
      // ll_upgrade_title_block does not, id stays at R.id.ll_upgrade_title_block and the other
      // five are never searched.
      id = R.id.img_vpn_logo;
      ImageView imgVpnLogo = rootView.findViewById(id);
      if (imgVpnLogo == null) {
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

      id = R.id.vpn_desc;
      TextView vpnDesc = rootView.findViewById(id);
      if (vpnDesc == null) {
        break missingId;
      }

      id = R.id.vpn_title;
      TextView vpnTitle = rootView.findViewById(id);
      if (vpnTitle == null) {
        break missingId;
      }

      id = R.id.widget_action_text;
      TextView widgetActionText = rootView.findViewById(id);
      if (widgetActionText == null) {
        break missingId;
      }

      return new VpnCardLayoutBinding((RelativeLayout) rootView, imgVpnLogo, llUpgradeTitleBlock,
          textTileUpgradeText, viewDivider, vpnDesc, vpnTitle, widgetActionText);
    }
    // Builds the package:id/name form of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
