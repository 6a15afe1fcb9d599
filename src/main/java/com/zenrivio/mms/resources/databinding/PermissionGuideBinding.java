/*
 * Binds the permission guide layout to typed fields. inflate inflates R.layout.permission_guide
 * and passes its root to bind, which looks up seven child IDs in order and builds an instance only
 * when all of them are found. permissionGuideContentView is not looked up by ID: it is the root
 * view itself, so it and getRoot() return the same object.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class PermissionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass may carry this ID, while permissionCenterBtn
   * below, typed as Button, needs a Button or a Button subclass.
   */
  @NonNull
  public final TextView permissionCancelBtn;

  @NonNull
  public final Button permissionCenterBtn;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final LinearLayout permissionGuide;

  /**
   * The same object as rootView; bind sets it by casting the root rather than through an ID
   * lookup, so no missing-ID check applies to it.
   */
  @NonNull
  public final LinearLayout permissionGuideContentView;

  @NonNull
  public final TextView permissionSummary;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final LinearLayout permissions;

  private PermissionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionCancelBtn, @NonNull Button permissionCenterBtn,
      @NonNull TextView permissionDesc, @NonNull LinearLayout permissionGuide,
      @NonNull LinearLayout permissionGuideContentView, @NonNull TextView permissionSummary,
      @NonNull TextView permissionTitle, @NonNull LinearLayout permissions) {
    this.rootView = rootView;
    this.permissionCancelBtn = permissionCancelBtn;
    this.permissionCenterBtn = permissionCenterBtn;
    this.permissionDesc = permissionDesc;
    this.permissionGuide = permissionGuide;
    this.permissionGuideContentView = permissionGuideContentView;
    this.permissionSummary = permissionSummary;
    this.permissionTitle = permissionTitle;
    this.permissions = permissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches by hand below, so the returned root is
    // always the layout's own LinearLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The IDs are checked in field order, so the exception names the first missing one even when
   * later ones are also absent.
   */
  @NonNull
  public static PermissionGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
    int id;
    missingId: {
      id = R.id.permission_cancelBtn;
      TextView permissionCancelBtn = rootView.findViewById(id);
      if (permissionCancelBtn == null) {
        break missingId;
      }

      id = R.id.permission_centerBtn;
      Button permissionCenterBtn = rootView.findViewById(id);
      if (permissionCenterBtn == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      TextView permissionDesc = rootView.findViewById(id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.permission_guide;
      LinearLayout permissionGuide = rootView.findViewById(id);
      if (permissionGuide == null) {
        break missingId;
      }

      // This cast runs before the summary, title and permissions lookups, so a root that is not a
      // LinearLayout throws ClassCastException here even if one of those later IDs is missing.
      LinearLayout permissionGuideContentView = (LinearLayout) rootView;

      id = R.id.permission_summary;
      TextView permissionSummary = rootView.findViewById(id);
      if (permissionSummary == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = rootView.findViewById(id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.permissions;
      LinearLayout permissions = rootView.findViewById(id);
      if (permissions == null) {
        break missingId;
      }

      return new PermissionGuideBinding((LinearLayout) rootView, permissionCancelBtn,
          permissionCenterBtn, permissionDesc, permissionGuide, permissionGuideContentView,
          permissionSummary, permissionTitle, permissions);
    }
    // Reached only through a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
