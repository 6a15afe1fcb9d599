/*
 * Binds the premium_feature_container_layout resource: a RelativeLayout root holding a scroll
 * view, a submit button and its containers, free-scan views, an AdjustableImageView and two
 * included sub-layouts. Both inflate overloads inflate detached, attach only on request and then
 * call bind. bind checks ten ids in a fixed order and hands the two included roots to the bind
 * methods of their own binding classes. As a result, building this binding also checks that every
 * required view of those sub-layouts is present.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;
import com.zenrivio.widget.AdjustableImageView;

public final class PremiumFeatureContainerLayoutBinding implements ViewBinding {
  /**
   * getRoot exposes this field; bind's cast fixes its type, so the layout's top-level view must be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view found under anti_theft_layout; it is built by
   * PremiumFeatureAntiTheftLayoutBinding.bind, not by a direct lookup.
   */
  @NonNull
  public final PremiumFeatureAntiTheftLayoutBinding antiTheftLayout;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnSubmit;

  /**
   * Built by PremiumFeatureCommonLayoutBinding.bind on the common_layout view, so its four fields
   * hold that sub-layout's title, icon and info views.
   */
  @NonNull
  public final PremiumFeatureCommonLayoutBinding commonLayout;

  @NonNull
  public final TextView freeFeatureText;

  @NonNull
  public final TextView freeScan;

  @NonNull
  public final RelativeLayout freeScanContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout submitButtonContainer;

  @NonNull
  public final AdjustableImageView waterPrint;

  private PremiumFeatureContainerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PremiumFeatureAntiTheftLayoutBinding antiTheftLayout,
      @NonNull LinearLayout btnContainer, @NonNull Button btnSubmit,
      @NonNull PremiumFeatureCommonLayoutBinding commonLayout,
      @NonNull TextView freeFeatureText, @NonNull TextView freeScan,
      @NonNull RelativeLayout freeScanContainer, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout submitButtonContainer, @NonNull AdjustableImageView waterPrint) {
    this.rootView = rootView;
    this.antiTheftLayout = antiTheftLayout;
    this.btnContainer = btnContainer;
    this.btnSubmit = btnSubmit;
    this.commonLayout = commonLayout;
    this.freeFeatureText = freeFeatureText;
    this.freeScan = freeScan;
    this.freeScanContainer = freeScanContainer;
    this.scrollView = scrollView;
    this.submitButtonContainer = submitButtonContainer;
    this.waterPrint = waterPrint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps one path through bind
    // whichever way the caller chooses; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.premium_feature_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFeatureContainerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.anti_theft_layout;
      View antiTheftLayout = rootView.findViewById(id);
      if (antiTheftLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside the included
      // layout throws with that layout's own id. For example, if premium_feature_title is absent
      // inside common_layout and btn_submit is also absent, the anti-theft lookups come first,
      // then btn_submit is checked, so the error names btn_submit.
      PremiumFeatureAntiTheftLayoutBinding binding_antiTheftLayout = PremiumFeatureAntiTheftLayoutBinding.bind(antiTheftLayout);

      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.common_layout;
      View commonLayout = rootView.findViewById(id);
      if (commonLayout == null) {
        break missingId;
      }
      // Same pattern as the anti-theft layout: the included root must exist here, and
      // PremiumFeatureCommonLayoutBinding.bind then requires its own four children.
      PremiumFeatureCommonLayoutBinding binding_commonLayout = PremiumFeatureCommonLayoutBinding.bind(commonLayout);

      id = R.id.free_feature_text;
      TextView freeFeatureText = rootView.findViewById(id);
      if (freeFeatureText == null) {
        break missingId;
      }

      id = R.id.free_scan;
      TextView freeScan = rootView.findViewById(id);
      if (freeScan == null) {
        break missingId;
      }

      id = R.id.free_scan_container;
      RelativeLayout freeScanContainer = rootView.findViewById(id);
      if (freeScanContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button_container;
      RelativeLayout submitButtonContainer = rootView.findViewById(id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      id = R.id.water_print;
      AdjustableImageView waterPrint = rootView.findViewById(id);
      if (waterPrint == null) {
        break missingId;
      }

      // Every lookup passed, so all ten references are non-null. The cast to RelativeLayout is the
      // only check on the root's own type.
      return new PremiumFeatureContainerLayoutBinding((RelativeLayout) rootView,
          binding_antiTheftLayout, btnContainer, btnSubmit, binding_commonLayout,
          freeFeatureText, freeScan, freeScanContainer, scrollView, submitButtonContainer,
          waterPrint);
    }
    // id still holds the last id assigned before the break. A missing water_print, for example,
    // produces a message ending in id/water_print.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
