/*
 * Binds the wipe_footer layout: a LinearLayout root holding a cancel Button, a wipe Button and a
 * nested LinearLayout. bind looks up the child views by ID and throws with the resource name of
 * the first one missing. WipeViewBinding.bind also calls this bind on the child view it finds with
 * ID wipe_footer. In that case the root here is that child, not a freshly inflated layout.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class WipeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonCancel;

  @NonNull
  public final Button ButtonWipe;

  @NonNull
  public final LinearLayout WipeFooterLayout;

  @NonNull
  public final LinearLayout padding12;

  private WipeFooterBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonCancel,
      @NonNull Button ButtonWipe, @NonNull LinearLayout WipeFooterLayout,
      @NonNull LinearLayout padding12) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonWipe = ButtonWipe;
    this.WipeFooterLayout = WipeFooterLayout;
    this.padding12 = padding12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WipeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WipeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wipe_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WipeFooterBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // When called from WipeViewBinding, a failure here propagates out of that bind, so the error
      // names this footer child.
      id = R.id.ButtonCancel;
      Button ButtonCancel = rootView.findViewById(id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonWipe;
      Button ButtonWipe = rootView.findViewById(id);
      if (ButtonWipe == null) {
        break missingId;
      }

      // WipeFooterLayout is not looked up. It is the root itself cast to LinearLayout, so it and
      // getRoot return the same object. id is not updated for it, so no missing-view error can
      // ever name it.
      LinearLayout WipeFooterLayout = (LinearLayout) rootView;

      id = R.id.padding12;
      LinearLayout padding12 = rootView.findViewById(id);
      if (padding12 == null) {
        break missingId;
      }

      // The root is cast twice, once here and once above for WipeFooterLayout. Both casts succeed
      // only if the root is a LinearLayout.
      return new WipeFooterBinding((LinearLayout) rootView, ButtonCancel, ButtonWipe,
          WipeFooterLayout, padding12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
