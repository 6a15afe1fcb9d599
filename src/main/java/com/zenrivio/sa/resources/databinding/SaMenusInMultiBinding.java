/*
 * Binds a layout with a FrameLayout root and keeps no references to its children, so the root is
 * its only content. Each inflate overload builds the tree and hands it to bind, where a null root
 * or a root of another class fails immediately.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaMenusInMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private SaMenusInMultiBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaMenusInMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaMenusInMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root rather than parent, which bind
    // needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sa_menus_in_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaMenusInMultiBinding bind(@NonNull View rootView) {
    // Rejects null before the cast with a NullPointerException carrying "rootView"; this is the
    // only validation, since no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Children are not checked, so any FrameLayout root is accepted. Another root type throws
    // ClassCastException here.
    return new SaMenusInMultiBinding((FrameLayout) rootView);
  }
}
