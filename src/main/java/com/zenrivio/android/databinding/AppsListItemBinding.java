/*
 * Binds apps_list_item: a LinearLayout root with two TextViews, an ImageView and a nested
 * LinearLayout. bind finds each child by id in a fixed order and throws on the first one missing,
 * so a returned binding never holds a null view.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class AppsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activitySubtitle;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout header;

  private AppsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activitySubtitle, @NonNull TextView activityTitle,
      @NonNull ImageView appIcon, @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.activitySubtitle = activitySubtitle;
    this.activityTitle = activityTitle;
    this.appIcon = appIcon;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens through addView, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.apps_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsListItemBinding bind(@NonNull View rootView) {
    // Tracks the id looked up last, so the error below reports the first missing view in lookup
    // order.
    int id;
    missingId: {
      id = R.id.activity_subtitle;
      TextView activitySubtitle = rootView.findViewById(id);
      if (activitySubtitle == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      // This child is itself a LinearLayout, separate from the root.
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout, even if all
      // four children were found.
      return new AppsListItemBinding((LinearLayout) rootView, activitySubtitle, activityTitle,
          appIcon, header);
    }
    // Example: if activity_subtitle and activity_title exist but appIcon does not, id holds
    // R.id.appIcon and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
