/*
 * Gives typed access to the nine views of the force_upgrade_layout_land layout under a ScrollView
 * root. inflate builds the layout and hands its root to bind. bind looks up each view by ID in a
 * fixed order, stops at the first absent one and reports it, and otherwise constructs the binding
 * with the root cast to ScrollView. The fields and IDs match those of
 * ForceUpgradeLayoutPortBinding one for one, so code that drives the button, the checkbox and the
 * texts reads the same against either class.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class ForceUpgradeLayoutLandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final CheckBox cellularDataConnectionCheckbox;

  @NonNull
  public final TextView connectToInternet;

  @NonNull
  public final TextView connectToWifi;

  @NonNull
  public final ImageView forceUpgradeBtnClose;

  @NonNull
  public final TextView forceUpgradeMessage;

  @NonNull
  public final TextView forceUpgradeTitle;

  @NonNull
  public final TextView later;

  @NonNull
  public final ImageView logoImg;

  /**
   * Private, so instances come only from bind. Five parameters are TextViews, so swapping two of
   * them in the call from bind would still compile and wire the wrong views.
   */
  private ForceUpgradeLayoutLandBinding(@NonNull ScrollView rootView, @NonNull Button acceptButton,
      @NonNull CheckBox cellularDataConnectionCheckbox, @NonNull TextView connectToInternet,
      @NonNull TextView connectToWifi, @NonNull ImageView forceUpgradeBtnClose,
      @NonNull TextView forceUpgradeMessage, @NonNull TextView forceUpgradeTitle,
      @NonNull TextView later, @NonNull ImageView logoImg) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cellularDataConnectionCheckbox = cellularDataConnectionCheckbox;
    this.connectToInternet = connectToInternet;
    this.connectToWifi = connectToWifi;
    this.forceUpgradeBtnClose = forceUpgradeBtnClose;
    this.forceUpgradeMessage = forceUpgradeMessage;
    this.forceUpgradeTitle = forceUpgradeTitle;
    this.later = later;
    this.logoImg = logoImg;
  }

  /**
   * Returns the root as a ScrollView, so callers can scroll it without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpgradeLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build layout parameters for the root. With
   * attachToParent true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ForceUpgradeLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.force_upgrade_layout_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ScrollView root that contains all nine IDs. Another root type throws
   * ClassCastException at the final cast, and a view found under a required ID but of another
   * class throws at its assignment.
   */
  @NonNull
  public static ForceUpgradeLayoutLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      // The check order sets which ID is named when several are absent: with accept_button and
      // logo_img both missing, only accept_button is reported.
      id = R.id.accept_button;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cellular_data_connection_checkbox;
      CheckBox cellularDataConnectionCheckbox = rootView.findViewById(id);
      if (cellularDataConnectionCheckbox == null) {
        break missingId;
      }

      id = R.id.connect_to_internet;
      TextView connectToInternet = rootView.findViewById(id);
      if (connectToInternet == null) {
        break missingId;
      }

      id = R.id.connect_to_wifi;
      TextView connectToWifi = rootView.findViewById(id);
      if (connectToWifi == null) {
        break missingId;
      }

      id = R.id.force_upgrade_btn_close;
      ImageView forceUpgradeBtnClose = rootView.findViewById(id);
      if (forceUpgradeBtnClose == null) {
        break missingId;
      }

      id = R.id.force_upgrade_message;
      TextView forceUpgradeMessage = rootView.findViewById(id);
      if (forceUpgradeMessage == null) {
        break missingId;
      }

      id = R.id.force_upgrade_title;
      TextView forceUpgradeTitle = rootView.findViewById(id);
      if (forceUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = rootView.findViewById(id);
      if (later == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded.
      return new ForceUpgradeLayoutLandBinding((ScrollView) rootView, acceptButton,
          cellularDataConnectionCheckbox, connectToInternet, connectToWifi, forceUpgradeBtnClose,
          forceUpgradeMessage, forceUpgradeTitle, later, logoImg);
    }
    // The resource name in package:type/entry form, ending in id/later if that lookup was the
    // first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
