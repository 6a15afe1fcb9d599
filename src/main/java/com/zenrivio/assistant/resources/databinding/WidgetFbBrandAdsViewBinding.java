/*
 * Binds the widget_fb_brand_ads_view layout, a RelativeLayout root holding one ImageView, to typed
 * fields. inflate creates the layout and hands its root to bind. bind finds the image by ID and
 * reuses the root itself for the fbBrandAdsView field.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class WidgetFbBrandAdsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView discoverAdIcon;

  /**
   * The same object as rootView, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout fbBrandAdsView;

  private WidgetFbBrandAdsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView discoverAdIcon, @NonNull RelativeLayout fbBrandAdsView) {
    this.rootView = rootView;
    this.discoverAdIcon = discoverAdIcon;
    this.fbBrandAdsView = fbBrandAdsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFbBrandAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFbBrandAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root rather than the parent; the parent, when given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.widget_fb_brand_ads_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFbBrandAdsViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // discover_ad_icon is the only ID looked up, so it is the only name the error below can
      // report.
      id = R.id.discover_ad_icon;
      ImageView discoverAdIcon = rootView.findViewById(id);
      if (discoverAdIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout fbBrandAdsView = (RelativeLayout) rootView;

      return new WidgetFbBrandAdsViewBinding((RelativeLayout) rootView, discoverAdIcon,
          fbBrandAdsView);
    }
    // Runs only after the icon lookup returned null, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
