/*
 * Wraps a layout whose root is a LinearLayout and which exposes no child views, so the binding is
 * only a typed handle on the root. inflate builds the tree, and bind casts the root after a null
 * check.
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

public final class C2dmRegistrationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private C2dmRegistrationViewBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static C2dmRegistrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2dmRegistrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c2dm_registration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C2dmRegistrationViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding could hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new C2dmRegistrationViewBinding((LinearLayout) rootView);
  }
}
