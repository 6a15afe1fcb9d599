/*
 * Binds the assistant_notable_apps_view layout, whose root must be a RelativeLayout, to typed
 * fields for five children: a warning image, two RelativeLayout containers, a label and a
 * placeholder. Callers either inflate through the overloads, which all end in bind, or pass an
 * inflated root to bind. bind checks the ids in declaration order and stops at the first absent
 * one, throwing a NullPointerException that names it.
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

public final class AssistantNotableAppsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icWarn;

  /**
   * Declared as RelativeLayout, so the view under the icon id must be a RelativeLayout or the
   * typed findViewById assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconFrame;

  @NonNull
  public final TextView label;

  /**
   * Plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View placeholder;

  private AssistantNotableAppsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icWarn, @NonNull RelativeLayout icon, @NonNull RelativeLayout iconFrame,
      @NonNull TextView label, @NonNull View placeholder) {
    this.rootView = rootView;
    this.icWarn = icWarn;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.label = label;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantNotableAppsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantNotableAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterwards when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.assistant_notable_apps_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantNotableAppsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_warn;
      ImageView icWarn = rootView.findViewById(id);
      if (icWarn == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      RelativeLayout iconFrame = rootView.findViewById(id);
      if (iconFrame == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so the same label id used in
      // other layouts does not clash here.
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the cast requires the root to
      // be a RelativeLayout.
      return new AssistantNotableAppsViewBinding((RelativeLayout) rootView, icWarn, icon, iconFrame,
          label, placeholder);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
