/*
 * Holds the views of the Wi-Fi list dialog: a ListView, a Button and a title TextView under a
 * LinearLayout root. inflate loads R.layout.dialog_wifi_list and hands the result to bind. bind
 * looks up the three children in a fixed order and either returns a holder with all of them or
 * throws an exception naming the first one absent.
 */
package com.zenrivio.vpn.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.vpn.resources.R;

public final class DialogWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvWifiList;

  @NonNull
  public final Button trustedAddedButton;

  @NonNull
  public final TextView tvWifiDialogTitle;

  private DialogWifiListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvWifiList,
      @NonNull Button trustedAddedButton, @NonNull TextView tvWifiDialogTitle) {
    this.rootView = rootView;
    this.lvWifiList = lvWifiList;
    this.trustedAddedButton = trustedAddedButton;
    this.tvWifiDialogTitle = tvWifiDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout parameters from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here, whatever the caller asks, so attaching only ever
    // happens through the explicit addView and only when a parent exists.
    View root = inflater.inflate(R.layout.dialog_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run lvWifiList, then trusted_added_button, then tvWifiDialogTitle, and id is
    // reassigned before each one. After a break it therefore holds the resource that failed; for
    // example, a layout lacking only the title reports tvWifiDialogTitle.
    missingId: {
      id = R.id.lvWifiList;
      ListView lvWifiList = rootView.findViewById(id);
      if (lvWifiList == null) {
        break missingId;
      }

      id = R.id.trusted_added_button;
      Button trustedAddedButton = rootView.findViewById(id);
      if (trustedAddedButton == null) {
        break missingId;
      }

      id = R.id.tvWifiDialogTitle;
      TextView tvWifiDialogTitle = rootView.findViewById(id);
      if (tvWifiDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another view type fails here with
      // ClassCastException instead of the missing-view exception.
      return new DialogWifiListBinding((LinearLayout) rootView, lvWifiList, trustedAddedButton,
          tvWifiDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
