/*
 * Binds the no_wifi_popup layout: a RelativeLayout root holding three Buttons (ButtonClose,
 * ButtonTurnon, ButtonUseData) and two TextViews (noWifiText, wifiId). Callers inflate it or pass
 * an existing tree to bind. bind finds the five views in field order and builds the binding only
 * when each is present, otherwise it throws naming the first absent id.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class NoWifiPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the capitalised layout ids as they stand, so ButtonClose here matches
   * R.id.ButtonClose in bind.
   */
  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonTurnon;

  @NonNull
  public final Button ButtonUseData;

  @NonNull
  public final TextView noWifiText;

  @NonNull
  public final TextView wifiId;

  private NoWifiPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
      @NonNull Button ButtonTurnon, @NonNull Button ButtonUseData, @NonNull TextView noWifiText,
      @NonNull TextView wifiId) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.ButtonTurnon = ButtonTurnon;
    this.ButtonUseData = ButtonUseData;
    this.noWifiText = noWifiText;
    this.wifiId = wifiId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoWifiPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWifiPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The view is attached by hand below, so a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.no_wifi_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWifiPopupBinding bind(@NonNull View rootView) {
    // The label missingId and the later local String missingId share a name but live in separate
    // namespaces. The break leaves the block with id set to the failed lookup.
    int id;
    missingId: {
      id = R.id.ButtonClose;
      Button ButtonClose = rootView.findViewById(id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.ButtonTurnon;
      Button ButtonTurnon = rootView.findViewById(id);
      if (ButtonTurnon == null) {
        break missingId;
      }

      id = R.id.ButtonUseData;
      Button ButtonUseData = rootView.findViewById(id);
      if (ButtonUseData == null) {
        break missingId;
      }

      id = R.id.noWifiText;
      TextView noWifiText = rootView.findViewById(id);
      if (noWifiText == null) {
        break missingId;
      }

      id = R.id.wifiId;
      TextView wifiId = rootView.findViewById(id);
      if (wifiId == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NoWifiPopupBinding((RelativeLayout) rootView, ButtonClose, ButtonTurnon,
          ButtonUseData, noWifiText, wifiId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
