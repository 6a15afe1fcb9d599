/*
 * Binds the views of the fragment_device_details layout to typed fields. inflate inflates the
 * layout without attaching it, adds it to the parent when asked, and passes the root to bind. bind
 * looks up sixteen required children by id in a fixed order and returns a binding only when every
 * one exists. Three of them, the error layout, the progress animation and the toolbar, are
 * included layouts wrapped in their own binding classes, while the others are kept as found. The
 * first missing id ends bind with a NullPointerException naming it, so ids after it are never
 * checked. The root must be a RelativeLayout, which getRoot returns.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivio.identity.databinding.AnimationLayoutBinding;
import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.homeprotection.ui.R;

/**
 * A view binding for layout named: <strong>fragment_device_details</strong>
 */
public final class FragmentDeviceDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to the widget RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView aboutDeviceLayout;

  @NonNull
  public final ConstraintLayout deviceDetailsLayout;

  @NonNull
  public final TextView deviceName;

  /**
   * Binding made by ErrorLayoutBinding.bind from the child found under errorLayoutDeviceDetails.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayoutDeviceDetails;

  /**
   * Wraps the imgProgress child with AnimationLayoutBinding from the identity module, so that
   * layout's views are reached through this field.
   */
  @NonNull
  public final AnimationLayoutBinding imgProgress;

  @NonNull
  public final ImageView ivDeviceInfo;

  @NonNull
  public final ImageView ivDevices;

  @NonNull
  public final ConstraintLayout profileConstraint;

  /**
   * Looked up under the snake_case id progress_layout_device_details even though the field is
   * camelCase, so renaming that id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final RelativeLayout progressLayoutDeviceDetails;

  /**
   * Toolbar binding from the framework module, made from the child found under the toolbar id.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  @NonNull
  public final TextView tvAboutDevice;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOsType;

  /**
   * Private, so instances come only from bind, and every field is then known to be non-null.
   */
  private FragmentDeviceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView aboutDeviceLayout, @NonNull ConstraintLayout deviceDetailsLayout,
      @NonNull TextView deviceName, @NonNull ErrorLayoutBinding errorLayoutDeviceDetails,
      @NonNull AnimationLayoutBinding imgProgress, @NonNull ImageView ivDeviceInfo,
      @NonNull ImageView ivDevices, @NonNull ConstraintLayout profileConstraint,
      @NonNull RelativeLayout progressLayoutDeviceDetails, @NonNull PpsToolbarBinding toolbar,
      @NonNull TextView tvAboutDevice, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvDeviceType, @NonNull TextView tvManufacturer, @NonNull TextView tvModel,
      @NonNull TextView tvOsType) {
    this.rootView = rootView;
    this.aboutDeviceLayout = aboutDeviceLayout;
    this.deviceDetailsLayout = deviceDetailsLayout;
    this.deviceName = deviceName;
    this.errorLayoutDeviceDetails = errorLayoutDeviceDetails;
    this.imgProgress = imgProgress;
    this.ivDeviceInfo = ivDeviceInfo;
    this.ivDevices = ivDevices;
    this.profileConstraint = profileConstraint;
    this.progressLayoutDeviceDetails = progressLayoutDeviceDetails;
    this.toolbar = toolbar;
    this.tvAboutDevice = tvAboutDevice;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceType = tvDeviceType;
    this.tvManufacturer = tvManufacturer;
    this.tvModel = tvModel;
    this.tvOsType = tvOsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root,
    // which bind needs to find the children; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; for example, if
    // tvModel is absent, id is R.id.tvModel when control reaches the throw.
    missingId: {
      id = R.id.aboutDeviceLayout;
      // findChildViewById searches below rootView, and its result is cast to the declared type by
      // inference, so a view of another class under this id fails with a ClassCastException.
      CardView aboutDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutDeviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceDetailsLayout;
      ConstraintLayout deviceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailsLayout == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.errorLayoutDeviceDetails;
      // Included layouts are found as a plain View and then passed to their binding class's bind.
      View errorLayoutDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutDeviceDetails == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayoutDeviceDetails = ErrorLayoutBinding.bind(errorLayoutDeviceDetails);

      id = R.id.imgProgress;
      View imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }
      // The progress animation binding comes from another module's binding class, so changes to
      // that layout affect this field.
      AnimationLayoutBinding binding_imgProgress = AnimationLayoutBinding.bind(imgProgress);

      id = R.id.ivDeviceInfo;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ivDevices;
      ImageView ivDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivDevices == null) {
        break missingId;
      }

      id = R.id.profileConstraint;
      ConstraintLayout profileConstraint = ViewBindings.findChildViewById(rootView, id);
      if (profileConstraint == null) {
        break missingId;
      }

      id = R.id.progress_layout_device_details;
      // The widget RelativeLayout is expected here, so a framework RelativeLayout in the layout
      // would fail the cast.
      RelativeLayout progressLayoutDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutDeviceDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      id = R.id.tvAboutDevice;
      TextView tvAboutDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      TextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvOsType;
      TextView tvOsType = ViewBindings.findChildViewById(rootView, id);
      if (tvOsType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; a root that is not the widget
      // RelativeLayout fails on this cast.
      return new FragmentDeviceDetailsBinding((RelativeLayout) rootView, aboutDeviceLayout,
          deviceDetailsLayout, deviceName, binding_errorLayoutDeviceDetails, binding_imgProgress,
          ivDeviceInfo, ivDevices, profileConstraint, progressLayoutDeviceDetails,
          binding_toolbar, tvAboutDevice, tvDeviceStatus, tvDeviceType, tvManufacturer, tvModel,
          tvOsType);
    }
    // getResourceName gives the full name of the missing id for the message; an id the resources
    // do not know would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, which adds the resource name directly after "Missing
    // required view with ID: ".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
