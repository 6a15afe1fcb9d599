/*
 * Wraps a layout that has no child views to track: the inflate methods build
 * R.layout.activity_mlspromo_from_ntf, and bind stores its root, which must be a LinearLayout, for
 * getRoot to return.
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

public final class ActivityMlspromoFromNtfBinding implements ViewBinding {
  @NonNull private final LinearLayout rootLinearLayout;

  private ActivityMlspromoFromNtfBinding(@NonNull LinearLayout rootView) {
    this.rootLinearLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLinearLayout;
  }

  @NonNull
  public static ActivityMlspromoFromNtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMlspromoFromNtfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mlspromo_from_ntf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMlspromoFromNtfBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check turns a null argument into a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so bind succeeds for any LinearLayout; a root of another class
    // throws ClassCastException here.
    return new ActivityMlspromoFromNtfBinding((LinearLayout) rootView);
  }
}
