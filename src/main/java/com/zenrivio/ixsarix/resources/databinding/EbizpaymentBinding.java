/*
 * Binds the ebizpayment layout, whose root is itself a LollipopFixedWebView; there are no children
 * to look up, so bind only checks for null and casts the root.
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

public final class EbizpaymentBinding implements ViewBinding {
  @NonNull
  private final LollipopFixedWebView rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both arguments.
   */
  @NonNull
  public final LollipopFixedWebView ebizpaymentView;

  private EbizpaymentBinding(@NonNull LollipopFixedWebView rootView,
      @NonNull LollipopFixedWebView ebizpaymentView) {
    this.rootView = rootView;
    this.ebizpaymentView = ebizpaymentView;
  }

  @Override
  @NonNull
  public LollipopFixedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static EbizpaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbizpaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebizpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbizpaymentBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what rejects a null root; the
    // message names the parameter, not a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    LollipopFixedWebView ebizpaymentView = (LollipopFixedWebView) rootView;

    return new EbizpaymentBinding((LollipopFixedWebView) rootView, ebizpaymentView);
  }
}
