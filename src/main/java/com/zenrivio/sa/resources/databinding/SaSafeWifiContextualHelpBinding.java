/*
 * Wraps the sa_safe_wifi_contextual_help layout, which exposes no child views, so the binding
 * holds only its LinearLayout root and bind performs no ID lookups.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaSafeWifiContextualHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SaSafeWifiContextualHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSafeWifiContextualHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSafeWifiContextualHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind wraps; attaching to parent
    // happens separately below.
    View root = inflater.inflate(R.layout.sa_safe_wifi_contextual_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSafeWifiContextualHelpBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on a null root, this check is what rejects null; the cast below
    // then requires a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SaSafeWifiContextualHelpBinding((LinearLayout) rootView);
  }
}
