/*
 * Binds the remove_ads_button layout: a LinearLayout root wrapping one Button. The inflate
 * overloads inflate detached and attach only on request, then call bind. bind requires
 * btn_removeAds_button under the root and throws a NullPointerException naming that id when it is
 * missing.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class RemoveAdsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoveAdsButton;

  private RemoveAdsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoveAdsButton) {
    this.rootView = rootView;
    this.btnRemoveAdsButton = btnRemoveAdsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same flow as the other bindings: inflate detached, call addView only when attachToParent is
    // true, which needs a non-null parent, then bind the result.
    View root = inflater.inflate(R.layout.remove_ads_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsButtonBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.btn_removeAds_button;
      Button btnRemoveAdsButton = rootView.findViewById(id);
      if (btnRemoveAdsButton == null) {
        break missingId;
      }

      // Reached only when the button was found. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new RemoveAdsButtonBinding((LinearLayout) rootView, btnRemoveAdsButton);
    }
    // Only one id is checked, so on failure id always holds btn_removeAds_button, and the message
    // ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
