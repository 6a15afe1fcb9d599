/*
 * Holds typed references to the eight views of the upload_media_menu_row layout, whose top view
 * must be a LinearLayout. The inflate methods create the tree and pass its root to bind. bind
 * looks each view up in a fixed order and builds the object only if none is missing; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UploadMediaMenuRowBinding implements ViewBinding {
  /**
   * Set from the view given to bind by a cast, and returned unchanged by every getRoot call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton CancelButton;

  @NonNull
  public final ProgressBar MenuProgressBar;

  @NonNull
  public final LinearLayout ProgressLayout;

  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subLabel;

  @NonNull
  public final CheckBox uploadMediaCheckbox;

  private UploadMediaMenuRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton CancelButton, @NonNull ProgressBar MenuProgressBar,
      @NonNull LinearLayout ProgressLayout, @NonNull RelativeLayout RelativeLayout01,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView subLabel,
      @NonNull CheckBox uploadMediaCheckbox) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.MenuProgressBar = MenuProgressBar;
    this.ProgressLayout = ProgressLayout;
    this.RelativeLayout01 = RelativeLayout01;
    this.icon = icon;
    this.label = label;
    this.subLabel = subLabel;
    this.uploadMediaCheckbox = uploadMediaCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMediaMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMediaMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than parent, so the cast
    // in bind applies to the row's own LinearLayout; parent, when given, still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.upload_media_menu_row, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMediaMenuRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in field order from CancelButton to uploadMediaCheckbox; for a layout
    // missing both label and icon, the exception names icon, the earlier one.
    missingId: {
      id = R.id.CancelButton;
      ImageButton CancelButton = rootView.findViewById(id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.MenuProgressBar;
      ProgressBar MenuProgressBar = rootView.findViewById(id);
      if (MenuProgressBar == null) {
        break missingId;
      }

      id = R.id.ProgressLayout;
      LinearLayout ProgressLayout = rootView.findViewById(id);
      if (ProgressLayout == null) {
        break missingId;
      }

      id = R.id.RelativeLayout01;
      RelativeLayout RelativeLayout01 = rootView.findViewById(id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subLabel;
      TextView subLabel = rootView.findViewById(id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.uploadMediaCheckbox;
      CheckBox uploadMediaCheckbox = rootView.findViewById(id);
      if (uploadMediaCheckbox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after every lookup
      // has passed.
      return new UploadMediaMenuRowBinding((LinearLayout) rootView, CancelButton, MenuProgressBar,
          ProgressLayout, RelativeLayout01, icon, label, subLabel, uploadMediaCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null; the message holds the full resource name, such as one
    // ending in :id/subLabel when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
