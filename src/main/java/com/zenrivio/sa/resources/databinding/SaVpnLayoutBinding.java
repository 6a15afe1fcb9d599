/*
 * Binds the sa_vpn_layout layout, whose root is a RelativeLayout, to six typed child references:
 * one image, one LinearLayout block and four text views. The inflate overloads inflate the tree
 * and pass its root to bind, which looks up each ID in order and throws on the first missing one.
 * When all six are found, bind passes them to the private constructor, so instances exist only
 * with every field filled.
 */
package com.zenrivio.sa.resources.databinding;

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

import com.zenrivio.sa.resources.R;

public final class SaVpnLayoutBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching snake case ID, for
   * example imgVpnLogo under img_vpn_logo; the declared class must match the layout's view or the
   * assignment throws.
   */
  @NonNull
  public final ImageView imgVpnLogo;

  @NonNull
  public final LinearLayout llUpgradeTitleBlock;

  @NonNull
  public final TextView textTileUpgradeText;

  @NonNull
  public final TextView vpnDesc;

  @NonNull
  public final TextView vpnTitle;

  @NonNull
  public final TextView widgetActionText;

  /**
   * Four TextView parameters are passed by position, so their order must match the call in bind; a
   * swap would compile and misassign them.
   */
  private SaVpnLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgVpnLogo,
      @NonNull LinearLayout llUpgradeTitleBlock, @NonNull TextView textTileUpgradeText,
      @NonNull TextView vpnDesc, @NonNull TextView vpnTitle, @NonNull TextView widgetActionText) {
    this.rootView = rootView;
    this.imgVpnLogo = imgVpnLogo;
    this.llUpgradeTitleBlock = llUpgradeTitleBlock;
    this.textTileUpgradeText = textTileUpgradeText;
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
  public static SaVpnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaVpnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; parent only provides
    // layout parameters, and attaching is done below, which requires a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.sa_vpn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaVpnLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the view
    // that was not found.
    missingId: {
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

      // Reached only when all six lookups succeeded; the cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new SaVpnLayoutBinding((RelativeLayout) rootView, imgVpnLogo, llUpgradeTitleBlock,
          textTileUpgradeText, vpnDesc, vpnTitle, widgetActionText);
    }
    // Resolves the numeric ID to its resource name, so a missing vpn_title yields a message ending
    // in id/vpn_title; lookups stop at the first gap, so only one missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
