/*
 * Binds the assistant_remove_ads_view layout, whose root must be a RelativeLayout, to typed fields
 * for its lable text, placeholder view and removeAdsIcon image. Both inflate overloads end in
 * bind, which looks up those three ids in order and throws an exception naming the first missing
 * one. removeAdRootView is not looked up: bind sets it to the root, so it and getRoot return the
 * same view.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantRemoveAdsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lable;

  @NonNull
  public final View placeholder;

  @NonNull
  public final RelativeLayout removeAdRootView;

  @NonNull
  public final ImageView removeAdsIcon;

  /**
   * Private, so it is called only from bind after every lookup has succeeded.
   */
  private AssistantRemoveAdsViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView lable,
      @NonNull View placeholder, @NonNull RelativeLayout removeAdRootView,
      @NonNull ImageView removeAdsIcon) {
    this.rootView = rootView;
    this.lable = lable;
    this.placeholder = placeholder;
    this.removeAdRootView = removeAdRootView;
    this.removeAdsIcon = removeAdsIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantRemoveAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantRemoveAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true, addView attaches the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.assistant_remove_ads_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantRemoveAdsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lable;
      TextView lable = rootView.findViewById(id);
      if (lable == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so removeAdRootView and getRoot refer to the same
      // view. A root of another type throws ClassCastException here, after lable and placeholder
      // have already been found.
      RelativeLayout removeAdRootView = (RelativeLayout) rootView;

      // The id name is camel case, unlike the other ids in this layout, so it must match the
      // layout exactly as written.
      id = R.id.removeAdsIcon;
      ImageView removeAdsIcon = rootView.findViewById(id);
      if (removeAdsIcon == null) {
        break missingId;
      }

      return new AssistantRemoveAdsViewBinding((RelativeLayout) rootView, lable, placeholder,
          removeAdRootView, removeAdsIcon);
    }
    // For example, a missing removeAdsIcon produces a message ending in :id/removeAdsIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
