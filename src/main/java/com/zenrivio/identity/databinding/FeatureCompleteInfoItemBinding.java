/*
 * Gives typed access to the feature_title text of a feature_complete_info_item row. inflate
 * creates the row, and bind checks that the title view exists before building the binding.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.identity.R;

/**
 * View binding for feature_complete_info_item: one line of a feature's full description.
 */
public final class FeatureCompleteInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureTitle;

  private FeatureCompleteInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView featureTitle) {
    this.rootView = rootView;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCompleteInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCompleteInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row itself, which bind casts;
    // addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.feature_complete_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCompleteInfoItemBinding bind(@NonNull View rootView) {
    int id = R.id.feature_title;
    TextView featureTitle = rootView.findViewById(id);
    if (featureTitle == null) {
      // The resource name of the missing id goes into the message, so a layout without
      // feature_title fails at bind time with a clear error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FeatureCompleteInfoItemBinding((LinearLayout) rootView, featureTitle);
  }
}
