/*
 * Binds an inflated wifi_popup_auto_preference view tree, whose root is a LinearLayout, to three
 * children: a details TextView and two LinearLayout panels. inflate creates the tree without
 * attaching it, adds it to a parent if asked, and passes the root to bind. bind finds each id in
 * turn and either returns a binding with all three fields set or throws, naming the first missing
 * view.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class WifiPopupAutoPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout msgPanel;

  @NonNull
  public final LinearLayout preferencePanel;

  private WifiPopupAutoPreferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull LinearLayout msgPanel, @NonNull LinearLayout preferencePanel) {
    this.rootView = rootView;
    this.details = details;
    this.msgPanel = msgPanel;
    this.preferencePanel = preferencePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPopupAutoPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved, and the caller must
    // attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPopupAutoPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives the LinearLayout itself rather than parent;
    // parent is only used for layout params.
    View root = inflater.inflate(R.layout.wifi_popup_auto_preference, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPopupAutoPreferenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if details is found but msg_panel is not, id is R.id.msg_panel when the block
    // exits, and preference_panel is never searched.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.msg_panel;
      LinearLayout msgPanel = rootView.findViewById(id);
      if (msgPanel == null) {
        break missingId;
      }

      id = R.id.preference_panel;
      LinearLayout preferencePanel = rootView.findViewById(id);
      if (preferencePanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new WifiPopupAutoPreferenceBinding((LinearLayout) rootView, details, msgPanel,
          preferencePanel);
    }
    // The failing id's resource name is added to the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
