/*
 * Wraps the payment_success_popup layout so callers get typed references to its views in one
 * object: two buttons, a neutral action text, title and description texts, and a header panel with
 * its title and image. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up every child by ID and either constructs the binding or throws, naming the first view it could
 * not find. The fields are set once in the private constructor and are final, so one binding stays
 * tied to one view tree.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class PaymentSuccessPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegativeAction;

  @NonNull
  public final Button btnPositiveAction;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView neutralAction;

  @NonNull
  public final TextView title;

  private PaymentSuccessPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNegativeAction, @NonNull Button btnPositiveAction, @NonNull TextView desc,
      @NonNull LinearLayout headerPanel, @NonNull TextView headerTitle,
      @NonNull ImageView imgHeader, @NonNull TextView neutralAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNegativeAction = btnNegativeAction;
    this.btnPositiveAction = btnPositiveAction;
    this.desc = desc;
    this.headerPanel = headerPanel;
    this.headerTitle = headerTitle;
    this.imgHeader = imgHeader;
    this.neutralAction = neutralAction;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment happens in the next step. parent
    // must be non-null when attachToParent is true, since it is dereferenced there.
    View root = inflater.inflate(R.layout.payment_success_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in the order below, so when several views are absent the exception names the
    // earliest one. For example, if both header_title and title are missing, the message carries
    // header_title's resource name.
    missingId: {
      id = R.id.btn_negative_action;
      Button btnNegativeAction = rootView.findViewById(id);
      if (btnNegativeAction == null) {
        break missingId;
      }

      id = R.id.btn_positive_action;
      Button btnPositiveAction = rootView.findViewById(id);
      if (btnPositiveAction == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header_panel;
      LinearLayout headerPanel = rootView.findViewById(id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = rootView.findViewById(id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.neutral_action;
      TextView neutralAction = rootView.findViewById(id);
      if (neutralAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException, even after all lookups succeed.
      return new PaymentSuccessPopupBinding((RelativeLayout) rootView, btnNegativeAction,
          btnPositiveAction, desc, headerPanel, headerTitle, imgHeader, neutralAction, title);
    }
    // Reached only by a break, with id holding the ID assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
