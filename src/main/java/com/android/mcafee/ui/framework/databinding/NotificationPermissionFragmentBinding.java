/*
 * A view binding that follows the same shape as the other bindings. inflate creates
 * notification_permission_fragment and optionally adds it to a parent, and bind resolves the four
 * views by id. The title and description use the app's own TextView widget and the buttons its
 * MaterialButton widget. If any view is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.TextView;

/**
 * Typed references to the views of the notification_permission_fragment layout
 * (NotificationPermissionFragment): title, description and the allow / not-now buttons.
 */
public final class NotificationPermissionFragmentBinding implements ViewBinding {
  /**
   * The root, cast to a LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four fields are non-null once the constructor has run, because bind only constructs the
   * binding after every lookup succeeds.
   */
  @NonNull
  public final TextView notifDesc;

  @NonNull
  public final MaterialButton notifNo;

  @NonNull
  public final TextView notifTitle;

  @NonNull
  public final MaterialButton notifYes;

  private NotificationPermissionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifDesc, @NonNull MaterialButton notifNo, @NonNull TextView notifTitle,
      @NonNull MaterialButton notifYes) {
    this.rootView = rootView;
    this.notifDesc = notifDesc;
    this.notifNo = notifNo;
    this.notifTitle = notifTitle;
    this.notifYes = notifYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the root is created without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order desc, no, title, yes, and the first one that fails decides which id
    // the exception names.
    missingId: {
      id = R.id.notif_desc;
      TextView notifDesc = ViewBindings.findChildViewById(rootView, id);
      // For example, if only notif_desc is missing, the loop breaks here and the message names
      // notif_desc.
      if (notifDesc == null) {
        break missingId;
      }

      id = R.id.notif_no;
      MaterialButton notifNo = ViewBindings.findChildViewById(rootView, id);
      if (notifNo == null) {
        break missingId;
      }

      id = R.id.notif_title;
      TextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      id = R.id.notif_yes;
      MaterialButton notifYes = ViewBindings.findChildViewById(rootView, id);
      if (notifYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is a different ViewGroup.
      return new NotificationPermissionFragmentBinding((LinearLayout) rootView, notifDesc, notifNo,
          notifTitle, notifYes);
    }
    // The missing int id is turned into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
