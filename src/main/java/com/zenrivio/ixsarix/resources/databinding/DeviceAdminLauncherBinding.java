/*
 * Gives a typed handle on a layout rooted in a LinearLayout that exposes no child views. inflate
 * builds the tree, and bind checks it for null, casts the root and wraps it.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class DeviceAdminLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private DeviceAdminLauncherBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceAdminLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAdminLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflation so the result is always the layout root; attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_admin_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAdminLauncherBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so this check stops a binding from being built with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceAdminLauncherBinding((LinearLayout) rootView);
  }
}
