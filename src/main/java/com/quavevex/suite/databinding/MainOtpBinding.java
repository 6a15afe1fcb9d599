/*
 * Holds typed references to the views of the main_otp layout, which has a RelativeLayout root.
 * bind looks up sixteen child views by id in a fixed order, among them a Button, an OTPEditText
 * and several TextViews. It builds an instance only after all are found, so each public field is
 * non-null. The first missing id is reported by its resource name in a NullPointerException. Both
 * inflate overloads create the tree from the layout and end by calling bind.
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

import com.zenrivio.tmobile.otp.OTPEditText;
import com.quavevex.suite.R;

public final class MainOtpBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSubscriber;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final OTPEditText etOtp;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView invalidOtp;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final RelativeLayout layoutOtpAuth;

  /**
   * Found by id main_layout, so it is a separate view from the root unless the root itself carries
   * that id, because findViewById also matches the view it is called on.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView otpExpirymsg;

  @NonNull
  public final TextView otpMaxcountMsg;

  @NonNull
  public final TextView otpResend;

  @NonNull
  public final TextView otpResendTimer;

  @NonNull
  public final TextView otpResendmsg;

  @NonNull
  public final TextView otpSent;

  @NonNull
  public final TextView otplowerHeader;

  @NonNull
  public final TextView otptopHeader;

  /**
   * Private; only bind calls it, after checking each view for null, so no second check is made
   * here.
   */
  private MainOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSubscriber, @NonNull Button btnVerify,
      @NonNull OTPEditText etOtp, @NonNull LinearLayout headerView,
      @NonNull TextView invalidOtp, @NonNull LinearLayout layoutOtp,
      @NonNull RelativeLayout layoutOtpAuth, @NonNull RelativeLayout mainLayout,
      @NonNull TextView otpExpirymsg, @NonNull TextView otpMaxcountMsg,
      @NonNull TextView otpResend, @NonNull TextView otpResendTimer,
      @NonNull TextView otpResendmsg, @NonNull TextView otpSent,
      @NonNull TextView otplowerHeader, @NonNull TextView otptopHeader) {
    this.rootView = rootView;
    this.bottomSubscriber = bottomSubscriber;
    this.btnVerify = btnVerify;
    this.etOtp = etOtp;
    this.headerView = headerView;
    this.invalidOtp = invalidOtp;
    this.layoutOtp = layoutOtp;
    this.layoutOtpAuth = layoutOtpAuth;
    this.mainLayout = mainLayout;
    this.otpExpirymsg = otpExpirymsg;
    this.otpMaxcountMsg = otpMaxcountMsg;
    this.otpResend = otpResend;
    this.otpResendTimer = otpResendTimer;
    this.otpResendmsg = otpResendmsg;
    this.otpSent = otpSent;
    this.otplowerHeader = otplowerHeader;
    this.otptopHeader = otptopHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the new root itself rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.main_otp, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOtpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the declared order and stop at the first null, so only one missing id is
    // reported even when several are absent; with both btn_verify and et_otp gone, the message
    // names btn_verify.
    missingId: {
      id = R.id.bottom_subscriber;
      RelativeLayout bottomSubscriber = (RelativeLayout) rootView.findViewById(id);
      if (bottomSubscriber == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = (Button) rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_otp;
      // The view under et_otp must be an OTPEditText or a subclass; any other class throws
      // ClassCastException here before the null check is reached.
      OTPEditText etOtp = (OTPEditText) rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = (LinearLayout) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.invalid_otp;
      TextView invalidOtp = (TextView) rootView.findViewById(id);
      if (invalidOtp == null) {
        break missingId;
      }

      id = R.id.layout_otp;
      LinearLayout layoutOtp = (LinearLayout) rootView.findViewById(id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.layout_otp_auth;
      RelativeLayout layoutOtpAuth = (RelativeLayout) rootView.findViewById(id);
      if (layoutOtpAuth == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.otp_expirymsg;
      TextView otpExpirymsg = (TextView) rootView.findViewById(id);
      if (otpExpirymsg == null) {
        break missingId;
      }

      id = R.id.otp_maxcount_msg;
      TextView otpMaxcountMsg = (TextView) rootView.findViewById(id);
      if (otpMaxcountMsg == null) {
        break missingId;
      }

      id = R.id.otp_resend;
      TextView otpResend = (TextView) rootView.findViewById(id);
      if (otpResend == null) {
        break missingId;
      }

      id = R.id.otp_resend_timer;
      TextView otpResendTimer = (TextView) rootView.findViewById(id);
      if (otpResendTimer == null) {
        break missingId;
      }

      id = R.id.otp_resendmsg;
      TextView otpResendmsg = (TextView) rootView.findViewById(id);
      if (otpResendmsg == null) {
        break missingId;
      }

      id = R.id.otp_sent;
      TextView otpSent = (TextView) rootView.findViewById(id);
      if (otpSent == null) {
        break missingId;
      }

      id = R.id.otplower_header;
      TextView otplowerHeader = (TextView) rootView.findViewById(id);
      if (otplowerHeader == null) {
        break missingId;
      }

      id = R.id.otptop_header;
      TextView otptopHeader = (TextView) rootView.findViewById(id);
      if (otptopHeader == null) {
        break missingId;
      }

      // All sixteen views are non-null here; the root cast requires the tree's top view to be a
      // RelativeLayout.
      return new MainOtpBinding((RelativeLayout) rootView, bottomSubscriber, btnVerify, etOtp,
          headerView, invalidOtp, layoutOtp, layoutOtpAuth, mainLayout, otpExpirymsg,
          otpMaxcountMsg, otpResend, otpResendTimer, otpResendmsg, otpSent, otplowerHeader,
          otptopHeader);
    }
    // getResourceName gives the full package:type/entry name of the missing id; an id with no
    // resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
