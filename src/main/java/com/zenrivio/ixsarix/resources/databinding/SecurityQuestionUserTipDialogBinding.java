/*
 * Binds the security_question_user_tip_dialog layout, exposing its RelativeLayout root, a button
 * row, description, title and never-remind texts, and later and set-now buttons. bind treats the
 * root view itself as uninstallProtectionViewLayout. It then looks up the six other views by ID in
 * a fixed order, throwing a NullPointerException that names the first one missing. As a result,
 * getRoot and uninstallProtectionViewLayout refer to the same object.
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

public final class SecurityQuestionUserTipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by ID but taken from the root in bind, so it is always the same view that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout uninstallProtectionViewLayout;

  @NonNull
  public final LinearLayout userTipButtonLayout;

  @NonNull
  public final TextView userTipDescription;

  @NonNull
  public final Button userTipLater;

  @NonNull
  public final TextView userTipNeverRemind;

  @NonNull
  public final Button userTipSetNow;

  @NonNull
  public final TextView userTipTitleText;

  private SecurityQuestionUserTipDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout uninstallProtectionViewLayout,
      @NonNull LinearLayout userTipButtonLayout, @NonNull TextView userTipDescription,
      @NonNull Button userTipLater, @NonNull TextView userTipNeverRemind,
      @NonNull Button userTipSetNow, @NonNull TextView userTipTitleText) {
    this.rootView = rootView;
    this.uninstallProtectionViewLayout = uninstallProtectionViewLayout;
    this.userTipButtonLayout = userTipButtonLayout;
    this.userTipDescription = userTipDescription;
    this.userTipLater = userTipLater;
    this.userTipNeverRemind = userTipNeverRemind;
    this.userTipSetNow = userTipSetNow;
    this.userTipTitleText = userTipTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionUserTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuestionUserTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.security_question_user_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuestionUserTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws a
      // ClassCastException here rather than a missing-view error. No findViewById is needed for
      // this field.
      RelativeLayout uninstallProtectionViewLayout = (RelativeLayout) rootView;

      // From here each lookup sets id first. For example, if userTipLater is absent, id holds
      // R.id.userTipLater when the block is left, and that name appears in the message.
      id = R.id.userTipButtonLayout;
      LinearLayout userTipButtonLayout = rootView.findViewById(id);
      if (userTipButtonLayout == null) {
        break missingId;
      }

      id = R.id.userTipDescription;
      TextView userTipDescription = rootView.findViewById(id);
      if (userTipDescription == null) {
        break missingId;
      }

      id = R.id.userTipLater;
      Button userTipLater = rootView.findViewById(id);
      if (userTipLater == null) {
        break missingId;
      }

      id = R.id.userTipNeverRemind;
      TextView userTipNeverRemind = rootView.findViewById(id);
      if (userTipNeverRemind == null) {
        break missingId;
      }

      id = R.id.userTipSetNow;
      Button userTipSetNow = rootView.findViewById(id);
      if (userTipSetNow == null) {
        break missingId;
      }

      id = R.id.userTipTitleText;
      TextView userTipTitleText = rootView.findViewById(id);
      if (userTipTitleText == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as
      // uninstallProtectionViewLayout.
      return new SecurityQuestionUserTipDialogBinding((RelativeLayout) rootView,
          uninstallProtectionViewLayout, userTipButtonLayout, userTipDescription, userTipLater,
          userTipNeverRemind, userTipSetNow, userTipTitleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
