/*
 * Binds the assistant_monetization_view layout, whose root must be a RelativeLayout, to typed
 * fields for its icon, label and placeholder children. Both inflate overloads end in bind, which
 * looks up three ids in order and throws an exception naming the first one not found.
 * monetizationRootView is not looked up by id: bind sets it to the root itself, so it and getRoot
 * return the same object.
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

public final class AssistantMonetizationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView discoverAdIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout monetizationRootView;

  /**
   * Typed only as View, so any view class under the placeholder id is accepted.
   */
  @NonNull
  public final View placeholder;

  private AssistantMonetizationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView discoverAdIcon, @NonNull TextView label,
      @NonNull RelativeLayout monetizationRootView, @NonNull View placeholder) {
    this.rootView = rootView;
    this.discoverAdIcon = discoverAdIcon;
    this.label = label;
    this.monetizationRootView = monetizationRootView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantMonetizationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantMonetizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.assistant_monetization_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantMonetizationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.discover_ad_icon;
      ImageView discoverAdIcon = rootView.findViewById(id);
      if (discoverAdIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it needs no null check. A root that
      // is not a RelativeLayout throws ClassCastException here, before placeholder is looked up.
      RelativeLayout monetizationRootView = (RelativeLayout) rootView;

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only after all three id lookups returned non-null views.
      return new AssistantMonetizationViewBinding((RelativeLayout) rootView, discoverAdIcon, label,
          monetizationRootView, placeholder);
    }
    // For example, a missing placeholder produces a message ending in :id/placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
