/*
 * Binds the assistant_hog_apps_view layout, whose root is a RelativeLayout, to fields for its icon
 * container, label text, notification count image and placeholder view. Callers use inflate, which
 * builds the tree and calls bind, or they call bind directly on an existing tree. bind resolves
 * the four children in field order and throws NullPointerException naming the first missing one.
 * The field layout matches the in-app notification view binding.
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

/**
 * Fields are final and verified non-null in bind, so holders can use them without null checks.
 */
public final class AssistantHogAppsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final TextView lable;

  @NonNull
  public final ImageView notifycount;

  @NonNull
  public final View placeholder;

  private AssistantHogAppsViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout icon,
      @NonNull TextView lable, @NonNull ImageView notifycount, @NonNull View placeholder) {
    this.rootView = rootView;
    this.icon = icon;
    this.lable = lable;
    this.notifycount = notifycount;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantHogAppsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantHogAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; it only uses the parent for layout params.
    // Attaching happens below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.assistant_hog_apps_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantHogAppsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each findViewById call, so leaving the block early keeps the id that
    // failed. If icon and lable exist but notifycount does not, the message names notifycount.
    missingId: {
      id = R.id.icon;
      RelativeLayout icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lable;
      TextView lable = rootView.findViewById(id);
      if (lable == null) {
        break missingId;
      }

      id = R.id.notifycount;
      ImageView notifycount = rootView.findViewById(id);
      if (notifycount == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, although all four
      // lookups succeeded.
      return new AssistantHogAppsViewBinding((RelativeLayout) rootView, icon, lable, notifycount,
          placeholder);
    }
    // Reached only through a break, so id is always the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
