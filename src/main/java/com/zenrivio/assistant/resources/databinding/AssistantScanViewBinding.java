/*
 * Binds the assistant_scan_view layout, whose root must be a RelativeLayout, to typed fields for
 * six children: two text views, a placeholder, the scan container and two images. Callers either
 * inflate through the overloads, which both end in bind, or pass an inflated root to bind. bind
 * checks the six ids in declaration order and returns the holder only if all of them are present;
 * otherwise it throws an exception naming the first missing id.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantScanViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lable;

  @NonNull
  public final View placeholder;

  /**
   * Declared as RelativeLayout, so the view under the scan id must be a RelativeLayout or the
   * typed lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout scan;

  @NonNull
  public final ImageView scanProgress;

  @NonNull
  public final TextView textUpgrade;

  @NonNull
  public final ImageView vpnIcon;

  /**
   * Private, so instances come only from bind with every argument already checked for null.
   */
  private AssistantScanViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView lable,
      @NonNull View placeholder, @NonNull RelativeLayout scan, @NonNull ImageView scanProgress,
      @NonNull TextView textUpgrade, @NonNull ImageView vpnIcon) {
    this.rootView = rootView;
    this.lable = lable;
    this.placeholder = placeholder;
    this.scan = scan;
    this.scanProgress = scanProgress;
    this.textUpgrade = textUpgrade;
    this.vpnIcon = vpnIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.assistant_scan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantScanViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked from lable to vpn_icon. For example, if scan_progress and vpn_icon are both
    // absent, id holds R.id.scan_progress at the throw because it fails first.
    missingId: {
      id = R.id.lable;
      TextView lable = rootView.findViewById(id);
      if (lable == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.scan;
      RelativeLayout scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      ImageView scanProgress = rootView.findViewById(id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.text_upgrade;
      TextView textUpgrade = rootView.findViewById(id);
      if (textUpgrade == null) {
        break missingId;
      }

      id = R.id.vpn_icon;
      ImageView vpnIcon = rootView.findViewById(id);
      if (vpnIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException for
      // any other root type.
      return new AssistantScanViewBinding((RelativeLayout) rootView, lable, placeholder, scan,
          scanProgress, textUpgrade, vpnIcon);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
