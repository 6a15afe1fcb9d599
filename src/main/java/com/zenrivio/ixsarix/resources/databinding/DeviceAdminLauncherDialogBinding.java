/*
 * Wraps the device_admin_launcher_dialog layout, whose root must be a ScrollView, and exposes
 * eleven of its views as final fields so callers do not look them up again. The inflate overloads
 * build the view tree from the layout and pass its root to bind. bind finds each child by ID and
 * either returns a filled instance or throws with the resource name of the first ID it could not
 * find. Instances hold only view references and never change after construction.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class DeviceAdminLauncherDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView daDescStep31;

  @NonNull
  public final TextView daDescStep32;

  @NonNull
  public final TextView daDescStep33;

  @NonNull
  public final TextView daDescStep34;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final RelativeLayout mainTitleLayout;

  /**
   * Refers to the same ScrollView object as rootView, because bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView wsText1;

  @NonNull
  public final TextView wsText2;

  @NonNull
  public final TextView wsTitle1;

  @NonNull
  public final TextView wsTitle2;

  /**
   * Private, so instances come only from bind, which has already checked every child reference for
   * null before calling it.
   */
  private DeviceAdminLauncherDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView daDescStep31, @NonNull TextView daDescStep32,
      @NonNull TextView daDescStep33, @NonNull TextView daDescStep34,
      @NonNull ImageView indicator, @NonNull RelativeLayout mainTitleLayout,
      @NonNull ScrollView scrollView, @NonNull TextView wsText1, @NonNull TextView wsText2,
      @NonNull TextView wsTitle1, @NonNull TextView wsTitle2) {
    this.rootView = rootView;
    this.daDescStep31 = daDescStep31;
    this.daDescStep32 = daDescStep32;
    this.daDescStep33 = daDescStep33;
    this.daDescStep34 = daDescStep34;
    this.indicator = indicator;
    this.mainTitleLayout = mainTitleLayout;
    this.scrollView = scrollView;
    this.wsText1 = wsText1;
    this.wsText2 = wsText2;
    this.wsTitle1 = wsTitle1;
    this.wsTitle2 = wsTitle2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAdminLauncherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAdminLauncherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root here; attaching is done
    // by the explicit addView below, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.device_admin_launcher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAdminLauncherDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.daDesc_step_3_1;
      TextView daDescStep31 = rootView.findViewById(id);
      if (daDescStep31 == null) {
        break missingId;
      }

      id = R.id.daDesc_step_3_2;
      TextView daDescStep32 = rootView.findViewById(id);
      if (daDescStep32 == null) {
        break missingId;
      }

      id = R.id.daDesc_step_3_3;
      TextView daDescStep33 = rootView.findViewById(id);
      if (daDescStep33 == null) {
        break missingId;
      }

      id = R.id.daDesc_step_3_4;
      TextView daDescStep34 = rootView.findViewById(id);
      if (daDescStep34 == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.main_title_layout;
      RelativeLayout mainTitleLayout = rootView.findViewById(id);
      if (mainTitleLayout == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself; a root that is not a ScrollView
      // throws ClassCastException here, after the six lookups above have already passed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.ws_text_1;
      TextView wsText1 = rootView.findViewById(id);
      if (wsText1 == null) {
        break missingId;
      }

      id = R.id.ws_text_2;
      TextView wsText2 = rootView.findViewById(id);
      if (wsText2 == null) {
        break missingId;
      }

      id = R.id.ws_title_1;
      TextView wsTitle1 = rootView.findViewById(id);
      if (wsTitle1 == null) {
        break missingId;
      }

      id = R.id.ws_title_2;
      TextView wsTitle2 = rootView.findViewById(id);
      if (wsTitle2 == null) {
        break missingId;
      }

      return new DeviceAdminLauncherDialogBinding((ScrollView) rootView, daDescStep31,
          daDescStep32, daDescStep33, daDescStep34, indicator, mainTitleLayout, scrollView, wsText1,
          wsText2, wsTitle1, wsTitle2);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // absent child; for example, if only ws_text_1 is missing, the six lookups before it succeed
    // and the message ends with its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
