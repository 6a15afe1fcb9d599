/*
 * Binds an inflated safe_web_contextual_help view, whose root is a LinearLayout. It exposes no
 * child views, so bind checks only the root and wraps it, and getRoot returns that same view.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SafeWebContextualHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SafeWebContextualHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeWebContextualHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeWebContextualHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.safe_web_contextual_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeWebContextualHelpBinding bind(@NonNull View rootView) {
    // No findViewById call runs here to fail on null. Without this check, casting null would
    // succeed and getRoot would return null despite its NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new SafeWebContextualHelpBinding((LinearLayout) rootView);
  }
}
