/*
 * Binds an inflated sa_wifi_main view tree, whose root is a ScrollView, to four typed child
 * references: a CardView, a FrameLayout, a RelativeLayout and a LinearLayout. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and then call
 * bind. bind resolves the four ids in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaWifiMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardWifiDesc;

  @NonNull
  public final FrameLayout llWifiDesc;

  @NonNull
  public final RelativeLayout rlWifiMain;

  @NonNull
  public final LinearLayout saWifiProtectionHeaderParent;

  private SaWifiMainBinding(@NonNull ScrollView rootView, @NonNull CardView cardWifiDesc,
      @NonNull FrameLayout llWifiDesc, @NonNull RelativeLayout rlWifiMain,
      @NonNull LinearLayout saWifiProtectionHeaderParent) {
    this.rootView = rootView;
    this.cardWifiDesc = cardWifiDesc;
    this.llWifiDesc = llWifiDesc;
    this.rlWifiMain = rlWifiMain;
    this.saWifiProtectionHeaderParent = saWifiProtectionHeaderParent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaWifiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are left unresolved and the caller owns adding
    // the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent is used only for layout params, and adding happens
    // separately below so that bind receives the inflated ScrollView.
    View root = inflater.inflate(R.layout.sa_wifi_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaWifiMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if card_wifi_desc is present but ll_wifi_desc is missing, the block exits with
    // id set to R.id.ll_wifi_desc, and the last two ids are never searched.
    missingId: {
      id = R.id.card_wifi_desc;
      CardView cardWifiDesc = rootView.findViewById(id);
      if (cardWifiDesc == null) {
        break missingId;
      }

      id = R.id.ll_wifi_desc;
      FrameLayout llWifiDesc = rootView.findViewById(id);
      if (llWifiDesc == null) {
        break missingId;
      }

      id = R.id.rl_wifi_main;
      RelativeLayout rlWifiMain = rootView.findViewById(id);
      if (rlWifiMain == null) {
        break missingId;
      }

      id = R.id.sa_wifi_protection_header_parent;
      LinearLayout saWifiProtectionHeaderParent = rootView.findViewById(id);
      if (saWifiProtectionHeaderParent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound root is not a ScrollView.
      return new SaWifiMainBinding((ScrollView) rootView, cardWifiDesc, llWifiDesc, rlWifiMain,
          saWifiProtectionHeaderParent);
    }
    // The resource name of the failing id goes into the message, so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
