/*
 * Ties the home protection fragment's layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id, wraps the nine included
 * sections in their own binding objects and passes everything to the private constructor. The
 * object holds only final references and keeps no other state, so callers reach views through its
 * fields instead of repeated lookups. If bind cannot find a required child, it throws an exception
 * naming that id, so a half-filled binding is never returned.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivio.identity.databinding.AnimationLayoutBinding;
import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.RelativeLayout;
import com.zenrivio.homeprotection.ui.R;

public final class FragmentHomeProtectionBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. rootLayout below is the same object,
   * because bind casts the root instead of looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoachMarkLayoutBinding coachMarkLayout;

  @NonNull
  public final DeviceListLayoutBinding deviceListLayout;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final AnimationLayoutBinding imgProgress;

  /**
   * Not found by id: bind fills it with the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DevicesNotFoundLayoutBinding noDevicesFoundLayout;

  /**
   * Kept as the widget itself, not as a nested binding, because bind wraps only the included
   * sections.
   */
  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final SecurePlatformOnOffLayoutBinding securePlatformOnOffLayout;

  @NonNull
  public final SecurePlatformTurnedOffLayoutBinding securePlatformTurnedOffLayout;

  @NonNull
  public final PpsToolbarBinding toolbar;

  @NonNull
  public final ZeroStateLayoutBinding zeroStateLayout;

  private FragmentHomeProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoachMarkLayoutBinding coachMarkLayout,
      @NonNull DeviceListLayoutBinding deviceListLayout, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull AnimationLayoutBinding imgProgress, @NonNull ConstraintLayout rootLayout,
      @NonNull DevicesNotFoundLayoutBinding noDevicesFoundLayout,
      @NonNull RelativeLayout rlProgressLayout,
      @NonNull SecurePlatformOnOffLayoutBinding securePlatformOnOffLayout,
      @NonNull SecurePlatformTurnedOffLayoutBinding securePlatformTurnedOffLayout,
      @NonNull PpsToolbarBinding toolbar, @NonNull ZeroStateLayoutBinding zeroStateLayout) {
    this.rootView = rootView;
    this.coachMarkLayout = coachMarkLayout;
    this.deviceListLayout = deviceListLayout;
    this.errorLayout = errorLayout;
    this.imgProgress = imgProgress;
    this.rootLayout = rootLayout;
    this.noDevicesFoundLayout = noDevicesFoundLayout;
    this.rlProgressLayout = rlProgressLayout;
    this.securePlatformOnOffLayout = securePlatformOnOffLayout;
    this.securePlatformTurnedOffLayout = securePlatformTurnedOffLayout;
    this.toolbar = toolbar;
    this.zeroStateLayout = zeroStateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching is done below by addView, and the
    // parent, if given, still supplies layout params for the root. Because bind works on the
    // returned root, callers get the same binding whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_home_protection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeProtectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; only a full pass
    // reaches the return inside.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id of the view
      // that was missing.
      id = R.id.coachMarkLayout;
      View coachMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkLayout == null) {
        break missingId;
      }
      CoachMarkLayoutBinding binding_coachMarkLayout = CoachMarkLayoutBinding.bind(coachMarkLayout);

      id = R.id.deviceListLayout;
      View deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }
      DeviceListLayoutBinding binding_deviceListLayout = DeviceListLayoutBinding.bind(deviceListLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.imgProgress;
      View imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }
      AnimationLayoutBinding binding_imgProgress = AnimationLayoutBinding.bind(imgProgress);

      // Casts the root instead of looking it up; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.noDevicesFoundLayout;
      View noDevicesFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesFoundLayout == null) {
        break missingId;
      }
      DevicesNotFoundLayoutBinding binding_noDevicesFoundLayout = DevicesNotFoundLayoutBinding.bind(noDevicesFoundLayout);

      id = R.id.rl_progress_layout;
      RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.securePlatformOnOffLayout;
      View securePlatformOnOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (securePlatformOnOffLayout == null) {
        break missingId;
      }
      SecurePlatformOnOffLayoutBinding binding_securePlatformOnOffLayout = SecurePlatformOnOffLayoutBinding.bind(securePlatformOnOffLayout);

      id = R.id.securePlatformTurnedOffLayout;
      View securePlatformTurnedOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (securePlatformTurnedOffLayout == null) {
        break missingId;
      }
      SecurePlatformTurnedOffLayoutBinding binding_securePlatformTurnedOffLayout = SecurePlatformTurnedOffLayoutBinding.bind(securePlatformTurnedOffLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      id = R.id.zeroStateLayout;
      View zeroStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateLayout == null) {
        break missingId;
      }
      ZeroStateLayoutBinding binding_zeroStateLayout = ZeroStateLayoutBinding.bind(zeroStateLayout);

      // The same root object is passed both as rootView and as rootLayout.
      return new FragmentHomeProtectionBinding((ConstraintLayout) rootView, binding_coachMarkLayout,
          binding_deviceListLayout, binding_errorLayout, binding_imgProgress, rootLayout,
          binding_noDevicesFoundLayout, rlProgressLayout, binding_securePlatformOnOffLayout,
          binding_securePlatformTurnedOffLayout, binding_toolbar, binding_zeroStateLayout);
    }
    // Example: if errorLayout is absent, id still holds R.id.errorLayout, because the coach mark
    // and device list lookups before it have already succeeded. The message then ends with the
    // full resource name of that id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
