/*
 * Wraps the mls_promotion_view layout, whose root is itself a LollipopFixedWebView. The binding
 * does no child lookups and exposes that one view twice: once through getRoot and once as webView.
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

public final class MlsPromotionViewBinding implements ViewBinding {
  @NonNull
  private final LollipopFixedWebView rootView;

  @NonNull
  public final LollipopFixedWebView webView;

  private MlsPromotionViewBinding(@NonNull LollipopFixedWebView rootView,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LollipopFixedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static MlsPromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlsPromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mls_promotion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlsPromotionViewBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView, even though the parameter
    // is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for, so webView and rootView are the same object. A
    // root of any other type throws ClassCastException here.
    LollipopFixedWebView webView = (LollipopFixedWebView) rootView;

    return new MlsPromotionViewBinding((LollipopFixedWebView) rootView, webView);
  }
}
