/*
 * Binds the views of the location consent dialog layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up five children by ID in declaration
 * order and stops at the first missing one, throwing with that view's resource name. The content
 * view field is not looked up but reuses the root, so the root must be a RelativeLayout.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class LocationConsentDialogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button gotItBtn;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final TextView permissionDesc2;

  @NonNull
  public final RelativeLayout permissionGuideContentView;

  @NonNull
  public final TextView permissionTitle;

  private LocationConsentDialogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull Button gotItBtn, @NonNull TextView permissionDesc,
      @NonNull TextView permissionDesc2, @NonNull RelativeLayout permissionGuideContentView,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.close = close;
    this.gotItBtn = gotItBtn;
    this.permissionDesc = permissionDesc;
    this.permissionDesc2 = permissionDesc2;
    this.permissionGuideContentView = permissionGuideContentView;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationConsentDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationConsentDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching is done
    // by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.location_consent_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationConsentDialogActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order close, gotItBtn, permission_desc, permission_desc_2,
    // permission_title. If permission_desc_2 is absent, id still holds R.id.permission_desc_2 at
    // the break, so that name is what the exception reports.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.gotItBtn;
      Button gotItBtn = rootView.findViewById(id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      TextView permissionDesc = rootView.findViewById(id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.permission_desc_2;
      TextView permissionDesc2 = rootView.findViewById(id);
      if (permissionDesc2 == null) {
        break missingId;
      }

      // Reuses the root as the content view; a root that is not a RelativeLayout throws
      // ClassCastException here, before permission_title is checked.
      RelativeLayout permissionGuideContentView = (RelativeLayout) rootView;

      id = R.id.permission_title;
      TextView permissionTitle = rootView.findViewById(id);
      if (permissionTitle == null) {
        break missingId;
      }

      return new LocationConsentDialogActivityBinding((RelativeLayout) rootView, close, gotItBtn,
          permissionDesc, permissionDesc2, permissionGuideContentView, permissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
