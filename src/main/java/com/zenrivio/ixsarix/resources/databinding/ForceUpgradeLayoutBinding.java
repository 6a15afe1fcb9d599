/*
 * Binds the force_upgrade_layout contents straight into an existing parent instead of creating a
 * standalone root, and exposes no child views.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class ForceUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ForceUpgradeLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required, because the layout is inflated and attached to it in one step. The
   * binding's root is then the parent itself, so getRoot returns the caller's container rather
   * than a new view.
   */
  @NonNull
  public static ForceUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.force_upgrade_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ForceUpgradeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ForceUpgradeLayoutBinding(rootView);
  }
}
