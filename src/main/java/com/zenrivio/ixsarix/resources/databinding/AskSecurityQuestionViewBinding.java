/*
 * Wraps the ask_security_question_view layout, whose LinearLayout root holds three answer
 * EditTexts, a description TextView, cancel and submit Buttons and three question TextViews.
 * inflate builds the tree and calls bind, which resolves each child by id and either returns a
 * binding with every field non-null or throws naming the first missing id. The root is stored
 * twice, once privately for getRoot and once as the public SecurityQuestionViewLayout, so both
 * refer to the same view object. The spinnerQuestion fields are typed TextView, so only TextView
 * methods are reachable through them.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class AskSecurityQuestionViewBinding implements ViewBinding {
  /**
   * Same object as SecurityQuestionViewLayout; both come from the one rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout SecurityQuestionViewLayout;

  @NonNull
  public final EditText answer1;

  @NonNull
  public final EditText answer2;

  @NonNull
  public final EditText answer3;

  @NonNull
  public final TextView answerSecurityQuestionDescription;

  @NonNull
  public final Button securityQuestionCancel;

  @NonNull
  public final Button securityQuestionSubmit;

  @NonNull
  public final TextView spinnerQuestion1;

  @NonNull
  public final TextView spinnerQuestion2;

  @NonNull
  public final TextView spinnerQuestion3;

  /**
   * Private so instances exist only after bind has checked all nine children.
   */
  private AskSecurityQuestionViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout SecurityQuestionViewLayout, @NonNull EditText answer1,
      @NonNull EditText answer2, @NonNull EditText answer3,
      @NonNull TextView answerSecurityQuestionDescription, @NonNull Button securityQuestionCancel,
      @NonNull Button securityQuestionSubmit, @NonNull TextView spinnerQuestion1,
      @NonNull TextView spinnerQuestion2, @NonNull TextView spinnerQuestion3) {
    this.rootLayout = rootLayout;
    this.SecurityQuestionViewLayout = SecurityQuestionViewLayout;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answerSecurityQuestionDescription = answerSecurityQuestionDescription;
    this.securityQuestionCancel = securityQuestionCancel;
    this.securityQuestionSubmit = securityQuestionSubmit;
    this.spinnerQuestion1 = spinnerQuestion1;
    this.spinnerQuestion2 = spinnerQuestion2;
    this.spinnerQuestion3 = spinnerQuestion3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, identical to SecurityQuestionViewLayout.
    return rootLayout;
  }

  @NonNull
  public static AskSecurityQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskSecurityQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent; the
    // parent only supplies layout params, and addView attaches afterwards when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ask_security_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskSecurityQuestionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from rootView by a cast rather than by an id lookup, so it can never be the
      // missing view; a root that is not a LinearLayout throws ClassCastException here before any
      // child is checked.
      LinearLayout SecurityQuestionViewLayout = (LinearLayout) rootView;
      // From here id is updated before every lookup, so a break leaves it on the view that failed,
      // checked in order from answer1 to spinner_question_3.
      id = R.id.answer1;
      EditText answer1 = rootView.findViewById(id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      EditText answer2 = rootView.findViewById(id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      EditText answer3 = rootView.findViewById(id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer_security_question_description;
      TextView answerSecurityQuestionDescription = rootView.findViewById(id);
      if (answerSecurityQuestionDescription == null) {
        break missingId;
      }

      id = R.id.securityQuestionCancel;
      Button securityQuestionCancel = rootView.findViewById(id);
      if (securityQuestionCancel == null) {
        break missingId;
      }

      id = R.id.securityQuestionSubmit;
      Button securityQuestionSubmit = rootView.findViewById(id);
      if (securityQuestionSubmit == null) {
        break missingId;
      }

      id = R.id.spinner_question_1;
      TextView spinnerQuestion1 = rootView.findViewById(id);
      if (spinnerQuestion1 == null) {
        break missingId;
      }

      id = R.id.spinner_question_2;
      TextView spinnerQuestion2 = rootView.findViewById(id);
      if (spinnerQuestion2 == null) {
        break missingId;
      }

      id = R.id.spinner_question_3;
      TextView spinnerQuestion3 = rootView.findViewById(id);
      if (spinnerQuestion3 == null) {
        break missingId;
      }

      // The same root goes into two constructor slots, the private root and
      // SecurityQuestionViewLayout, so the two fields refer to the same view.
      return new AskSecurityQuestionViewBinding((LinearLayout) rootView,
          SecurityQuestionViewLayout, answer1, answer2, answer3, answerSecurityQuestionDescription,
          securityQuestionCancel, securityQuestionSubmit, spinnerQuestion1, spinnerQuestion2,
          spinnerQuestion3);
    }
    // Resolves the failing integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
