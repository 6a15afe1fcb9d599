/*
 * Binds a Wi-Fi list item whose root is a RelativeLayout and exposes two ImageViews and two
 * TextViews. inflate loads R.layout.layout_wifi_item. Both inflate paths and direct callers meet
 * in bind, which resolves the four children and wraps them together with the root.
 */
package com.zenrivio.vpn.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.vpn.resources.R;

public final class LayoutWifiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddTrustedIcon;

  /**
   * Looked up and stored as a TextView. findViewById casts its result to the assigned type, so any
   * other view under iv_trusted_text would throw ClassCastException instead of producing the
   * missing-view error.
   */
  @NonNull
  public final TextView ivTrustedText;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final TextView tvWifiName;

  private LayoutWifiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddTrustedIcon, @NonNull TextView ivTrustedText,
      @NonNull ImageView ivWifiIcon, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivAddTrustedIcon = ivAddTrustedIcon;
    this.ivTrustedText = ivTrustedText;
    this.ivWifiIcon = ivWifiIcon;
    this.tvWifiName = tvWifiName;
  }

  /**
   * Returns RelativeLayout, narrowing the View return type declared by ViewBinding so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups follow iv_add_trusted_icon, iv_trusted_text, ivWifiIcon, tvWifiName. After the
    // labeled break, id still holds the one that came back null, and that becomes the exception
    // text.
    missingId: {
      id = R.id.iv_add_trusted_icon;
      ImageView ivAddTrustedIcon = rootView.findViewById(id);
      if (ivAddTrustedIcon == null) {
        break missingId;
      }

      id = R.id.iv_trusted_text;
      TextView ivTrustedText = rootView.findViewById(id);
      if (ivTrustedText == null) {
        break missingId;
      }

      id = R.id.ivWifiIcon;
      ImageView ivWifiIcon = rootView.findViewById(id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot, so a view of another type passed to
      // bind fails here only after all four lookups succeed.
      return new LayoutWifiItemBinding((RelativeLayout) rootView, ivAddTrustedIcon, ivTrustedText,
          ivWifiIcon, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
