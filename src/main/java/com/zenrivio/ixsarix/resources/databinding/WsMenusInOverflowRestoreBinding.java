/*
 * Exposes the FrameLayout root of the ws_menus_in_overflow_restore layout. No child views are
 * looked up, so bind succeeds for any non-null FrameLayout.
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

public final class WsMenusInOverflowRestoreBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  private WsMenusInOverflowRestoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsMenusInOverflowRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsMenusInOverflowRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the inflated root; parent, when
    // non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.ws_menus_in_overflow_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsMenusInOverflowRestoreBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView rather than later at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WsMenusInOverflowRestoreBinding((FrameLayout) rootView);
  }
}
