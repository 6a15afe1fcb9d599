/*
 * Ties the threat_list_item layout to typed references. The inflate overloads build the view tree
 * and pass its top view to bind, which looks up nineteen child views by id. Only after every
 * lookup succeeds does bind call the private constructor, together with the root cast to
 * LinearLayout. A holder therefore never exists with a view missing: a layout that lacks any of
 * the ids fails inside bind, before any caller can touch the fields.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class ThreatListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, so callers can use
   * LinearLayout methods on it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dropShadow;

  @NonNull
  public final TextView ignoreThreat;

  @NonNull
  public final ImageView imgKeepDivider;

  @NonNull
  public final ImageView imgThreatInfo;

  @NonNull
  public final ImageView imgTrustDivider;

  @NonNull
  public final ImageView imgTrustThisWifiDivider;

  @NonNull
  public final TextView threatCheckYourApp;

  @NonNull
  public final TextView threatDelete;

  @NonNull
  public final TextView threatDisable;

  @NonNull
  public final TextView threatDisconnect;

  @NonNull
  public final ImageView threatIcon;

  @NonNull
  public final TextView threatInfo;

  @NonNull
  public final TextView threatKeep;

  @NonNull
  public final TextView threatRemove;

  @NonNull
  public final TextView threatTitle;

  @NonNull
  public final TextView threatTrust;

  @NonNull
  public final TextView threatTrustThisWifi;

  @NonNull
  public final TextView threatTurnOnVPN;

  @NonNull
  public final TextView threatUninstall;

  /**
   * Only bind calls this, and only after all nineteen lookups have returned views, so each
   * argument is already non-null when it is stored.
   */
  private ThreatListItemBinding(@NonNull LinearLayout rootView, @NonNull View dropShadow,
      @NonNull TextView ignoreThreat, @NonNull ImageView imgKeepDivider,
      @NonNull ImageView imgThreatInfo, @NonNull ImageView imgTrustDivider,
      @NonNull ImageView imgTrustThisWifiDivider, @NonNull TextView threatCheckYourApp,
      @NonNull TextView threatDelete, @NonNull TextView threatDisable,
      @NonNull TextView threatDisconnect, @NonNull ImageView threatIcon,
      @NonNull TextView threatInfo, @NonNull TextView threatKeep, @NonNull TextView threatRemove,
      @NonNull TextView threatTitle, @NonNull TextView threatTrust,
      @NonNull TextView threatTrustThisWifi, @NonNull TextView threatTurnOnVPN,
      @NonNull TextView threatUninstall) {
    this.rootView = rootView;
    this.dropShadow = dropShadow;
    this.ignoreThreat = ignoreThreat;
    this.imgKeepDivider = imgKeepDivider;
    this.imgThreatInfo = imgThreatInfo;
    this.imgTrustDivider = imgTrustDivider;
    this.imgTrustThisWifiDivider = imgTrustThisWifiDivider;
    this.threatCheckYourApp = threatCheckYourApp;
    this.threatDelete = threatDelete;
    this.threatDisable = threatDisable;
    this.threatDisconnect = threatDisconnect;
    this.threatIcon = threatIcon;
    this.threatInfo = threatInfo;
    this.threatKeep = threatKeep;
    this.threatRemove = threatRemove;
    this.threatTitle = threatTitle;
    this.threatTrust = threatTrust;
    this.threatTrustThisWifi = threatTrustThisWifi;
    this.threatTurnOnVPN = threatTurnOnVPN;
    this.threatUninstall = threatUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is left off here, so the parent only supplies layout
    // params for the root. Attaching is done by addView below, and the value returned is the
    // layout's own top view, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.threat_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends here in a NullPointerException, so callers
      // asking for attachment must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose top view is a LinearLayout holding all nineteen ids, whether freshly
   * inflated or already on screen. Each lookup searches the root and its descendants. A tree whose
   * top is another type fails the final cast with ClassCastException even when every id resolves.
   */
  @NonNull
  public static ThreatListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and each sets id before searching, so a null result leaves id
      // naming the view just sought. For example, if drop_shadow is found but ignore_threat is
      // not, the break leaves id at R.id.ignore_threat and the remaining seventeen ids are never
      // searched.
      id = R.id.drop_shadow;
      View dropShadow = rootView.findViewById(id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.ignore_threat;
      TextView ignoreThreat = rootView.findViewById(id);
      if (ignoreThreat == null) {
        break missingId;
      }

      id = R.id.img_keep_divider;
      ImageView imgKeepDivider = rootView.findViewById(id);
      if (imgKeepDivider == null) {
        break missingId;
      }

      id = R.id.img_threat_info;
      ImageView imgThreatInfo = rootView.findViewById(id);
      if (imgThreatInfo == null) {
        break missingId;
      }

      id = R.id.img_trust_divider;
      ImageView imgTrustDivider = rootView.findViewById(id);
      if (imgTrustDivider == null) {
        break missingId;
      }

      id = R.id.img_trust_this_wifi_divider;
      ImageView imgTrustThisWifiDivider = rootView.findViewById(id);
      if (imgTrustThisWifiDivider == null) {
        break missingId;
      }

      id = R.id.threat_check_your_app;
      TextView threatCheckYourApp = rootView.findViewById(id);
      if (threatCheckYourApp == null) {
        break missingId;
      }

      id = R.id.threat_delete;
      TextView threatDelete = rootView.findViewById(id);
      if (threatDelete == null) {
        break missingId;
      }

      id = R.id.threat_Disable;
      TextView threatDisable = rootView.findViewById(id);
      if (threatDisable == null) {
        break missingId;
      }

      id = R.id.threat_Disconnect;
      TextView threatDisconnect = rootView.findViewById(id);
      if (threatDisconnect == null) {
        break missingId;
      }

      id = R.id.threat_icon;
      ImageView threatIcon = rootView.findViewById(id);
      if (threatIcon == null) {
        break missingId;
      }

      id = R.id.threat_info;
      TextView threatInfo = rootView.findViewById(id);
      if (threatInfo == null) {
        break missingId;
      }

      id = R.id.threat_keep;
      TextView threatKeep = rootView.findViewById(id);
      if (threatKeep == null) {
        break missingId;
      }

      id = R.id.threat_remove;
      TextView threatRemove = rootView.findViewById(id);
      if (threatRemove == null) {
        break missingId;
      }

      id = R.id.threat_title;
      TextView threatTitle = rootView.findViewById(id);
      if (threatTitle == null) {
        break missingId;
      }

      id = R.id.threat_Trust;
      TextView threatTrust = rootView.findViewById(id);
      if (threatTrust == null) {
        break missingId;
      }

      id = R.id.threat_Trust_This_wifi;
      TextView threatTrustThisWifi = rootView.findViewById(id);
      if (threatTrustThisWifi == null) {
        break missingId;
      }

      id = R.id.threat_Turn_on_VPN;
      TextView threatTurnOnVPN = rootView.findViewById(id);
      if (threatTurnOnVPN == null) {
        break missingId;
      }

      id = R.id.threat_Uninstall;
      TextView threatUninstall = rootView.findViewById(id);
      if (threatUninstall == null) {
        break missingId;
      }

      // Reached only when no break fired. The root itself is cast rather than searched, since it
      // is the layout's top element.
      return new ThreatListItemBinding((LinearLayout) rootView, dropShadow, ignoreThreat,
          imgKeepDivider, imgThreatInfo, imgTrustDivider, imgTrustThisWifiDivider,
          threatCheckYourApp, threatDelete, threatDisable, threatDisconnect, threatIcon, threatInfo,
          threatKeep, threatRemove, threatTitle, threatTrust, threatTrustThisWifi, threatTurnOnVPN,
          threatUninstall);
    }
    // getResourceName expands the numeric id into its package:id/entry form, so the message reads,
    // for instance, Missing required view with ID: followed by the package and id/ignore_threat;
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
