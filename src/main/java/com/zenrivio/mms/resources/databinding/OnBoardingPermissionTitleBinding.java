/*
 * Wraps the on_boarding_permission_title layout, which has a RelativeLayout root, a back image, a
 * cancel button and a title text. The inflate methods inflate the layout and pass the root to
 * bind. bind finds the three views in order and either builds the binding or throws an exception
 * naming the first absent id.
 */
package com.zenrivio.mms.resources.databinding;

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

import com.zenrivio.mms.resources.R;

public final class OnBoardingPermissionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgActionbarBack;

  /**
   * Typed as ImageButton, unlike imgActionbarBack, which is an ImageView, so the view found under
   * img_actionbar_cancel must be an ImageButton.
   */
  @NonNull
  public final ImageButton imgActionbarCancel;

  @NonNull
  public final TextView toolbarTitle;

  private OnBoardingPermissionTitleBinding(@NonNull RelativeLayout rootView,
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
  public static OnBoardingPermissionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingPermissionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root and not parent, while parent still supplies
    // LayoutParams; parent must be non-null if attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.on_boarding_permission_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingPermissionTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is back, cancel, then title, so a layout missing both img_actionbar_cancel and
    // toolbar_title reports img_actionbar_cancel.
    missingId: {
      id = R.id.img_actionbar_back;
      ImageView imgActionbarBack = rootView.findViewById(id);
      if (imgActionbarBack == null) {
        break missingId;
      }

      id = R.id.img_actionbar_cancel;
      ImageButton imgActionbarCancel = rootView.findViewById(id);
      if (imgActionbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups pass, so a wrong root type
      // shows up as ClassCastException.
      return new OnBoardingPermissionTitleBinding((RelativeLayout) rootView, imgActionbarBack,
          imgActionbarCancel, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
