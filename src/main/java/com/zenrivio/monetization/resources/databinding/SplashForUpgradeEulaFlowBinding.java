/*
 * Binds the splash_for_upgrade_eula_flow layout in the same way as SplashForUpgradeEulaBinding:
 * the FrameLayout root is the only view held, and no child IDs are resolved. inflate creates the
 * tree and passes it to bind.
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

public final class SplashForUpgradeEulaFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SplashForUpgradeEulaFlowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashForUpgradeEulaFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashForUpgradeEulaFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only on request, so a parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_for_upgrade_eula_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashForUpgradeEulaFlowBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the FrameLayout cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashForUpgradeEulaFlowBinding((FrameLayout) rootView);
  }
}
