/*
 * Gives typed access to the root LinearLayout and the four views of the
 * premium_feature_common_layout resource, so callers reach them without repeated lookups. Both
 * inflate overloads load the layout and pass its root to bind. bind looks up every required id and
 * calls the private constructor only when all of them are found, so a binding never holds a null
 * view. PremiumFeatureContainerLayoutBinding also calls bind on an included subview to reuse this
 * class.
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

public final class PremiumFeatureCommonLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView premiumFeatureCompleteInfo;

  @NonNull
  public final ImageView premiumFeatureIcon;

  @NonNull
  public final TextView premiumFeatureShortInfo;

  @NonNull
  public final TextView premiumFeatureTitle;

  private PremiumFeatureCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView premiumFeatureCompleteInfo, @NonNull ImageView premiumFeatureIcon,
      @NonNull TextView premiumFeatureShortInfo, @NonNull TextView premiumFeatureTitle) {
    this.rootView = rootView;
    this.premiumFeatureCompleteInfo = premiumFeatureCompleteInfo;
    this.premiumFeatureIcon = premiumFeatureIcon;
    this.premiumFeatureShortInfo = premiumFeatureShortInfo;
    this.premiumFeatureTitle = premiumFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached nowhere;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a non-null parent still lets the inflater build layout params that
    // match the parent's type. Attaching happens next and only on request; attachToParent true
    // with a null parent throws a NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.premium_feature_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFeatureCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.premium_feature_complete_info;
      TextView premiumFeatureCompleteInfo = rootView.findViewById(id);
      if (premiumFeatureCompleteInfo == null) {
        break missingId;
      }

      id = R.id.premium_feature_icon;
      ImageView premiumFeatureIcon = rootView.findViewById(id);
      if (premiumFeatureIcon == null) {
        break missingId;
      }

      id = R.id.premium_feature_short_info;
      TextView premiumFeatureShortInfo = rootView.findViewById(id);
      if (premiumFeatureShortInfo == null) {
        break missingId;
      }

      id = R.id.premium_feature_title;
      TextView premiumFeatureTitle = rootView.findViewById(id);
      if (premiumFeatureTitle == null) {
        break missingId;
      }

      return new PremiumFeatureCommonLayoutBinding((LinearLayout) rootView,
          premiumFeatureCompleteInfo, premiumFeatureIcon, premiumFeatureShortInfo,
          premiumFeatureTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/entry
    // name, so a missing title gives a message ending in id/premium_feature_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
