/*
 * Wraps the main postboard layout in a binding whose FrameLayout root is exposed both as the root
 * and as topbanner. bind checks the root for null, then casts it once for each of the two
 * references, with no child lookups.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class MainPostboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout topbanner;

  private MainPostboardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout topbanner) {
    this.rootView = rootView;
    this.topbanner = topbanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPostboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPostboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_postboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPostboardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // topbanner is the root itself, not a child, so getRoot() and topbanner refer to the same view
    // and changes through either affect both.
    FrameLayout topbanner = (FrameLayout) rootView;

    return new MainPostboardBinding((FrameLayout) rootView, topbanner);
  }
}
