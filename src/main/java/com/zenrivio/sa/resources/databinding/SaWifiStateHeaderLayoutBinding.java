/*
 * Wraps an inflated sa_wifi_state_header_layout view tree, whose root is a RelativeLayout,
 * exposing nine child views: four TextViews, two ImageViews, a FrameLayout, a RelativeLayout and a
 * LinearLayout. Control goes from either inflate overload to bind. bind searches the root's
 * subtree for each id in declaration order and gives the found views to the private constructor,
 * so every public field is set exactly once and is never null. If any lookup fails, no binding is
 * made and a NullPointerException names the first missing id.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaWifiStateHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityDescription;

  @NonNull
  public final TextView activityThreatType;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView pageNotch;

  @NonNull
  public final FrameLayout recommendationsContainer;

  @NonNull
  public final RelativeLayout saWifiHeader;

  @NonNull
  public final TextView secureWifiRecommendations;

  @NonNull
  public final LinearLayout threatDescription;

  @NonNull
  public final ImageView threatIcon;

  /**
   * Private, so instances only come from bind, after all nine lookups have succeeded.
   */
  private SaWifiStateHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityDescription, @NonNull TextView activityThreatType,
      @NonNull TextView activityTitle, @NonNull ImageView pageNotch,
      @NonNull FrameLayout recommendationsContainer, @NonNull RelativeLayout saWifiHeader,
      @NonNull TextView secureWifiRecommendations, @NonNull LinearLayout threatDescription,
      @NonNull ImageView threatIcon) {
    this.rootView = rootView;
    this.activityDescription = activityDescription;
    this.activityThreatType = activityThreatType;
    this.activityTitle = activityTitle;
    this.pageNotch = pageNotch;
    this.recommendationsContainer = recommendationsContainer;
    this.saWifiHeader = saWifiHeader;
    this.secureWifiRecommendations = secureWifiRecommendations;
    this.threatDescription = threatDescription;
    this.threatIcon = threatIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaWifiStateHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, and the caller must place the
    // returned root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaWifiStateHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the inflated RelativeLayout
    // itself. Attaching through the inflater would return parent instead, which bind could not
    // cast.
    View root = inflater.inflate(R.layout.sa_wifi_state_header_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaWifiStateHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first miss. For example, if pageNotch and threat_icon are both absent,
    // id holds R.id.pageNotch on exit, the message names pageNotch, and the last five ids are not
    // searched.
    missingId: {
      id = R.id.activity_description;
      TextView activityDescription = rootView.findViewById(id);
      if (activityDescription == null) {
        break missingId;
      }

      id = R.id.activity_threat_type;
      TextView activityThreatType = rootView.findViewById(id);
      if (activityThreatType == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.pageNotch;
      ImageView pageNotch = rootView.findViewById(id);
      if (pageNotch == null) {
        break missingId;
      }

      id = R.id.recommendations_container;
      FrameLayout recommendationsContainer = rootView.findViewById(id);
      if (recommendationsContainer == null) {
        break missingId;
      }

      id = R.id.sa_wifi_header;
      RelativeLayout saWifiHeader = rootView.findViewById(id);
      if (saWifiHeader == null) {
        break missingId;
      }

      id = R.id.secure_wifi_recommendations;
      TextView secureWifiRecommendations = rootView.findViewById(id);
      if (secureWifiRecommendations == null) {
        break missingId;
      }

      id = R.id.threat_description;
      LinearLayout threatDescription = rootView.findViewById(id);
      if (threatDescription == null) {
        break missingId;
      }

      id = R.id.threat_icon;
      ImageView threatIcon = rootView.findViewById(id);
      if (threatIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even after
      // every child lookup succeeded.
      return new SaWifiStateHeaderLayoutBinding((RelativeLayout) rootView, activityDescription,
          activityThreatType, activityTitle, pageNotch, recommendationsContainer, saWifiHeader,
          secureWifiRecommendations, threatDescription, threatIcon);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
