/*
 * Wraps the entries layout, whose root is a LinearLayout and which has no child views looked up by
 * ID, so binding only checks the root and casts it.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class ApMainEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ApMainEntriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApMainEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApMainEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root instead of parent, which is the
    // view bind casts.
    View root = inflater.inflate(R.layout.ap_main_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApMainEntriesBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so the check rejects it first; a non-null
    // root that is not a LinearLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ApMainEntriesBinding((LinearLayout) rootView);
  }
}
