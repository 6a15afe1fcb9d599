/*
 * Binds the spinner_light_dropdown_item layout, whose root is itself a CheckedTextView, so there
 * is nothing to look up. bind casts the root and stores the same object twice, as root and as
 * text1. inflate inflates the layout, attaches it to parent only when asked, and passes it to
 * bind.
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

public final class SpinnerLightDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView root;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerLightDropdownItemBinding(@NonNull CheckedTextView root,
      @NonNull CheckedTextView text1) {
    this.root = root;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerLightDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLightDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; if attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.spinner_light_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLightDropdownItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A root that is not a CheckedTextView fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView text1 = (CheckedTextView) rootView;
    return new SpinnerLightDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
