/*
 * Gives typed access to the views of the otp_block_user layout: the root RelativeLayout through
 * getRoot and eight child views through public final fields. Both inflate methods build the tree
 * from R.layout.otp_block_user and pass its root to bind. bind looks up every child by id in a
 * fixed order and creates a holder only when all eight are found; otherwise it throws and no
 * holder is built.
 */
package com.quavevex.suite.databinding;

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

import com.quavevex.suite.R;

public final class OtpBlockUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomExit;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView otpErrorHeader;

  @NonNull
  public final TextView otpErrorHeaderSub;

  @NonNull
  public final TextView otpErrorSubTitle;

  @NonNull
  public final TextView otpErrorTimer;

  @NonNull
  public final TextView otpUninstallmsg;

  /**
   * Called only from bind after all eight lookups succeed, so no field of a built holder is null.
   */
  private OtpBlockUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomExit, @NonNull Button btnExit,
      @NonNull LinearLayout layoutError, @NonNull TextView otpErrorHeader,
      @NonNull TextView otpErrorHeaderSub, @NonNull TextView otpErrorSubTitle,
      @NonNull TextView otpErrorTimer, @NonNull TextView otpUninstallmsg) {
    this.rootView = rootView;
    this.bottomExit = bottomExit;
    this.btnExit = btnExit;
    this.layoutError = layoutError;
    this.otpErrorHeader = otpErrorHeader;
    this.otpErrorHeaderSub = otpErrorHeaderSub;
    this.otpErrorSubTitle = otpErrorSubTitle;
    this.otpErrorTimer = otpErrorTimer;
    this.otpUninstallmsg = otpUninstallmsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent, not the layout's root that bind needs. The parent still supplies the root's layout
    // parameters, and addView attaches the root afterwards; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.otp_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBlockUserBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block. Since id is reassigned before each lookup, it
    // still holds the first missing view's id when the break lands below.
    missingId: {
      id = R.id.bottom_exit;
      RelativeLayout bottomExit = (RelativeLayout) rootView.findViewById(id);
      if (bottomExit == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = (LinearLayout) rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.otp_error_header;
      TextView otpErrorHeader = (TextView) rootView.findViewById(id);
      if (otpErrorHeader == null) {
        break missingId;
      }

      id = R.id.otp_error_header_sub;
      TextView otpErrorHeaderSub = (TextView) rootView.findViewById(id);
      if (otpErrorHeaderSub == null) {
        break missingId;
      }

      id = R.id.otp_error_sub_title;
      TextView otpErrorSubTitle = (TextView) rootView.findViewById(id);
      if (otpErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.otp_error_timer;
      TextView otpErrorTimer = (TextView) rootView.findViewById(id);
      if (otpErrorTimer == null) {
        break missingId;
      }

      id = R.id.otp_uninstallmsg;
      TextView otpUninstallmsg = (TextView) rootView.findViewById(id);
      if (otpUninstallmsg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a RelativeLayout.
      return new OtpBlockUserBinding((RelativeLayout) rootView, bottomExit, btnExit, layoutError,
          otpErrorHeader, otpErrorHeaderSub, otpErrorSubTitle, otpErrorTimer, otpUninstallmsg);
    }
    // The label and this variable may share a name because Java keeps labels apart from variables.
    // getResourceName turns the failed id, say btn_exit's, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
