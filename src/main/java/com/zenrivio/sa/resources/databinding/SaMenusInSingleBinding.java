/*
 * Binds a layout whose root is a FrameLayout and exposes only that root, with no child references.
 * Callers inflate through either overload, both of which end in bind, or pass an existing tree
 * straight to bind, which checks for null and casts.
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

public final class SaMenusInSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private SaMenusInSingleBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaMenusInSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaMenusInSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params. The root is attached by hand afterwards, so
    // bind always receives the layout root, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sa_menus_in_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaMenusInSingleBinding bind(@NonNull View rootView) {
    // Without child lookups there is nothing else to catch a null root, so it is rejected here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds for any FrameLayout whatever its children; a root of another type throws
    // ClassCastException.
    return new SaMenusInSingleBinding((FrameLayout) rootView);
  }
}
