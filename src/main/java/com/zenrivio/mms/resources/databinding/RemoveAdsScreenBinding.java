/*
 * Binds the remove_ads_screen layout: a LinearLayout root with a status image, title and
 * description texts, a TextView field named btnLikesAds, a remove-ads container and a try-again
 * FrameLayout. Callers inflate through either inflate overload or pass an existing root to bind.
 * bind checks six ids in order and builds the binding only when every one of them resolves, so all
 * of its public fields are non-null.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class RemoveAdsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLikesAds;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView onboardingDescription;

  @NonNull
  public final TextView onboardingTitle;

  /**
   * Typed as LinearLayout; the view with id remove_ads_container must be a LinearLayout or a
   * ClassCastException occurs during lookup.
   */
  @NonNull
  public final LinearLayout removeAdsContainer;

  @NonNull
  public final FrameLayout tryAgainContainer;

  private RemoveAdsScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLikesAds,
      @NonNull ImageView imgStatus, @NonNull TextView onboardingDescription,
      @NonNull TextView onboardingTitle, @NonNull LinearLayout removeAdsContainer,
      @NonNull FrameLayout tryAgainContainer) {
    this.rootView = rootView;
    this.btnLikesAds = btnLikesAds;
    this.imgStatus = imgStatus;
    this.onboardingDescription = onboardingDescription;
    this.onboardingTitle = onboardingTitle;
    this.removeAdsContainer = removeAdsContainer;
    this.tryAgainContainer = tryAgainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the parent lets the layout params match the parent. addView then
    // attaches the root only when the caller asks, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.remove_ads_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names the missing one.
    int id;
    // Lookups run in field order, btn_likes_ads first and try_again_container last, so when
    // several views are missing the first of these in that order is the one reported.
    missingId: {
      id = R.id.btn_likes_ads;
      TextView btnLikesAds = rootView.findViewById(id);
      if (btnLikesAds == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.onboarding_description;
      TextView onboardingDescription = rootView.findViewById(id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = rootView.findViewById(id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.remove_ads_container;
      LinearLayout removeAdsContainer = rootView.findViewById(id);
      if (removeAdsContainer == null) {
        break missingId;
      }

      id = R.id.try_again_container;
      FrameLayout tryAgainContainer = rootView.findViewById(id);
      if (tryAgainContainer == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout for this cast to pass.
      return new RemoveAdsScreenBinding((LinearLayout) rootView, btnLikesAds, imgStatus,
          onboardingDescription, onboardingTitle, removeAdsContainer, tryAgainContainer);
    }
    // For example, a layout without img_status but with btn_likes_ads breaks at the second check,
    // so the message names img_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
