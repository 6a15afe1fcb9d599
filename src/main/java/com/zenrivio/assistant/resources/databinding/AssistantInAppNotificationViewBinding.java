/*
 * Binds the assistant_in_app_notification_view layout, whose root is a RelativeLayout, to typed
 * references for the icon container, label, notification count image and placeholder. inflate
 * creates the views and delegates to bind. bind looks up the four children by id, one after
 * another, and throws NullPointerException with the resource name of the first one missing. Its
 * fields have the same names and types as the hog apps view binding.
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
 * Each child reference is final and set only after its null check passes in bind.
 */
public final class AssistantInAppNotificationViewBinding implements ViewBinding {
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

  private AssistantInAppNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout icon, @NonNull TextView lable, @NonNull ImageView notifycount,
      @NonNull View placeholder) {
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
  public static AssistantInAppNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantInAppNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params. When attachToParent is
    // true, the code adds the root to parent itself, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.assistant_in_app_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantInAppNotificationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned just before each lookup, a break leaves it pointing at the missing
    // view. If only placeholder is absent, all three earlier checks pass and the message names
    // placeholder.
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

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new AssistantInAppNotificationViewBinding((RelativeLayout) rootView, icon, lable,
          notifycount, placeholder);
    }
    // getResourceName renders the numeric id as its resource name, so the error message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
