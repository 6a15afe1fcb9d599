/*
 * Binds the wifi_attack_help_out_layout layout, exposing its LinearLayout root, the close button
 * button_qa_close, the LinearLayout qas_container and an AndroidX Toolbar as typed fields. inflate
 * builds the tree detached from the parent, optionally adds it, then calls bind. bind checks the
 * three IDs in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.wifisecurity.resources.R;

public final class WifiAttackHelpOutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonQaClose;

  @NonNull
  public final LinearLayout qasContainer;

  @NonNull
  public final Toolbar toolbar;

  private WifiAttackHelpOutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonQaClose, @NonNull LinearLayout qasContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonQaClose = buttonQaClose;
    this.qasContainer = qasContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiAttackHelpOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiAttackHelpOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_attack_help_out_layout, parent, false);
    // attachToParent true with a null parent throws here, because the inflater call above never
    // attaches the view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiAttackHelpOutLayoutBinding bind(@NonNull View rootView) {
    // The ID of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The order is button_qa_close, qas_container, toolbar. If the close button and the toolbar
      // are both absent, only button_qa_close appears in the message, because the search stops at
      // the first miss.
      id = R.id.button_qa_close;
      Button buttonQaClose = rootView.findViewById(id);
      if (buttonQaClose == null) {
        break missingId;
      }

      id = R.id.qas_container;
      LinearLayout qasContainer = rootView.findViewById(id);
      if (qasContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view must be an androidx.appcompat Toolbar; a platform Toolbar under this ID
      // would fail the implicit cast with ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new WifiAttackHelpOutLayoutBinding((LinearLayout) rootView, buttonQaClose,
          qasContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
