/*
 * Gives a typed handle to the FrameLayout root of md_menus_in_single, without any child lookups. A
 * view reaches bind either from inflate or from a caller that inflated it elsewhere. Any root that
 * is not a FrameLayout fails the cast in bind.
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

public final class MdMenusInSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MdMenusInSingleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdMenusInSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdMenusInSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws, so callers passing
    // true must supply a parent.
    View root = inflater.inflate(R.layout.md_menus_in_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdMenusInSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MdMenusInSingleBinding((FrameLayout) rootView);
  }
}
