/*
 * Binds the vsmpermission_dialog_layout tree, rooted at a LinearLayout, to a holder of six typed
 * child views. inflate builds the tree and passes the root to bind. bind resolves the ids one by
 * one and calls the private constructor only when all are present, so the public fields are never
 * null. A missing view is reported by the first id that failed.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class VsmpermissionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismiss;

  /**
   * Typed as CheckBox, so its checked state can be read and set directly.
   */
  @NonNull
  public final CheckBox dontShow;

  /**
   * Like storageSection below, typed as LinearLayout so its children can be reached through
   * ViewGroup methods without a cast.
   */
  @NonNull
  public final LinearLayout locationSection;

  @NonNull
  public final TextView scanDescription;

  @NonNull
  public final LinearLayout storageSection;

  @NonNull
  public final TextView title;

  private VsmpermissionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dismiss, @NonNull CheckBox dontShow,
      @NonNull LinearLayout locationSection, @NonNull TextView scanDescription,
      @NonNull LinearLayout storageSection, @NonNull TextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.dontShow = dontShow;
    this.locationSection = locationSection;
    this.scanDescription = scanDescription;
    this.storageSection = storageSection;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsmpermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no container layout params until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsmpermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the returned value is the layout's own top
    // view, which bind needs; attaching happens through addView.
    View root = inflater.inflate(R.layout.vsmpermission_dialog_layout, parent, false);
    if (attachToParent) {
      // Asking for attachment with a null parent throws a NullPointerException here, so a
      // container must be passed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the layout's top view; a top view of another type fails the final cast with
   * ClassCastException even after all six lookups succeed.
   */
  @NonNull
  public static VsmpermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if dismiss and dont_show resolve but location_section does
      // not, id stays at R.id.location_section, the last three ids are never searched, and the
      // message names location_section.
      id = R.id.dismiss;
      ImageView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.dont_show;
      CheckBox dontShow = rootView.findViewById(id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.location_section;
      LinearLayout locationSection = rootView.findViewById(id);
      if (locationSection == null) {
        break missingId;
      }

      id = R.id.scan_description;
      TextView scanDescription = rootView.findViewById(id);
      if (scanDescription == null) {
        break missingId;
      }

      id = R.id.storage_section;
      LinearLayout storageSection = rootView.findViewById(id);
      if (storageSection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new VsmpermissionDialogLayoutBinding((LinearLayout) rootView, dismiss, dontShow,
          locationSection, scanDescription, storageSection, title);
    }
    // Converts the stored id to its package:id/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
