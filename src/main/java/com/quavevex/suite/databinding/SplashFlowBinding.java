/*
 * Wraps only the FrameLayout root of the splash_flow layout; no child views are looked up, so bind
 * just checks for null and casts.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class SplashFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SplashFlowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, not parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.splash_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFlowBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not a FrameLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashFlowBinding((FrameLayout) rootView);
  }
}
