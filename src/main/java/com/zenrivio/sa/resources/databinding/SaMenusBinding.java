/*
 * Binds a layout whose root is a FrameLayout and offers no child views, only the root through
 * getRoot. Inflation goes through either inflate overload into bind, which validates and casts the
 * root.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaMenusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private SaMenusBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaMenusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params but is not attached during inflation, so the returned view is
    // the layout root. Attachment with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sa_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaMenusBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise reach the cast and constructor unnoticed,
    // so it is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any FrameLayout passes whatever it contains, while any other root type throws
    // ClassCastException.
    return new SaMenusBinding((FrameLayout) rootView);
  }
}
