/*
 * Binds one row of the country list: a flag ImageView, a name TextView and a LinearLayout, all
 * looked up under a LinearLayout root. Callers either inflate R.layout.layout_country_list_cell,
 * optionally attaching it to a parent, or call bind on a row view they already hold. Both paths
 * end in bind, which checks that every child exists before building the holder.
 */
package com.zenrivio.vpn.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.vpn.resources.R;

public final class LayoutCountryListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  /**
   * Found by its own ID through findViewById, which also tests the view it is called on. If the
   * layout gave the root this ID, the field would refer to the root itself.
   */
  @NonNull
  public final LinearLayout llCountryListCell;

  @NonNull
  public final TextView tvCountryName;

  private LayoutCountryListCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCountryFlag, @NonNull LinearLayout llCountryListCell,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.llCountryListCell = llCountryListCell;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, it still supplies layout parameters for the root even though the
    // inflater never attaches.
    View root = inflater.inflate(R.layout.layout_country_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryListCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The three lookups run in order: ivCountryFlag, llCountryListCell, tvCountryName. For
    // example, if a row lacks only tvCountryName, the first two succeed, the third breaks out, and
    // the thrown message names tvCountryName.
    missingId: {
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = rootView.findViewById(id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.llCountryListCell;
      LinearLayout llCountryListCell = rootView.findViewById(id);
      if (llCountryListCell == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The cast matches the LinearLayout return type of getRoot; a root of another type throws
      // ClassCastException here after all three lookups succeed.
      return new LayoutCountryListCellBinding((LinearLayout) rootView, ivCountryFlag,
          llCountryListCell, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
