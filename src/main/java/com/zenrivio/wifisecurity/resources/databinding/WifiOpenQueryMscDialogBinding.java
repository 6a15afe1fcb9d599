/*
 * Binds the wifi_open_query_msc_dialog layout, exposing a RelativeLayout root with a branding
 * header and banner logo, a close ImageView, an install button and four LinearLayout sections.
 * inflate creates the tree without attaching it, optionally adds it to the given parent, and calls
 * bind. bind searches for the eight children one after another and builds the instance only after
 * all of them are found. Otherwise it throws a NullPointerException naming the first ID that is
 * missing.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.wifisecurity.resources.R;

public final class WifiOpenQueryMscDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final RelativeLayout brandingHeader;

  @NonNull
  public final ImageView closeMscDialog;

  @NonNull
  public final Button mscButtonInstall;

  @NonNull
  public final LinearLayout mscIconDescription;

  @NonNull
  public final LinearLayout mscStatePartView;

  @NonNull
  public final LinearLayout mscStatePartViewDown;

  @NonNull
  public final LinearLayout mscStatePartViewUp;

  private WifiOpenQueryMscDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerLogo, @NonNull RelativeLayout brandingHeader,
      @NonNull ImageView closeMscDialog, @NonNull Button mscButtonInstall,
      @NonNull LinearLayout mscIconDescription, @NonNull LinearLayout mscStatePartView,
      @NonNull LinearLayout mscStatePartViewDown, @NonNull LinearLayout mscStatePartViewUp) {
    this.rootView = rootView;
    this.bannerLogo = bannerLogo;
    this.brandingHeader = brandingHeader;
    this.closeMscDialog = closeMscDialog;
    this.mscButtonInstall = mscButtonInstall;
    this.mscIconDescription = mscIconDescription;
    this.mscStatePartView = mscStatePartView;
    this.mscStatePartViewDown = mscStatePartViewDown;
    this.mscStatePartViewUp = mscStatePartViewUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiOpenQueryMscDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiOpenQueryMscDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is attached below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_open_query_msc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiOpenQueryMscDialogBinding bind(@NonNull View rootView) {
    // The ID of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The search order is banner_logo, branding_header, close_msc_dialog, msc_button_install,
      // msc_icon_description, msc_state_part_view, msc_state_part_view_down,
      // msc_state_part_view_up. id always holds the ID being searched, so if only
      // msc_button_install and msc_state_part_view_up are missing, the exception names
      // msc_button_install.
      id = R.id.banner_logo;
      ImageView bannerLogo = rootView.findViewById(id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.branding_header;
      // findViewById searches the root and all its descendants, so the header can sit at any depth
      // under the root.
      RelativeLayout brandingHeader = rootView.findViewById(id);
      if (brandingHeader == null) {
        break missingId;
      }

      id = R.id.close_msc_dialog;
      ImageView closeMscDialog = rootView.findViewById(id);
      if (closeMscDialog == null) {
        break missingId;
      }

      id = R.id.msc_button_install;
      Button mscButtonInstall = rootView.findViewById(id);
      if (mscButtonInstall == null) {
        break missingId;
      }

      id = R.id.msc_icon_description;
      LinearLayout mscIconDescription = rootView.findViewById(id);
      if (mscIconDescription == null) {
        break missingId;
      }

      id = R.id.msc_state_part_view;
      LinearLayout mscStatePartView = rootView.findViewById(id);
      if (mscStatePartView == null) {
        break missingId;
      }

      id = R.id.msc_state_part_view_down;
      LinearLayout mscStatePartViewDown = rootView.findViewById(id);
      if (mscStatePartViewDown == null) {
        break missingId;
      }

      id = R.id.msc_state_part_view_up;
      LinearLayout mscStatePartViewUp = rootView.findViewById(id);
      if (mscStatePartViewUp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all eight
      // lookups have passed.
      return new WifiOpenQueryMscDialogBinding((RelativeLayout) rootView, bannerLogo,
          brandingHeader, closeMscDialog, mscButtonInstall, mscIconDescription, mscStatePartView,
          mscStatePartViewDown, mscStatePartViewUp);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
