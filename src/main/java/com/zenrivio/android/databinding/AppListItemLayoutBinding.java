/*
 * Binds the app_list_item_layout views: a RelativeLayout root holding two ImageViews and two
 * TextViews. bind looks up each child by id in a fixed order and throws on the first one it cannot
 * find, so every binding it returns has all four views set.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class AppListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView tvAppCategory;

  @NonNull
  public final TextView tvAppName;

  private AppListItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAppIcon,
      @NonNull ImageView imgInfo, @NonNull TextView tvAppCategory, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.imgInfo = imgInfo;
    this.tvAppCategory = tvAppCategory;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params because attach is false; addView below attaches,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when the labeled block is left early it names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.img_appIcon;
      ImageView imgAppIcon = rootView.findViewById(id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.tv_appCategory;
      TextView tvAppCategory = rootView.findViewById(id);
      if (tvAppCategory == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AppListItemLayoutBinding((RelativeLayout) rootView, imgAppIcon, imgInfo,
          tvAppCategory, tvAppName);
    }
    // Example: if img_appIcon is found but img_info is not, id still holds R.id.img_info and the
    // message ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
