/*
 * Wraps the hamburger_header_layout view tree, whose root is a LinearLayout with no child views
 * referenced by ID. Both inflate overloads produce the root and hand it to bind, which only checks
 * the root for null and casts it.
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

public final class HamburgerHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HamburgerHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HamburgerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HamburgerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hamburger_header_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HamburgerHeaderLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups in this binding, so the only check is on the root itself; a root
    // that is not a LinearLayout makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HamburgerHeaderLayoutBinding((LinearLayout) rootView);
  }
}
