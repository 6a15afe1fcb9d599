/*
 * Binds the promotion_bottom_banner_view_native layout, exposing its LinearLayout root and the
 * ImageView with ID promotion_image_view_native. Both inflate overloads end in bind. A layout
 * lacking that image view therefore fails with a NullPointerException naming its resource, rather
 * than yielding a binding with a null field.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class PromotionBottomBannerViewNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView promotionImageViewNative;

  private PromotionBottomBannerViewNativeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView promotionImageViewNative) {
    this.rootView = rootView;
    this.promotionImageViewNative = promotionImageViewNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBottomBannerViewNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBottomBannerViewNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.promotion_bottom_banner_view_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBottomBannerViewNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.promotion_image_view_native;
      ImageView promotionImageViewNative = rootView.findViewById(id);
      if (promotionImageViewNative == null) {
        break missingId;
      }

      // Only the image is found by ID. The root itself comes from the cast, which requires a
      // LinearLayout.
      return new PromotionBottomBannerViewNativeBinding((LinearLayout) rootView, promotionImageViewNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
