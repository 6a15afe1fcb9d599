/*
 * Holds the six child views of a trusted Wi-Fi row under a LinearLayout root: two icons, a name
 * TextView, a RelativeLayout container and two plain Views. inflate loads
 * R.layout.layout_trusted_wifi_cell, optionally adds it to a parent, and passes it to bind. bind
 * looks up every child in turn and returns a holder only when all six are present. Otherwise it
 * throws an exception carrying the resource name of the first one missing.
 */
package com.zenrivio.vpn.resources.databinding;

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

import com.zenrivio.vpn.resources.R;

public final class LayoutTrustedWifiCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider and lastItemShadow are typed only as View, so without a cast only general View
   * operations, such as changing visibility, are available on them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivNextTrustedWifi;

  @NonNull
  public final ImageView ivTrustedWifi;

  @NonNull
  public final View lastItemShadow;

  @NonNull
  public final RelativeLayout rlTrustedWifiCell;

  @NonNull
  public final TextView tvTrustedWifiName;

  private LayoutTrustedWifiCellBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivNextTrustedWifi, @NonNull ImageView ivTrustedWifi,
      @NonNull View lastItemShadow, @NonNull RelativeLayout rlTrustedWifiCell,
      @NonNull TextView tvTrustedWifiName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivNextTrustedWifi = ivNextTrustedWifi;
    this.ivTrustedWifi = ivTrustedWifi;
    this.lastItemShadow = lastItemShadow;
    this.rlTrustedWifiCell = rlTrustedWifiCell;
    this.tvTrustedWifiName = tvTrustedWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrustedWifiCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrustedWifiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters but is never attached by the
    // inflater; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_trusted_wifi_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrustedWifiCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookup order is divider, ivNextTrustedWifi, ivTrustedWifi, last_item_shadow,
    // rlTrustedWifiCell, tvTrustedWifiName. A layout missing both ivTrustedWifi and
    // tvTrustedWifiName reports ivTrustedWifi, because the block exits at the first null.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivNextTrustedWifi;
      ImageView ivNextTrustedWifi = rootView.findViewById(id);
      if (ivNextTrustedWifi == null) {
        break missingId;
      }

      id = R.id.ivTrustedWifi;
      ImageView ivTrustedWifi = rootView.findViewById(id);
      if (ivTrustedWifi == null) {
        break missingId;
      }

      id = R.id.last_item_shadow;
      View lastItemShadow = rootView.findViewById(id);
      if (lastItemShadow == null) {
        break missingId;
      }

      id = R.id.rlTrustedWifiCell;
      RelativeLayout rlTrustedWifiCell = rootView.findViewById(id);
      if (rlTrustedWifiCell == null) {
        break missingId;
      }

      id = R.id.tvTrustedWifiName;
      TextView tvTrustedWifiName = rootView.findViewById(id);
      if (tvTrustedWifiName == null) {
        break missingId;
      }

      // The holder is built only after all six lookups succeed, and the root is cast to
      // LinearLayout to match getRoot.
      return new LayoutTrustedWifiCellBinding((LinearLayout) rootView, divider, ivNextTrustedWifi,
          ivTrustedWifi, lastItemShadow, rlTrustedWifiCell, tvTrustedWifiName);
    }
    // At this point id is always the R.id value whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
