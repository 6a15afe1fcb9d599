/*
 * Gives typed access to the FrameLayout root of mls_promo_banner_activity and looks up no
 * children. inflate produces the view without attaching it, adds it to parent when attachToParent
 * is true, and in every case finishes in bind.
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

public final class MlsPromoBannerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MlsPromoBannerActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlsPromoBannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlsPromoBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mls_promo_banner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlsPromoBannerActivityBinding bind(@NonNull View rootView) {
    // This throws before the FrameLayout cast, because casting null would pass silently and leave
    // getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MlsPromoBannerActivityBinding((FrameLayout) rootView);
  }
}
