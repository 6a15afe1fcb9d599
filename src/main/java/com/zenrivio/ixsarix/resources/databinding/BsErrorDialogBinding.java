/*
 * Gives typed access to a dialog layout's two buttons, title text, message text and body
 * container. inflate creates the tree and hands it to bind, which resolves all five views by id
 * before building the instance. Any absent id makes bind throw instead of returning a partly
 * filled holder, and the root must be a RelativeLayout.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class BsErrorDialogBinding implements ViewBinding {
  /**
   * The layout's RelativeLayout root, reached only through getRoot; the buttons and texts are
   * views found inside it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnNegativeAction;

  @NonNull
  public final Button btnPositiveAction;

  @NonNull
  public final TextView dialogInfoMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llErrorBody;

  private BsErrorDialogBinding(@NonNull RelativeLayout root, @NonNull Button btnNegativeAction,
      @NonNull Button btnPositiveAction, @NonNull TextView dialogInfoMessage,
      @NonNull TextView dialogTitle, @NonNull LinearLayout llErrorBody) {
    this.root = root;
    this.btnNegativeAction = btnNegativeAction;
    this.btnPositiveAction = btnPositiveAction;
    this.dialogInfoMessage = dialogInfoMessage;
    this.dialogTitle = dialogTitle;
    this.llErrorBody = llErrorBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BsErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned view is always the layout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bs_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Views are checked in declaration order, so if both buttons were missing, the message would
    // name btn_negative_action, the first one tried.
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

      id = R.id.dialog_info_message;
      TextView dialogInfoMessage = rootView.findViewById(id);
      if (dialogInfoMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_error_body;
      LinearLayout llErrorBody = rootView.findViewById(id);
      if (llErrorBody == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new BsErrorDialogBinding((RelativeLayout) rootView, btnNegativeAction,
          btnPositiveAction, dialogInfoMessage, dialogTitle, llErrorBody);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
