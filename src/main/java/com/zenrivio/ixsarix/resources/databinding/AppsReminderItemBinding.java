/*
 * Wraps the apps_reminder_item layout, whose RelativeLayout root holds an icon ImageView and two
 * TextViews. inflate creates the tree and then calls bind, and bind finds the three children by
 * id, returning a binding only when all of them exist. Any instance therefore has every public
 * field non-null, and getRoot gives the top view for placement.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class AppsReminderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView idImageviewIcon;

  @NonNull
  public final TextView idTextviewAppname;

  @NonNull
  public final TextView idTextviewDescription;

  /**
   * Private so instances exist only through bind, after each view has been checked.
   */
  private AppsReminderItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView idImageviewIcon, @NonNull TextView idTextviewAppname,
      @NonNull TextView idTextviewDescription) {
    this.rootLayout = rootLayout;
    this.idImageviewIcon = idImageviewIcon;
    this.idTextviewAppname = idTextviewAppname;
    this.idTextviewDescription = idTextviewDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppsReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root and not the parent; when
    // attachToParent is true, addView does the attaching after the parent has supplied layout
    // params.
    View root = inflater.inflate(R.layout.apps_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsReminderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so on a null result the labelled break leaves id naming the
    // view that was missing, checked in the order icon, app name, description.
    missingId: {
      id = R.id.id_imageview_icon;
      ImageView idImageviewIcon = rootView.findViewById(id);
      if (idImageviewIcon == null) {
        break missingId;
      }

      id = R.id.id_textview_appname;
      TextView idTextviewAppname = rootView.findViewById(id);
      if (idTextviewAppname == null) {
        break missingId;
      }

      id = R.id.id_textview_description;
      TextView idTextviewDescription = rootView.findViewById(id);
      if (idTextviewDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new AppsReminderItemBinding((RelativeLayout) rootView, idImageviewIcon,
          idTextviewAppname, idTextviewDescription);
    }
    // Converts the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
