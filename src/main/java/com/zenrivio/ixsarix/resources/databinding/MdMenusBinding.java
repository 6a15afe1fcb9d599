/*
 * Holds only the FrameLayout root of the md_menus layout and looks up no child views, so callers
 * that need children must find them on getRoot themselves. inflate builds the view detached,
 * attaches it when asked and passes it to bind.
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

public final class MdMenusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MdMenusBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdMenusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.md_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdMenusBinding bind(@NonNull View rootView) {
    // This guard comes before the cast because casting null succeeds in Java and would otherwise
    // give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MdMenusBinding((FrameLayout) rootView);
  }
}
