/*
 * Binds the splash_for_upgrade_eula layout, whose FrameLayout root has no child views the binding
 * resolves. inflate and bind both end in a holder that only returns that root.
 */
package com.zenrivio.monetization.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.monetization.resources.R;

public final class SplashForUpgradeEulaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SplashForUpgradeEulaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashForUpgradeEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashForUpgradeEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.splash_for_upgrade_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashForUpgradeEulaBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test, which gives the
    // message rootView, and the FrameLayout cast below, which fails for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashForUpgradeEulaBinding((FrameLayout) rootView);
  }
}
