/*
 * Gives callers typed fields for the views of the main_scan_layout layout, so they can use fields
 * instead of looking views up by id. Both inflate methods inflate the layout and hand its root to
 * bind. bind looks up each required child in a fixed order and then either builds the object
 * through the private constructor or throws an exception naming the first id it could not find.
 * The root must be a RelativeLayout, and it fills two places: getRoot() and imgMainScanBg. Every
 * field is final and set once, so a binding always refers to the one view tree it was built from.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class MainScanLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is returned by getRoot(); the same object is also stored in
   * imgMainScanBg.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgScanFrame;

  @NonNull
  public final TextView btnRemoveAllThreats;

  @NonNull
  public final TextView btnScanStartAgain;

  /**
   * Typed as plain View, so any view class under img_animation_movement passes bind; callers must
   * cast to use methods of a subtype.
   */
  @NonNull
  public final View imgAnimationMovement;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Never looked up by id: bind stores the root itself here, so this field and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout imgMainScanBg;

  @NonNull
  public final ImageView imgShieldPulseAnimation;

  @NonNull
  public final ImageView imgWifiConnecting;

  @NonNull
  public final LinearLayout llShieldTextBlock;

  @NonNull
  public final TextView mainScanShieldStatus;

  @NonNull
  public final TextView mainScanStatus;

  @NonNull
  public final TextView mainScanTitle;

  @NonNull
  public final ImageView scanCancel;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final RelativeLayout shieldContainer;

  @NonNull
  public final TextView tvLastScanDate;

  @NonNull
  public final TextView tvShieldUpgrade;

  @NonNull
  public final TextView tvThreatCount;

  /**
   * Private, so instances come only from bind, which has checked that every view argument was
   * found before calling here.
   */
  private MainScanLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bgScanFrame,
      @NonNull TextView btnRemoveAllThreats, @NonNull TextView btnScanStartAgain,
      @NonNull View imgAnimationMovement, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout imgMainScanBg, @NonNull ImageView imgShieldPulseAnimation,
      @NonNull ImageView imgWifiConnecting, @NonNull LinearLayout llShieldTextBlock,
      @NonNull TextView mainScanShieldStatus, @NonNull TextView mainScanStatus,
      @NonNull TextView mainScanTitle, @NonNull ImageView scanCancel,
      @NonNull LinearLayout scanLayout, @NonNull RelativeLayout shieldContainer,
      @NonNull TextView tvLastScanDate, @NonNull TextView tvShieldUpgrade,
      @NonNull TextView tvThreatCount) {
    this.rootView = rootView;
    this.bgScanFrame = bgScanFrame;
    this.btnRemoveAllThreats = btnRemoveAllThreats;
    this.btnScanStartAgain = btnScanStartAgain;
    this.imgAnimationMovement = imgAnimationMovement;
    this.imgLogo = imgLogo;
    this.imgMainScanBg = imgMainScanBg;
    this.imgShieldPulseAnimation = imgShieldPulseAnimation;
    this.imgWifiConnecting = imgWifiConnecting;
    this.llShieldTextBlock = llShieldTextBlock;
    this.mainScanShieldStatus = mainScanShieldStatus;
    this.mainScanStatus = mainScanStatus;
    this.mainScanTitle = mainScanTitle;
    this.scanCancel = scanCancel;
    this.scanLayout = scanLayout;
    this.shieldContainer = shieldContainer;
    this.tvLastScanDate = tvLastScanDate;
    this.tvShieldUpgrade = tvShieldUpgrade;
    this.tvThreatCount = tvThreatCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and the root stays unattached.
   */
  @NonNull
  public static MainScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply LayoutParams for the root, while inflate
    // still returns the layout's own root rather than parent, which is the view bind needs;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.main_scan_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScanLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several views are absent the message names the earliest
    // one here; for example, if both img_logo and scan_cancel are missing, the message names
    // img_logo.
    missingId: {
      id = R.id.bg_scan_frame;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id, which is what each null check tests.
      FrameLayout bgScanFrame = rootView.findViewById(id);
      if (bgScanFrame == null) {
        break missingId;
      }

      id = R.id.btn_remove_all_threats;
      TextView btnRemoveAllThreats = rootView.findViewById(id);
      if (btnRemoveAllThreats == null) {
        break missingId;
      }

      id = R.id.btn_scan_start_again;
      TextView btnScanStartAgain = rootView.findViewById(id);
      if (btnScanStartAgain == null) {
        break missingId;
      }

      id = R.id.img_animation_movement;
      View imgAnimationMovement = rootView.findViewById(id);
      if (imgAnimationMovement == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is used here with no lookup; this cast runs before the remaining lookups, so a
      // root that is not a RelativeLayout fails with ClassCastException even if later views are
      // also missing.
      RelativeLayout imgMainScanBg = (RelativeLayout) rootView;

      id = R.id.img_shield_pulse_animation;
      ImageView imgShieldPulseAnimation = rootView.findViewById(id);
      if (imgShieldPulseAnimation == null) {
        break missingId;
      }

      id = R.id.img_wifi_connecting;
      ImageView imgWifiConnecting = rootView.findViewById(id);
      if (imgWifiConnecting == null) {
        break missingId;
      }

      id = R.id.ll_shield_text_block;
      LinearLayout llShieldTextBlock = rootView.findViewById(id);
      if (llShieldTextBlock == null) {
        break missingId;
      }

      id = R.id.main_scan_shield_status;
      TextView mainScanShieldStatus = rootView.findViewById(id);
      if (mainScanShieldStatus == null) {
        break missingId;
      }

      id = R.id.main_scan_status;
      TextView mainScanStatus = rootView.findViewById(id);
      if (mainScanStatus == null) {
        break missingId;
      }

      id = R.id.main_scan_title;
      TextView mainScanTitle = rootView.findViewById(id);
      if (mainScanTitle == null) {
        break missingId;
      }

      id = R.id.scan_cancel;
      ImageView scanCancel = rootView.findViewById(id);
      if (scanCancel == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      LinearLayout scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.shield_container;
      RelativeLayout shieldContainer = rootView.findViewById(id);
      if (shieldContainer == null) {
        break missingId;
      }

      id = R.id.tv_last_scan_date;
      TextView tvLastScanDate = rootView.findViewById(id);
      if (tvLastScanDate == null) {
        break missingId;
      }

      id = R.id.tv_shield_upgrade;
      TextView tvShieldUpgrade = rootView.findViewById(id);
      if (tvShieldUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_threat_count;
      TextView tvThreatCount = rootView.findViewById(id);
      if (tvThreatCount == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again to fill the
      // private rootView field.
      return new MainScanLayoutBinding((RelativeLayout) rootView, bgScanFrame, btnRemoveAllThreats,
          btnScanStartAgain, imgAnimationMovement, imgLogo, imgMainScanBg,
          imgShieldPulseAnimation, imgWifiConnecting, llShieldTextBlock, mainScanShieldStatus,
          mainScanStatus, mainScanTitle, scanCancel, scanLayout, shieldContainer, tvLastScanDate,
          tvShieldUpgrade, tvThreatCount);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:id/entry
    // form, so the message shows the layout's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
