/*
 * Gives typed access to the secure platform on/off layout: a RelativeLayout root with an
 * ImageView, a Lottie toggle animation and a description TextView. Callers either inflate the
 * layout or bind an existing view. Both routes resolve the three children by id in bind before the
 * constructor stores them, so the fields are set once and never null.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.homeprotection.ui.R;

/**
 * View binding of secure_platform_on_off_layout.
 */
public final class SecurePlatformOnOffLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRouterSwitch;

  @NonNull
  public final LottieAnimationView toggle;

  @NonNull
  public final TextView tvDesc;

  private SecurePlatformOnOffLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRouterSwitch, @NonNull LottieAnimationView toggle, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivRouterSwitch = ivRouterSwitch;
    this.toggle = toggle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurePlatformOnOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurePlatformOnOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added here with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.secure_platform_on_off_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurePlatformOnOffLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id then names that view. For
    // example, it names toggle when ivRouterSwitch exists but toggle does not.
    missingId: {
      id = R.id.ivRouterSwitch;
      ImageView ivRouterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterSwitch == null) {
        break missingId;
      }

      id = R.id.toggle;
      LottieAnimationView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new SecurePlatformOnOffLayoutBinding((RelativeLayout) rootView, ivRouterSwitch, toggle, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
