/*
 * Binds a layout whose root is a LinearLayout and exposes only that root, with no child fields.
 * The inflate overloads create the tree and pass it to bind, which checks for null and casts.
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

public final class SaMainEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private SaMainEntriesBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaMainEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaMainEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the layout's own root. Attaching afterwards
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sa_main_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaMainEntriesBinding bind(@NonNull View rootView) {
    // No children are looked up, so this explicit check is the only failure besides the cast. A
    // null root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout is accepted whatever its children; another root type throws
    // ClassCastException.
    return new SaMainEntriesBinding((LinearLayout) rootView);
  }
}
