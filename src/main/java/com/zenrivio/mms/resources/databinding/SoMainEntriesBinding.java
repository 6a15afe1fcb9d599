/*
 * Wraps the so_main_entries layout, whose root must be a LinearLayout, and exposes only that root
 * because no child views are bound. Both inflate overloads create the tree and then go through
 * bind, which checks for null and casts the root.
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

public final class SoMainEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SoMainEntriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoMainEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoMainEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attachToParent set to true requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.so_main_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoMainEntriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is anything other than a
    // LinearLayout.
    return new SoMainEntriesBinding((LinearLayout) rootView);
  }
}
