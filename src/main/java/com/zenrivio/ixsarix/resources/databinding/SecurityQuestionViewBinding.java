/*
 * Holds typed references to the views of the security_question_view layout so callers avoid
 * repeated findViewById calls. Either inflate overload inflates the layout and passes the result
 * to bind, which looks up each child by id, checks the required ones and builds an immutable
 * binding. Callers can also call bind directly on a view they already inflated. Twelve lookups are
 * null-checked. LinearLayout01, LinearLayout011 and securityQuestionDescription2 are stored as
 * found and may be null. getRoot returns the layout root, which is also held as
 * ChangePINViewLayout.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once there.
 */
public final class SecurityQuestionViewBinding implements ViewBinding {
  /**
   * This is the root of the inflated hierarchy and is returned by getRoot; bind passes the same
   * object in as ChangePINViewLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout ChangePINViewLayout;

  /**
   * bind does not null-check this lookup, so the field is null when the view tree has no view with
   * this id.
   */
  @Nullable
  public final LinearLayout LinearLayout01;

  @Nullable
  public final LinearLayout LinearLayout011;

  @NonNull
  public final LinearLayout RelativeLayout01;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final EditText answer1;

  @NonNull
  public final EditText answer2;

  @NonNull
  public final EditText answer3;

  @NonNull
  public final TextView question1;

  @NonNull
  public final Button securityQuestionCancel;

  @NonNull
  public final TextView securityQuestionDescription;

  /**
   * This lookup is optional like LinearLayout01: it is stored without a check and may be null.
   */
  @Nullable
  public final TextView securityQuestionDescription2;

  @NonNull
  public final Button securityQuestionSubmit;

  @NonNull
  public final Spinner spinnerQuestion1;

  @NonNull
  public final Spinner spinnerQuestion2;

  @NonNull
  public final Spinner spinnerQuestion3;

  /**
   * Only bind calls this, after every required lookup has returned non-null; the three nullable
   * arguments may still be null.
   */
  private SecurityQuestionViewBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout ChangePINViewLayout, @Nullable LinearLayout LinearLayout01,
      @Nullable LinearLayout LinearLayout011, @NonNull LinearLayout RelativeLayout01,
      @NonNull ScrollView ScrollView01, @NonNull EditText answer1, @NonNull EditText answer2,
      @NonNull EditText answer3, @NonNull TextView question1, @NonNull Button securityQuestionCancel,
      @NonNull TextView securityQuestionDescription,
      @Nullable TextView securityQuestionDescription2, @NonNull Button securityQuestionSubmit,
      @NonNull Spinner spinnerQuestion1, @NonNull Spinner spinnerQuestion2,
      @NonNull Spinner spinnerQuestion3) {
    this.root = root;
    this.ChangePINViewLayout = ChangePINViewLayout;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayout011 = LinearLayout011;
    this.RelativeLayout01 = RelativeLayout01;
    this.ScrollView01 = ScrollView01;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.question1 = question1;
    this.securityQuestionCancel = securityQuestionCancel;
    this.securityQuestionDescription = securityQuestionDescription;
    this.securityQuestionDescription2 = securityQuestionDescription2;
    this.securityQuestionSubmit = securityQuestionSubmit;
    this.spinnerQuestion1 = spinnerQuestion1;
    this.spinnerQuestion2 = spinnerQuestion2;
    this.spinnerQuestion3 = spinnerQuestion3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SecurityQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the view detached; attaching is done below, and only on request.
    View root = inflater.inflate(R.layout.security_question_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the RelativeLayout root of this layout; a root of another type makes
   * the cast below throw ClassCastException.
   */
  @NonNull
  public static SecurityQuestionViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself serves as ChangePINViewLayout, so no lookup is needed.
      RelativeLayout ChangePINViewLayout = (RelativeLayout) rootView;

      // There is no null check here: a missing view just leaves the field null.
      View LinearLayout01 = rootView.findViewById(R.id.LinearLayout01);
      View LinearLayout011 = rootView.findViewById(R.id.LinearLayout01);
      // The checks run in this fixed order. If answer2 and spinner_question_3 are both absent, id
      // holds answer2 at the first break, and that is the view the message names.
      id = R.id.RelativeLayout01;
      LinearLayout RelativeLayout01 = rootView.findViewById(R.id.RelativeLayout01);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      id = R.id.ScrollView01;
      ScrollView ScrollView01 = rootView.findViewById(R.id.ScrollView01);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.answer1;
      EditText answer1 = rootView.findViewById(R.id.answer1);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      EditText answer2 = rootView.findViewById(R.id.answer2);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      EditText answer3 = rootView.findViewById(R.id.answer3);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.question1;
      TextView question1 = rootView.findViewById(R.id.question1);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.securityQuestionCancel;
      Button securityQuestionCancel = rootView.findViewById(R.id.securityQuestionCancel);
      if (securityQuestionCancel == null) {
        break missingId;
      }

      id = R.id.securityQuestionDescription;
      TextView securityQuestionDescription = rootView.findViewById(R.id.securityQuestionDescription);
      if (securityQuestionDescription == null) {
        break missingId;
      }

      // This view is optional: it is read without a check and passed through as found.
      TextView securityQuestionDescription2 = rootView.findViewById(R.id.securityQuestionDescription2);

      id = R.id.securityQuestionSubmit;
      Button securityQuestionSubmit = rootView.findViewById(R.id.securityQuestionSubmit);
      if (securityQuestionSubmit == null) {
        break missingId;
      }

      id = R.id.spinner_question_1;
      Spinner spinnerQuestion1 = rootView.findViewById(R.id.spinner_question_1);
      if (spinnerQuestion1 == null) {
        break missingId;
      }

      id = R.id.spinner_question_2;
      Spinner spinnerQuestion2 = rootView.findViewById(R.id.spinner_question_2);
      if (spinnerQuestion2 == null) {
        break missingId;
      }

      id = R.id.spinner_question_3;
      Spinner spinnerQuestion3 = rootView.findViewById(R.id.spinner_question_3);
      if (spinnerQuestion3 == null) {
        break missingId;
      }

      // Reached only when all twelve required lookups succeeded.
      return new SecurityQuestionViewBinding((RelativeLayout) rootView, ChangePINViewLayout,
          (LinearLayout) LinearLayout01, (LinearLayout) LinearLayout011, RelativeLayout01,
          ScrollView01, answer1, answer2, answer3, question1, securityQuestionCancel,
          securityQuestionDescription, securityQuestionDescription2, securityQuestionSubmit,
          spinnerQuestion1, spinnerQuestion2, spinnerQuestion3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
