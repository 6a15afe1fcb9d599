/*
 * Wraps the hamburger_title_layout, whose root is a LinearLayout, and exposes no child views.
 * inflate parses the layout and passes the root to bind, which checks only for null before
 * casting.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class HamburgerTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private HamburgerTitleLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HamburgerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HamburgerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hamburger_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HamburgerTitleLayoutBinding bind(@NonNull View rootView) {
    // Since no child views are looked up, the only failure reported here is a null root, thrown
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new HamburgerTitleLayoutBinding((LinearLayout) rootView);
  }
}
