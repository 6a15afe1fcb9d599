/*
 * Binds the spinner_light_item layout, whose root is a CheckedTextView. bind casts that root and
 * exposes it both through getRoot and as text1, with no child lookup. inflate inflates the layout,
 * attaches it to parent only on request, and hands it to bind.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class SpinnerLightItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView root;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerLightItemBinding(@NonNull CheckedTextView root, @NonNull CheckedTextView text1) {
    this.root = root;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerLightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only below; a true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.spinner_light_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLightItemBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message rootView. A view of another type passes this
    // check and then fails at the CheckedTextView cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView text1 = (CheckedTextView) rootView;
    return new SpinnerLightItemBinding((CheckedTextView) rootView, text1);
  }
}
