/*
 * Wraps the transparent background layout, a FrameLayout root with no named children. The binding
 * exposes only getRoot, and bind just checks and casts the given view.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.homeprotection.ui.R;

/**
 * View binding of transparent_background_layout.
 */
public final class TransparentBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TransparentBackgroundLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, which is attached only by the explicit
    // addView below; that call fails if parent is null.
    View root = inflater.inflate(R.layout.transparent_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentBackgroundLayoutBinding bind(@NonNull View rootView) {
    // Without a child lookup nothing else would touch rootView, so null is rejected here. A view
    // other than a FrameLayout fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TransparentBackgroundLayoutBinding((FrameLayout) rootView);
  }
}
