/*
 * Wraps the main_entries layout, whose LinearLayout root has no child views bound, so the binding
 * carries only the root. inflate builds the tree, attaches it when asked, then passes it to bind,
 * which casts it.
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

public final class MainEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainEntriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.main_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainEntriesBinding bind(@NonNull View rootView) {
    // No children are looked up, so the root itself is the only thing checked; a root that is not
    // a LinearLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }
    return new MainEntriesBinding((LinearLayout) rootView);
  }
}
