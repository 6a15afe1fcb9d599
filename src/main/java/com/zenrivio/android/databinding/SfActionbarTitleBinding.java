/*
 * Wraps the RelativeLayout-rooted sf_actionbar_title layout and holds its back image, cancel image
 * button and title text. inflate inflates without attaching, adds the root to parent only when
 * asked, and passes it to bind. bind looks the three views up in order and stops at the first one
 * missing, throwing a NullPointerException with that view's resource name.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class SfActionbarTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgActionbarBack;

  @NonNull
  public final ImageButton imgActionbarCancel;

  @NonNull
  public final TextView toolbarTitle;

  private SfActionbarTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgActionbarBack, @NonNull ImageButton imgActionbarCancel,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imgActionbarBack = imgActionbarBack;
    this.imgActionbarCancel = imgActionbarCancel;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfActionbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfActionbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sf_actionbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfActionbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_actionbar_back;
      ImageView imgActionbarBack = rootView.findViewById(id);
      if (imgActionbarBack == null) {
        break missingId;
      }

      id = R.id.img_actionbar_cancel;
      // The view is assigned to an ImageButton variable, so the layout must declare
      // img_actionbar_cancel as an ImageButton or a subclass, or this assignment throws a
      // ClassCastException.
      ImageButton imgActionbarCancel = rootView.findViewById(id);
      if (imgActionbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SfActionbarTitleBinding((RelativeLayout) rootView, imgActionbarBack,
          imgActionbarCancel, toolbarTitle);
    }
    // getResourceName turns the failing integer id into its package-qualified resource name for
    // the message; a missing title yields a name ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
