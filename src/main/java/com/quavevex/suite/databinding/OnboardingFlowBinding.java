/*
 * Wraps the onboarding_flow layout, whose FrameLayout root has no child views bound, so the
 * binding holds only the root that getRoot returns.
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

public final class OnboardingFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnboardingFlowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the tree is added to it below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFlowBinding bind(@NonNull View rootView) {
    // With no children to find, the null check on the root is the only validation; a root that is
    // not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }
    return new OnboardingFlowBinding((FrameLayout) rootView);
  }
}
