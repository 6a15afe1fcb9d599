/*
 * Binds the lock_view_emergency_list layout: a ScrollView root whose descendants include a
 * RelativeLayout, an AutoFitTextureView, a RadioGroup with two RadioButtons, a title TextView and
 * two Buttons. Callers inflate through one of the overloads or call bind on an existing root. bind
 * requires all twelve children and returns a binding with every field non-null. The radio buttons
 * and their group are exposed as separate fields, so reading or changing the checked option is
 * left to callers.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.core.services.AutoFitTextureView;

public final class LockViewEmergencyListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoFitTextureView autofittexture;

  @NonNull
  public final LinearLayout buttonPane;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout itemHolder;

  @NonNull
  public final Button lockBtnContinue;

  /**
   * A RelativeLayout found among the root's descendants; it can never be the root itself, which
   * bind casts to ScrollView.
   */
  @NonNull
  public final RelativeLayout lockViewEmergencyLayout;

  /**
   * Typed as plain View, so any view class under the msgBanner ID satisfies the lookup.
   */
  @NonNull
  public final View msgBanner;

  @NonNull
  public final LinearLayout padding12;

  @NonNull
  public final RadioButton radioAnswerSecurityQuestions;

  /**
   * The two RadioButton fields are looked up on their own, not through this group, so the binding
   * itself does not tie them to it; checked state can be read from the group or from each button.
   */
  @NonNull
  public final RadioGroup radioForgotPinOptions;

  @NonNull
  public final RadioButton radioSendEmail;

  @NonNull
  public final TextView title;

  private LockViewEmergencyListBinding(@NonNull ScrollView rootView,
      @NonNull AutoFitTextureView autofittexture, @NonNull LinearLayout buttonPane,
      @NonNull Button cancel, @NonNull LinearLayout itemHolder, @NonNull Button lockBtnContinue,
      @NonNull RelativeLayout lockViewEmergencyLayout, @NonNull View msgBanner,
      @NonNull LinearLayout padding12, @NonNull RadioButton radioAnswerSecurityQuestions,
      @NonNull RadioGroup radioForgotPinOptions, @NonNull RadioButton radioSendEmail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.autofittexture = autofittexture;
    this.buttonPane = buttonPane;
    this.cancel = cancel;
    this.itemHolder = itemHolder;
    this.lockBtnContinue = lockBtnContinue;
    this.lockViewEmergencyLayout = lockViewEmergencyLayout;
    this.msgBanner = msgBanner;
    this.padding12 = padding12;
    this.radioAnswerSecurityQuestions = radioAnswerSecurityQuestions;
    this.radioForgotPinOptions = radioForgotPinOptions;
    this.radioSendEmail = radioSendEmail;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockViewEmergencyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the ScrollView root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockViewEmergencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call and done separately below, so root is the layout's
    // own ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.lock_view_emergency_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockViewEmergencyListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order starting at autofittexture, so when several IDs are missing
      // the exception names the earliest one; a layout lacking both cancel and title reports
      // cancel.
      id = R.id.autofittexture;
      AutoFitTextureView autofittexture = rootView.findViewById(id);
      if (autofittexture == null) {
        break missingId;
      }

      id = R.id.buttonPane;
      LinearLayout buttonPane = rootView.findViewById(id);
      if (buttonPane == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.item_holder;
      LinearLayout itemHolder = rootView.findViewById(id);
      if (itemHolder == null) {
        break missingId;
      }

      id = R.id.lock_btn_continue;
      Button lockBtnContinue = rootView.findViewById(id);
      if (lockBtnContinue == null) {
        break missingId;
      }

      id = R.id.lock_view_emergency_layout;
      RelativeLayout lockViewEmergencyLayout = rootView.findViewById(id);
      if (lockViewEmergencyLayout == null) {
        break missingId;
      }

      id = R.id.msgBanner;
      View msgBanner = rootView.findViewById(id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.id.padding12;
      LinearLayout padding12 = rootView.findViewById(id);
      if (padding12 == null) {
        break missingId;
      }

      id = R.id.radio_answer_security_questions;
      RadioButton radioAnswerSecurityQuestions = rootView.findViewById(id);
      if (radioAnswerSecurityQuestions == null) {
        break missingId;
      }

      id = R.id.radio_forgot_pin_options;
      RadioGroup radioForgotPinOptions = rootView.findViewById(id);
      if (radioForgotPinOptions == null) {
        break missingId;
      }

      id = R.id.radio_send_email;
      RadioButton radioSendEmail = rootView.findViewById(id);
      if (radioSendEmail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of the wrong type is
      // reported as ClassCastException rather than as a missing view.
      return new LockViewEmergencyListBinding((ScrollView) rootView, autofittexture, buttonPane,
          cancel, itemHolder, lockBtnContinue, lockViewEmergencyLayout, msgBanner, padding12,
          radioAnswerSecurityQuestions, radioForgotPinOptions, radioSendEmail, title);
    }
    // getResourceName turns the last searched ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
