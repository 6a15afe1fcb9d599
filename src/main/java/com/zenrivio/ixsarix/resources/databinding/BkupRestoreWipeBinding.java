/*
 * Wraps the bkup_restore_wipe layout, holding only its RelativeLayout root and no child views.
 * inflate builds the tree and passes it to bind, which wraps the root without looking anything up.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class BkupRestoreWipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private BkupRestoreWipeBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BkupRestoreWipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkupRestoreWipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent;
    // addView attaches afterwards when requested.
    View root = inflater.inflate(R.layout.bkup_restore_wipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkupRestoreWipeBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path, so a null root is the only case
    // rejected, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RelativeLayout throws ClassCastException here.
    return new BkupRestoreWipeBinding((RelativeLayout) rootView);
  }
}
