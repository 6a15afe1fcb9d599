/*
 * Binds the disconnect_fragment layout, exposing its RelativeLayout root and the button
 * wifi_disconnect_btn. disconnectContainer is not looked up by ID: it is the root view itself,
 * cast, so getRoot() and disconnectContainer return the same object. inflate creates the tree
 * without attaching it, optionally adds it to the parent, then calls bind, which fails by ID name
 * if the button is absent.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.wifisecurity.resources.R;

public final class DisconnectFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout disconnectContainer;

  @NonNull
  public final Button wifiDisconnectBtn;

  private DisconnectFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout disconnectContainer, @NonNull Button wifiDisconnectBtn) {
    this.rootView = rootView;
    this.disconnectContainer = disconnectContainer;
    this.wifiDisconnectBtn = wifiDisconnectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disconnect_fragment, parent, false);
    // The view is added here, not by the inflater, so a null parent combined with attachToParent
    // true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectFragmentBinding bind(@NonNull View rootView) {
    // The ID of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The container needs no lookup and cannot be reported missing. A root that is not a
      // RelativeLayout throws ClassCastException here, before the button search.
      RelativeLayout disconnectContainer = (RelativeLayout) rootView;

      id = R.id.wifi_disconnect_btn;
      Button wifiDisconnectBtn = rootView.findViewById(id);
      if (wifiDisconnectBtn == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as disconnectContainer.
      return new DisconnectFragmentBinding((RelativeLayout) rootView, disconnectContainer,
          wifiDisconnectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
