/*
 * Binds a layout whose LinearLayout root holds a ScrollView and two TextViews, exposing them as
 * typed final fields. Inflation always goes through bind, which looks up each required child in a
 * fixed order and stops at the first one absent. The root is exposed twice, once as the private
 * root and once as uninstallProtectionViewLayout, so both fields refer to the same object.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class TrackSimViewRelativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout uninstallProtectionViewLayout;

  @NonNull
  public final TextView warning;

  private TrackSimViewRelativeBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull TextView desc, @NonNull LinearLayout uninstallProtectionViewLayout,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.uninstallProtectionViewLayout = uninstallProtectionViewLayout;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSimViewRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSimViewRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent; when attaching is asked for, it happens through addView afterwards.
    View root = inflater.inflate(R.layout.track_sim_view_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSimViewRelativeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the one error path. id is set before each
    // lookup, so after a break it still holds the ID that was not found, and a fully successful
    // pass returns from inside the block.
    missingId: {
      id = R.id.content;
      ScrollView content = (ScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // The root view itself is the uninstall protection layout
      LinearLayout uninstallProtectionViewLayout = (LinearLayout) rootView;

      id = R.id.warning;
      TextView warning = (TextView) rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      return new TrackSimViewRelativeBinding((LinearLayout) rootView, content, desc,
          uninstallProtectionViewLayout, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
