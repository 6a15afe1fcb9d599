/*
 * Wraps the FrameLayout root of the md_menus_in_multi layout with no child lookups, so the binding
 * is only a typed handle to that root. Both inflate overloads lead to bind.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class MdMenusInMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MdMenusInMultiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdMenusInMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdMenusInMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root gets its layout params from it while staying detached until
    // the explicit addView.
    View root = inflater.inflate(R.layout.md_menus_in_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdMenusInMultiBinding bind(@NonNull View rootView) {
    // This check comes first because a null cast would not throw, and the binding would then hold
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MdMenusInMultiBinding((FrameLayout) rootView);
  }
}
