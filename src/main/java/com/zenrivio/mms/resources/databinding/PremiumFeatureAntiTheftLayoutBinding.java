/*
 * Binds the premium anti-theft feature layout: a LinearLayout root holding a RecyclerView, two
 * TextViews and an ImageView. inflate inflates R.layout.premium_feature_anti_theft_layout,
 * attaches it by hand if asked, and passes the root to bind. bind looks up the four IDs in order
 * and builds an instance only when all are found; otherwise it throws an exception naming the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class PremiumFeatureAntiTheftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here, with no adapter or layout manager set, so it shows no items until
   * the caller attaches both.
   */
  @NonNull
  public final RecyclerView antiTheftGridRecyclerView;

  @NonNull
  public final TextView premiumFeatureAntiTheftInfo;

  @NonNull
  public final TextView premiumFeatureAntiTheftTitle;

  @NonNull
  public final ImageView premiumFeatureIcon;

  private PremiumFeatureAntiTheftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView antiTheftGridRecyclerView,
      @NonNull TextView premiumFeatureAntiTheftInfo,
      @NonNull TextView premiumFeatureAntiTheftTitle, @NonNull ImageView premiumFeatureIcon) {
    this.rootView = rootView;
    this.antiTheftGridRecyclerView = antiTheftGridRecyclerView;
    this.premiumFeatureAntiTheftInfo = premiumFeatureAntiTheftInfo;
    this.premiumFeatureAntiTheftTitle = premiumFeatureAntiTheftTitle;
    this.premiumFeatureIcon = premiumFeatureIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureAntiTheftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureAntiTheftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params of the parent's type; attachToRoot stays
    // false, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.premium_feature_anti_theft_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child leaves the root already added to parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static PremiumFeatureAntiTheftLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if it and any later ID are both missing, the message
      // names this ID.
      id = R.id.anti_theft_grid_recyclerView;
      // The declared type is the androidx RecyclerView, so a view with this ID of another class
      // throws ClassCastException on assignment instead of reaching the missing-ID path.
      RecyclerView antiTheftGridRecyclerView = rootView.findViewById(id);
      if (antiTheftGridRecyclerView == null) {
        break missingId;
      }

      id = R.id.premium_feature_anti_theft_info;
      TextView premiumFeatureAntiTheftInfo = rootView.findViewById(id);
      if (premiumFeatureAntiTheftInfo == null) {
        break missingId;
      }

      id = R.id.premium_feature_anti_theft_title;
      TextView premiumFeatureAntiTheftTitle = rootView.findViewById(id);
      if (premiumFeatureAntiTheftTitle == null) {
        break missingId;
      }

      id = R.id.premium_feature_icon;
      ImageView premiumFeatureIcon = rootView.findViewById(id);
      if (premiumFeatureIcon == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed.
      return new PremiumFeatureAntiTheftLayoutBinding((LinearLayout) rootView,
          antiTheftGridRecyclerView, premiumFeatureAntiTheftInfo, premiumFeatureAntiTheftTitle,
          premiumFeatureIcon);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
