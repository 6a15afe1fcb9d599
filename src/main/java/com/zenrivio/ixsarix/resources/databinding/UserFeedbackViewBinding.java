/*
 * Binds the user_feedback_view layout, whose root is a RelativeLayout, to typed fields: header
 * texts, a free-text EditText, six reason CheckBoxes and two Buttons. The inflate overloads
 * produce the view and pass it to bind. bind finds the thirteen child views in a fixed order and
 * stops at the first one that is absent, reporting it by resource name. The binding is constructed
 * only after all lookups succeed, so a caller holding one can use every field without null checks.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UserFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ScreenSubTitle;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as a TextView, so the view with this ID may also be any TextView subclass, such as a
   * Button, EditText or CheckBox.
   */
  @NonNull
  public final TextView userFeedbackGeneralReasonOther;

  @NonNull
  public final EditText wsUserFeedback;

  @NonNull
  public final Button wsUserFeedbackNeverBtn;

  /**
   * The six reason CheckBoxes are separate fields rather than an array. Code that reads them all
   * must name each one. Adding a seventh needs a new field, a constructor parameter and a lookup
   * in bind.
   */
  @NonNull
  public final CheckBox wsUserFeedbackReason1;

  @NonNull
  public final CheckBox wsUserFeedbackReason2;

  @NonNull
  public final CheckBox wsUserFeedbackReason3;

  @NonNull
  public final CheckBox wsUserFeedbackReason4;

  @NonNull
  public final CheckBox wsUserFeedbackReason5;

  @NonNull
  public final CheckBox wsUserFeedbackReason6;

  @NonNull
  public final Button wsUserFeedbackSendBtn;

  private UserFeedbackViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView ScreenSubTitle,
      @NonNull TextView companyTitle, @NonNull LinearLayout header,
      @NonNull TextView userFeedbackGeneralReasonOther, @NonNull EditText wsUserFeedback,
      @NonNull Button wsUserFeedbackNeverBtn, @NonNull CheckBox wsUserFeedbackReason1,
      @NonNull CheckBox wsUserFeedbackReason2, @NonNull CheckBox wsUserFeedbackReason3,
      @NonNull CheckBox wsUserFeedbackReason4, @NonNull CheckBox wsUserFeedbackReason5,
      @NonNull CheckBox wsUserFeedbackReason6, @NonNull Button wsUserFeedbackSendBtn) {
    this.rootView = rootView;
    this.ScreenSubTitle = ScreenSubTitle;
    this.companyTitle = companyTitle;
    this.header = header;
    this.userFeedbackGeneralReasonOther = userFeedbackGeneralReasonOther;
    this.wsUserFeedback = wsUserFeedback;
    this.wsUserFeedbackNeverBtn = wsUserFeedbackNeverBtn;
    this.wsUserFeedbackReason1 = wsUserFeedbackReason1;
    this.wsUserFeedbackReason2 = wsUserFeedbackReason2;
    this.wsUserFeedbackReason3 = wsUserFeedbackReason3;
    this.wsUserFeedbackReason4 = wsUserFeedbackReason4;
    this.wsUserFeedbackReason5 = wsUserFeedbackReason5;
    this.wsUserFeedbackReason6 = wsUserFeedbackReason6;
    this.wsUserFeedbackSendBtn = wsUserFeedbackSendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_feedback_view, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If several views are missing, only the first
      // one in this sequence is reported.
      id = R.id.ScreenSubTitle;
      TextView ScreenSubTitle = rootView.findViewById(id);
      if (ScreenSubTitle == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = rootView.findViewById(id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.user_feedback_general_reason_other;
      TextView userFeedbackGeneralReasonOther = rootView.findViewById(id);
      if (userFeedbackGeneralReasonOther == null) {
        break missingId;
      }

      // The lookup result is cast to EditText by the assignment. A view with this ID but of
      // another type fails here with ClassCastException, not with the missing-view message.
      id = R.id.ws_user_feedback;
      EditText wsUserFeedback = rootView.findViewById(id);
      if (wsUserFeedback == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_never_btn;
      Button wsUserFeedbackNeverBtn = rootView.findViewById(id);
      if (wsUserFeedbackNeverBtn == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason1;
      CheckBox wsUserFeedbackReason1 = rootView.findViewById(id);
      if (wsUserFeedbackReason1 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason2;
      CheckBox wsUserFeedbackReason2 = rootView.findViewById(id);
      if (wsUserFeedbackReason2 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason3;
      CheckBox wsUserFeedbackReason3 = rootView.findViewById(id);
      if (wsUserFeedbackReason3 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason4;
      CheckBox wsUserFeedbackReason4 = rootView.findViewById(id);
      if (wsUserFeedbackReason4 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason5;
      CheckBox wsUserFeedbackReason5 = rootView.findViewById(id);
      if (wsUserFeedbackReason5 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason6;
      CheckBox wsUserFeedbackReason6 = rootView.findViewById(id);
      if (wsUserFeedbackReason6 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_send_btn;
      Button wsUserFeedbackSendBtn = rootView.findViewById(id);
      if (wsUserFeedbackSendBtn == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast requires the layout root to
      // be a RelativeLayout.
      return new UserFeedbackViewBinding((RelativeLayout) rootView, ScreenSubTitle, companyTitle,
          header, userFeedbackGeneralReasonOther, wsUserFeedback, wsUserFeedbackNeverBtn,
          wsUserFeedbackReason1, wsUserFeedbackReason2, wsUserFeedbackReason3,
          wsUserFeedbackReason4, wsUserFeedbackReason5, wsUserFeedbackReason6,
          wsUserFeedbackSendBtn);
    }
    // id still holds the ID of the failed lookup, because each break comes right after its id is
    // assigned. The message therefore names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
