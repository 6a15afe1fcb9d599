/*
 * Base binding for verify_email_dialog that exposes its views as final fields. No binding
 * variables exist, so callers set the message, error, expiry and resend texts themselves and read
 * the entered code from the view. Instances come from the inflate overloads, which inflate
 * R.layout.verify_email_dialog through ViewDataBinding.inflateInternal, or from bind on a view
 * already inflated. The overloads without a component use DataBindingUtil's default one.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

/**
 * Binding for verify_email_dialog: the code sent to the e-mail, its expiry countdown, the resend link, the error text and the verify button.
 */
public abstract class VerifyEmailDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  /**
   * The only input view here; since no variable is bound to it, the typed code must be read from
   * the EditText directly.
   */
  @NonNull
  public final android.widget.EditText enterPinCode;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available on
   * it.
   */
  @NonNull
  public final android.view.View picCodeDivider;

  @NonNull
  public final android.widget.TextView dwsOtpWrongText;

  @NonNull
  public final android.widget.TextView dwsEmailExpireTime;

  @NonNull
  public final android.widget.TextView dwsEmailExpireTimeDescription;

  @NonNull
  public final android.widget.TextView dwsEmailResend;

  @NonNull
  public final android.widget.ProgressBar progressBarRing;

  @NonNull
  public final android.widget.Button itsme;

  @NonNull
  public final android.widget.Button cancel;

  /**
   * The arguments arrive in the layout's index order 1 to 10 from the implementation's
   * constructor, with _localFieldCount 0.
   */
  protected VerifyEmailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView message,
      android.widget.EditText enterPinCode,
      android.view.View picCodeDivider,
      android.widget.TextView dwsOtpWrongText,
      android.widget.TextView dwsEmailExpireTime,
      android.widget.TextView dwsEmailExpireTimeDescription,
      android.widget.TextView dwsEmailResend,
      android.widget.ProgressBar progressBarRing,
      android.widget.Button itsme,
      android.widget.Button cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.enterPinCode = enterPinCode;
    this.picCodeDivider = picCodeDivider;
    this.dwsOtpWrongText = dwsOtpWrongText;
    this.dwsEmailExpireTime = dwsEmailExpireTime;
    this.dwsEmailExpireTimeDescription = dwsEmailExpireTimeDescription;
    this.dwsEmailResend = dwsEmailResend;
    this.progressBarRing = progressBarRing;
    this.itsme = itsme;
    this.cancel = cancel;
  }

  @NonNull
  public static VerifyEmailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; the four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerifyEmailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true it also becomes the parent of the
    // new view.
    return ViewDataBinding.<VerifyEmailDialogBinding>inflateInternal(inflater, R.layout.verify_email_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static VerifyEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerifyEmailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller places the returned root, for example as a dialog's
    // content.
    return ViewDataBinding.<VerifyEmailDialogBinding>inflateInternal(inflater, R.layout.verify_email_dialog, null, false, component);
  }

  public static VerifyEmailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerifyEmailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated verify_email_dialog, which bind identifies by
    // R.layout.verify_email_dialog.
    return (VerifyEmailDialogBinding)bind(component, view, R.layout.verify_email_dialog);
  }
}
