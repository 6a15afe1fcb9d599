/*
 * Wraps the tier list fragment layout and exposes only its LinearLayout root through getRoot. Both
 * inflate overloads end in bind, which checks the view and wraps it.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.billingui.R;

public final class TierListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TierListFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TierListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the LinearLayout; addView then attaches it, and it throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.tier_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TierListFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TierListFragmentBinding((LinearLayout) rootView);
  }
}
