/*
 * Binds the assistant_app_list_item layout, a LinearLayout row with a name TextView and two
 * ImageViews, detail and remove. inflate creates the row, optionally adds it to a parent, then
 * delegates to bind, which resolves the three children or throws naming the first absent one.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantAppListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  private AssistantAppListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView detail,
      @NonNull TextView name, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.detail = detail;
    this.name = name;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply; the
    // explicit addView below attaches the row when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.assistant_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantAppListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Checks go detail, name, remove; only the first missing id is reported, so a row lacking both
    // name and remove fails naming name.
    missingId: {
      id = R.id.detail;
      ImageView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind is only valid on the row's own root view.
      return new AssistantAppListItemBinding((LinearLayout) rootView, detail, name, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
