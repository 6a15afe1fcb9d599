/*
 * Binds an uninstall feedback screen whose RelativeLayout root holds a header, several TextViews,
 * a back image, a free-text EditText, eight reason CheckBoxes and a send Button. bind resolves all
 * sixteen children in one fixed sequence inside a labeled block and builds the binding only when
 * every lookup succeeds. The first miss jumps to a single error path that names its ID. Both
 * inflation helpers funnel into bind, so a binding instance never holds a null view.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UninstallFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ScreenSubTitle;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView mcafeeLogo;

  @NonNull
  public final LinearLayout uninstallHeader;

  @NonNull
  public final TextView uninstallText;

  @NonNull
  public final TextView userFeedbackGeneralReasonOther;

  @NonNull
  public final EditText wsUserFeedback;

  /**
   * The eight reason boxes are separate fields numbered 1 to 8, matching the
   * ws_user_feedback_reasonN IDs. Code that reads them must check each field, since there is no
   * array or list over them.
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
  public final CheckBox wsUserFeedbackReason7;

  @NonNull
  public final CheckBox wsUserFeedbackReason8;

  @NonNull
  public final Button wsUserFeedbackSendBtn;

  /**
   * Takes the views in the same order bind finds them. All seventeen arguments are positional and
   * many share a type, so swapping two TextView or CheckBox arguments compiles but wires the wrong
   * views.
   */
  private UninstallFeedbackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ScreenSubTitle, @NonNull ImageView backImage, @NonNull TextView mcafeeLogo,
      @NonNull LinearLayout uninstallHeader, @NonNull TextView uninstallText,
      @NonNull TextView userFeedbackGeneralReasonOther, @NonNull EditText wsUserFeedback,
      @NonNull CheckBox wsUserFeedbackReason1, @NonNull CheckBox wsUserFeedbackReason2,
      @NonNull CheckBox wsUserFeedbackReason3, @NonNull CheckBox wsUserFeedbackReason4,
      @NonNull CheckBox wsUserFeedbackReason5, @NonNull CheckBox wsUserFeedbackReason6,
      @NonNull CheckBox wsUserFeedbackReason7, @NonNull CheckBox wsUserFeedbackReason8,
      @NonNull Button wsUserFeedbackSendBtn) {
    this.rootView = rootView;
    this.ScreenSubTitle = ScreenSubTitle;
    this.backImage = backImage;
    this.mcafeeLogo = mcafeeLogo;
    this.uninstallHeader = uninstallHeader;
    this.uninstallText = uninstallText;
    this.userFeedbackGeneralReasonOther = userFeedbackGeneralReasonOther;
    this.wsUserFeedback = wsUserFeedback;
    this.wsUserFeedbackReason1 = wsUserFeedbackReason1;
    this.wsUserFeedbackReason2 = wsUserFeedbackReason2;
    this.wsUserFeedbackReason3 = wsUserFeedbackReason3;
    this.wsUserFeedbackReason4 = wsUserFeedbackReason4;
    this.wsUserFeedbackReason5 = wsUserFeedbackReason5;
    this.wsUserFeedbackReason6 = wsUserFeedbackReason6;
    this.wsUserFeedbackReason7 = wsUserFeedbackReason7;
    this.wsUserFeedbackReason8 = wsUserFeedbackReason8;
    this.wsUserFeedbackSendBtn = wsUserFeedbackSendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UninstallFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached first so that bind receives the RelativeLayout root itself; if
    // attachToParent is true, addView puts it into the parent afterwards.
    View root = inflater.inflate(R.layout.uninstall_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallFeedbackViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break it identifies which of the
    // sixteen views was missing, for example ws_user_feedback_reason5 if only that checkbox were
    // removed from the layout.
    int id;
    missingId: {
      id = R.id.ScreenSubTitle;
      TextView ScreenSubTitle = (TextView) rootView.findViewById(id);
      if (ScreenSubTitle == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      // This lookup casts to TextView, so the view under this ID must be a TextView or a subclass;
      // an image view there would throw ClassCastException rather than reach the error path.
      id = R.id.mcafee_logo;
      TextView mcafeeLogo = (TextView) rootView.findViewById(id);
      if (mcafeeLogo == null) {
        break missingId;
      }

      id = R.id.uninstall_header;
      LinearLayout uninstallHeader = (LinearLayout) rootView.findViewById(id);
      if (uninstallHeader == null) {
        break missingId;
      }

      id = R.id.uninstall_text;
      TextView uninstallText = (TextView) rootView.findViewById(id);
      if (uninstallText == null) {
        break missingId;
      }

      id = R.id.user_feedback_general_reason_other;
      TextView userFeedbackGeneralReasonOther = (TextView) rootView.findViewById(id);
      if (userFeedbackGeneralReasonOther == null) {
        break missingId;
      }

      // The free-text feedback field is required like the others, so a layout variant without it
      // fails binding entirely even if all the checkboxes are present.
      id = R.id.ws_user_feedback;
      EditText wsUserFeedback = (EditText) rootView.findViewById(id);
      if (wsUserFeedback == null) {
        break missingId;
      }

      // The eight reason lookups run in numeric order, so when several reasons are missing the
      // error reports the lowest-numbered missing one.
      id = R.id.ws_user_feedback_reason1;
      CheckBox wsUserFeedbackReason1 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason1 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason2;
      CheckBox wsUserFeedbackReason2 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason2 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason3;
      CheckBox wsUserFeedbackReason3 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason3 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason4;
      CheckBox wsUserFeedbackReason4 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason4 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason5;
      CheckBox wsUserFeedbackReason5 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason5 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason6;
      CheckBox wsUserFeedbackReason6 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason6 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason7;
      CheckBox wsUserFeedbackReason7 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason7 == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_reason8;
      CheckBox wsUserFeedbackReason8 = (CheckBox) rootView.findViewById(id);
      if (wsUserFeedbackReason8 == null) {
        break missingId;
      }

      // The send button is looked up last, so its absence is reported only once every other view
      // has been found.
      id = R.id.ws_user_feedback_send_btn;
      Button wsUserFeedbackSendBtn = (Button) rootView.findViewById(id);
      if (wsUserFeedbackSendBtn == null) {
        break missingId;
      }

      // Reaching this return proves all sixteen lookups succeeded. The root cast is the last check
      // and fails if the layout's top element is not a RelativeLayout.
      return new UninstallFeedbackViewBinding((RelativeLayout) rootView, ScreenSubTitle, backImage,
          mcafeeLogo, uninstallHeader, uninstallText, userFeedbackGeneralReasonOther,
          wsUserFeedback, wsUserFeedbackReason1, wsUserFeedbackReason2, wsUserFeedbackReason3,
          wsUserFeedbackReason4, wsUserFeedbackReason5, wsUserFeedbackReason6, wsUserFeedbackReason7,
          wsUserFeedbackReason8, wsUserFeedbackSendBtn);
    }
    // The error path runs only after a break, since every successful pass returns inside the
    // block. getResourceName yields a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
