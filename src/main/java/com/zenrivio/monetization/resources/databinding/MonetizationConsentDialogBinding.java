/*
 * Binds the monetization_consent_dialog layout, exposing its LinearLayout root and the allow
 * Button. inflate creates the view tree and delegates to bind, which checks that the button exists
 * before constructing the holder.
 */
package com.zenrivio.monetization.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.monetization.resources.R;

public final class MonetizationConsentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button monetizationConsentAllow;

  private MonetizationConsentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button monetizationConsentAllow) {
    this.rootView = rootView;
    this.monetizationConsentAllow = monetizationConsentAllow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonetizationConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonetizationConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than in the inflate call, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.monetization_consent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonetizationConsentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required; if findViewById misses, id still holds the allow button's ID and
    // the exception message ends with its resource name, such as one ending in
    // id/monetization_consent_allow.
    missingId: {
      id = R.id.monetization_consent_allow;
      Button monetizationConsentAllow = (Button) rootView.findViewById(id);
      if (monetizationConsentAllow == null) {
        break missingId;
      }

      return new MonetizationConsentDialogBinding((LinearLayout) rootView, monetizationConsentAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
