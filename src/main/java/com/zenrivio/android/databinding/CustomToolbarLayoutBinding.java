/*
 * Binds custom_toolbar_layout: a RelativeLayout root with a back ImageView and a title TextView.
 * bind finds both children by id in that order and throws on the first one missing, naming its
 * resource, so a returned binding always has both views.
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

public final class CustomToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgActionbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private CustomToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgActionbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imgActionbarBack = imgActionbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params because attach is false; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so leaving the block early names the missing view.
    int id;
    missingId: {
      id = R.id.img_actionbar_back;
      ImageView imgActionbarBack = rootView.findViewById(id);
      if (imgActionbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Both children were found; the root cast still throws ClassCastException if the root is not
      // a RelativeLayout.
      return new CustomToolbarLayoutBinding((RelativeLayout) rootView, imgActionbarBack,
          toolbarTitle);
    }
    // Example: with img_actionbar_back present but toolbar_title absent, id holds
    // R.id.toolbar_title and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
