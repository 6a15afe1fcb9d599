/*
 * Binds the wipe_view layout, a LinearLayout with a divider, a header view, a ListView and a
 * footer. The footer is not kept as a plain view. bind finds it by ID and wraps it with
 * WipeFooterBinding.bind, so its buttons are reached through the nested wipeFooter field. bind
 * checks the views in a fixed order and throws with the resource name of the first one it cannot
 * find.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class WipeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ListView list;

  @NonNull
  public final WipeFooterBinding wipeFooter;

  @NonNull
  public final View wipeHeader;

  private WipeViewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ListView list, @NonNull WipeFooterBinding wipeFooter, @NonNull View wipeHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.wipeFooter = wipeFooter;
    this.wipeHeader = wipeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation, so bind always receives the layout
    // root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.wipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WipeViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The list uses the platform ID android.R.id.list rather than an ID from this module's R.
      // The layout must therefore give the ListView that framework ID.
      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.wipe_footer;
      View wipeFooter = rootView.findViewById(id);
      if (wipeFooter == null) {
        break missingId;
      }
      // If a footer child is missing, WipeFooterBinding.bind throws. The header lookup below never
      // runs, and the message names the footer's child, not a view of this layout.
      WipeFooterBinding binding_wipeFooter = WipeFooterBinding.bind(wipeFooter);

      id = R.id.wipe_header;
      View wipeHeader = rootView.findViewById(id);
      if (wipeHeader == null) {
        break missingId;
      }

      // divider and wipeHeader are kept as plain View, so any view type with those IDs passes. The
      // types checked are the list's, this root's, and the footer's root and children.
      return new WipeViewBinding((LinearLayout) rootView, divider, list, binding_wipeFooter,
          wipeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
