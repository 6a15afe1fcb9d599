/*
 * Wraps the mls_upgrade_account_activity layout, whose root is a LollipopFixedWebView. That single
 * view is exposed as both getRoot and mlsUpgradeAccountWebView, so the binding needs no id
 * lookups. Inflating and binding an existing tree meet in bind.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.LollipopFixedWebView;

public final class MlsUpgradeAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LollipopFixedWebView rootView;

  @NonNull
  public final LollipopFixedWebView mlsUpgradeAccountWebView;

  private MlsUpgradeAccountActivityBinding(@NonNull LollipopFixedWebView rootView,
      @NonNull LollipopFixedWebView mlsUpgradeAccountWebView) {
    this.rootView = rootView;
    this.mlsUpgradeAccountWebView = mlsUpgradeAccountWebView;
  }

  @Override
  @NonNull
  public LollipopFixedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static MlsUpgradeAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlsUpgradeAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the web view itself. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mls_upgrade_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlsUpgradeAccountActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById call is made: the field is the root cast once, and getRoot returns this same
    // instance. A root of another type throws ClassCastException.
    LollipopFixedWebView mlsUpgradeAccountWebView = (LollipopFixedWebView) rootView;

    return new MlsUpgradeAccountActivityBinding((LollipopFixedWebView) rootView,
        mlsUpgradeAccountWebView);
  }
}
