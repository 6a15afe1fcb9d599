/*
 * Binds the choice_confirmation_dialog layout, exposing its LinearLayout root, a content TextView
 * and the buttons wifi_no and wifi_yes as typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and then hands it to bind. bind looks up the
 * three children in order and builds an instance only when all of them exist.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.wifisecurity.resources.R;

public final class ChoiceConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationContent;

  @NonNull
  public final Button wifiNo;

  @NonNull
  public final Button wifiYes;

  private ChoiceConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationContent, @NonNull Button wifiNo, @NonNull Button wifiYes) {
    this.rootView = rootView;
    this.confirmationContent = confirmationContent;
    this.wifiNo = wifiNo;
    this.wifiYes = wifiYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it is added at most once,
    // below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.choice_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceConfirmationDialogBinding bind(@NonNull View rootView) {
    // The ID of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before it searches, so only the first missing view in the order
      // confirmation_content, wifi_no, wifi_yes is reported. For example, if wifi_no and wifi_yes
      // are both absent, the message names wifi_no.
      id = R.id.confirmation_content;
      TextView confirmationContent = rootView.findViewById(id);
      if (confirmationContent == null) {
        break missingId;
      }

      id = R.id.wifi_no;
      Button wifiNo = rootView.findViewById(id);
      if (wifiNo == null) {
        break missingId;
      }

      id = R.id.wifi_yes;
      Button wifiYes = rootView.findViewById(id);
      if (wifiYes == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ChoiceConfirmationDialogBinding((LinearLayout) rootView, confirmationContent,
          wifiNo, wifiYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
