/*
 * Binds a grid row (a LinearLayout holding an image and a name label) from the
 * premium_feature_grid_row_layout resource. The inflate methods load the layout and delegate to
 * bind. bind finds both children by id and builds the binding only when both are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class PremiumFeatureGridRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridItemImage;

  @NonNull
  public final TextView gridItemName;

  private PremiumFeatureGridRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridItemImage, @NonNull TextView gridItemName) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemName = gridItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureGridRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureGridRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.premium_feature_grid_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFeatureGridRowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.grid_item_image;
      ImageView gridItemImage = rootView.findViewById(id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_name;
      TextView gridItemName = rootView.findViewById(id);
      if (gridItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException. findViewById
      // searches the root's descendants, so both views may sit at any depth.
      return new PremiumFeatureGridRowLayoutBinding((LinearLayout) rootView, gridItemImage,
          gridItemName);
    }
    // If grid_item_image is missing, the check stops there and the message names it, even when
    // grid_item_name is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
