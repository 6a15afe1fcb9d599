/*
 * Wraps the secure-platform-turned-off layout, whose LinearLayout root has no named children, so
 * the binding only exposes getRoot. bind does no child lookups and builds the binding straight
 * from the root.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.homeprotection.ui.R;

/**
 * View binding of secure_platform_turned_off_layout.
 */
public final class SecurePlatformTurnedOffLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SecurePlatformTurnedOffLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurePlatformTurnedOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurePlatformTurnedOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secure_platform_turned_off_layout, parent, false);
    if (attachToParent) {
      // addView needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurePlatformTurnedOffLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference rootView, this check is what turns a null argument into
    // a NullPointerException named rootView. A root that is not a LinearLayout fails the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SecurePlatformTurnedOffLayoutBinding((LinearLayout) rootView);
  }
}
