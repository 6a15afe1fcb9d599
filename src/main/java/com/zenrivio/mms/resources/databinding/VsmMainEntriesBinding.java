/*
 * Wraps the vsm_main_entries layout, whose top view is a LinearLayout, in a holder that exposes
 * only that root. inflate builds the tree and bind wraps it without looking up any child ids.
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

public final class VsmMainEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VsmMainEntriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsmMainEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsmMainEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the layout's own top view comes back for bind;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.vsm_main_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsmMainEntriesBinding bind(@NonNull View rootView) {
    // The only check is on the argument itself: a null root throws with the message rootView, and
    // a root of another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VsmMainEntriesBinding((LinearLayout) rootView);
  }
}
