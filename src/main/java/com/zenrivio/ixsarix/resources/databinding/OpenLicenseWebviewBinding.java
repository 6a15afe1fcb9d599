/*
 * Binds the open_license_webview layout, a LinearLayout root that contains a LollipopFixedWebView
 * with id license_view. Unlike the bindings whose root is the web view, this one must search for
 * the web view, and bind throws if it is absent.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.LollipopFixedWebView;

public final class OpenLicenseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LollipopFixedWebView licenseView;

  private OpenLicenseWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LollipopFixedWebView licenseView) {
    this.rootView = rootView;
    this.licenseView = licenseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenLicenseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenLicenseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params without attaching, so attaching is done below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.open_license_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenLicenseWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.license_view;
      // findViewById matches the root and its descendants. A null result sends control to the
      // throw with id still license_view, giving a message ending in id/license_view.
      LollipopFixedWebView licenseView = rootView.findViewById(id);
      if (licenseView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new OpenLicenseWebviewBinding((LinearLayout) rootView, licenseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
