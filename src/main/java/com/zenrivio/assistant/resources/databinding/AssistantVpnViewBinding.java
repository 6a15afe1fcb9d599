/*
 * Binds the assistant_vpn_view layout to typed fields. Under its RelativeLayout root sit a label,
 * a placeholder View, an inner RelativeLayout, an upgrade TextView and an icon. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the five children by ID
 * and throws naming the first it cannot find; otherwise it returns an instance with final
 * references to them.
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

public final class AssistantVpnViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lable;

  /**
   * Typed as View, so any view class under placeholder is accepted.
   */
  @NonNull
  public final View placeholder;

  /**
   * A nested RelativeLayout found by ID, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rlVpnIconText;

  @NonNull
  public final TextView textUpgrade;

  @NonNull
  public final ImageView vpnIcon;

  private AssistantVpnViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView lable,
      @NonNull View placeholder, @NonNull RelativeLayout rlVpnIconText,
      @NonNull TextView textUpgrade, @NonNull ImageView vpnIcon) {
    this.rootView = rootView;
    this.lable = lable;
    this.placeholder = placeholder;
    this.rlVpnIconText = rlVpnIconText;
    this.textUpgrade = textUpgrade;
    this.vpnIcon = vpnIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantVpnViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantVpnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.assistant_vpn_view, parent, false);
    // Only reached when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantVpnViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // Each lookup sets id first, in field order, so if text_upgrade and vpn_icon were both absent
    // the message would name text_upgrade.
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

      id = R.id.rl_vpn_icon_text;
      RelativeLayout rlVpnIconText = rootView.findViewById(id);
      if (rlVpnIconText == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new AssistantVpnViewBinding((RelativeLayout) rootView, lable, placeholder,
          rlVpnIconText, textUpgrade, vpnIcon);
    }
    // Builds the message from the full resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
