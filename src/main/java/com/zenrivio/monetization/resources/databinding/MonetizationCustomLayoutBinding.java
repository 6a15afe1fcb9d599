/*
 * Binds the monetization_custom_layout used to show a native ad: a LinearLayout root with title,
 * body and call-to-action text, an ad-choice container, a row holding call-to-action and ad
 * choice, and a sponsored container. inflate builds the tree and hands it to bind, which looks up
 * six children in a fixed order and stops at the first one absent. All fields are final, so a
 * binding describes only the tree it was built from.
 */
package com.zenrivio.monetization.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.monetization.resources.R;

public final class MonetizationCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ctaAndAdChoice;

  @NonNull
  public final LinearLayout monetizationRootView;

  @NonNull
  public final LinearLayout nativeAdAdChoice;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final TextView nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final LinearLayout sponsoredContainer;

  private MonetizationCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ctaAndAdChoice, @NonNull LinearLayout monetizationRootView,
      @NonNull LinearLayout nativeAdAdChoice, @NonNull TextView nativeAdBody,
      @NonNull TextView nativeAdCallToAction, @NonNull TextView nativeAdTitle,
      @NonNull LinearLayout sponsoredContainer) {
    this.rootView = rootView;
    this.ctaAndAdChoice = ctaAndAdChoice;
    this.monetizationRootView = monetizationRootView;
    this.nativeAdAdChoice = nativeAdAdChoice;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdTitle = nativeAdTitle;
    this.sponsoredContainer = sponsoredContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonetizationCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonetizationCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while attachToParent alone decides
    // whether addView runs.
    View root = inflater.inflate(R.layout.monetization_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonetizationCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are absent: with both body and title
    // missing, id is set to native_ad_body first and the break happens there, so the message names
    // the body.
    missingId: {
      id = R.id.cta_and_ad_choice;
      LinearLayout ctaAndAdChoice = (LinearLayout) rootView.findViewById(id);
      if (ctaAndAdChoice == null) {
        break missingId;
      }

      // monetizationRootView is the root itself rather than a child lookup, so it can never be
      // missing and is the same object as rootView.
      LinearLayout monetizationRootView = (LinearLayout) rootView;

      id = R.id.native_ad_adChoice;
      LinearLayout nativeAdAdChoice = (LinearLayout) rootView.findViewById(id);
      if (nativeAdAdChoice == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = (TextView) rootView.findViewById(id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      TextView nativeAdCallToAction = (TextView) rootView.findViewById(id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = (TextView) rootView.findViewById(id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.sponsored_container;
      LinearLayout sponsoredContainer = (LinearLayout) rootView.findViewById(id);
      if (sponsoredContainer == null) {
        break missingId;
      }

      return new MonetizationCustomLayoutBinding((LinearLayout) rootView, ctaAndAdChoice,
          monetizationRootView, nativeAdAdChoice, nativeAdBody, nativeAdCallToAction, nativeAdTitle,
          sponsoredContainer);
    }
    // Resource name of whichever ID was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
