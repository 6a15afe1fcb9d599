/*
 * Binds the views of the coach_mark_layout layout to typed fields. inflate inflates the layout
 * without attaching it, adds it to the parent only when asked, and then calls bind. bind looks up
 * each required child by id, wraps the included layouts in their own binding classes and builds
 * the instance. The first missing child stops bind with a NullPointerException naming that id, so
 * the layout and this class must list the same ids. The root is cast to ConstraintLayout and is
 * also exposed as coachMarkLayout.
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

import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.ImageView;
import com.zenrivio.homeprotection.ui.R;

/**
 * A view binding for layout named: <strong>coach_mark_layout</strong>
 */
public final class CoachMarkLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding built by TransparentBackgroundLayoutBinding.bind from the child found under the
   * coachMark id.
   */
  @NonNull
  public final TransparentBackgroundLayoutBinding coachMark;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout coachMarkLayout;

  @NonNull
  public final DeviceListLayoutBinding deviceListLayout;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final SecurePlatformOnOffLayoutBinding securePlatformOnOffLayout;

  @NonNull
  public final PpsToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CoachMarkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransparentBackgroundLayoutBinding coachMark,
      @NonNull ConstraintLayout coachMarkLayout, @NonNull DeviceListLayoutBinding deviceListLayout,
      @NonNull ImageView ivCancel, @NonNull SecurePlatformOnOffLayoutBinding securePlatformOnOffLayout,
      @NonNull PpsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.coachMark = coachMark;
    this.coachMarkLayout = coachMarkLayout;
    this.deviceListLayout = deviceListLayout;
    this.ivCancel = ivCancel;
    this.securePlatformOnOffLayout = securePlatformOnOffLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false and added afterwards, so root is the layout's own
    // top view, which bind needs; attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.coach_mark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachMarkLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error below, with id still
    // holding the id being searched for.
    missingId: {
      id = R.id.coachMark;
      // findChildViewById searches the views below rootView, not rootView itself.
      View coachMark = ViewBindings.findChildViewById(rootView, id);
      if (coachMark == null) {
        break missingId;
      }
      TransparentBackgroundLayoutBinding binding_coachMark = TransparentBackgroundLayoutBinding.bind(coachMark);

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout coachMarkLayout = (ConstraintLayout) rootView;

      id = R.id.deviceListLayout;
      View deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }
      DeviceListLayoutBinding binding_deviceListLayout = DeviceListLayoutBinding.bind(deviceListLayout);

      id = R.id.ivCancel;
      // The result is cast to the widget ImageView by type inference, so a different view class
      // under this id fails with a ClassCastException.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.securePlatformOnOffLayout;
      View securePlatformOnOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (securePlatformOnOffLayout == null) {
        break missingId;
      }
      SecurePlatformOnOffLayoutBinding binding_securePlatformOnOffLayout = SecurePlatformOnOffLayoutBinding.bind(securePlatformOnOffLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      // Reached only when all five child lookups succeeded.
      return new CoachMarkLayoutBinding((ConstraintLayout) rootView, binding_coachMark,
          coachMarkLayout, binding_deviceListLayout, ivCancel, binding_securePlatformOnOffLayout,
          binding_toolbar);
    }
    // getResourceName turns the failing id into its full resource name, in the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
