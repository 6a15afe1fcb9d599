/*
 * Base binding for remove_email_dialog that exposes the dialog's views as final fields. It
 * declares no binding variables, so callers fill the texts and radio group and wire the buttons
 * themselves. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and
 * bind attaches to a layout that is already inflated. The forms without a component use
 * DataBindingUtil's default one.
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
 * Binding for remove_email_dialog: removing the primary e-mail, choosing a new one among the verified e-mails or unenrolling.
 */
public abstract class RemoveEmailDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView alertTitle;

  @NonNull
  public final android.widget.TextView des;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.RadioGroup mailGroup;

  @NonNull
  public final android.widget.ProgressBar progressBarRing;

  @NonNull
  public final android.widget.Button removeEmail;

  @NonNull
  public final android.widget.Button cancel;

  /**
   * Receives views the implementation's constructor has already found by id; _localFieldCount is 0
   * there because no observable fields are bound.
   */
  protected RemoveEmailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView alertTitle,
      android.widget.TextView des,
      android.widget.TextView message,
      android.widget.RadioGroup mailGroup,
      android.widget.ProgressBar progressBarRing,
      android.widget.Button removeEmail,
      android.widget.Button cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertTitle = alertTitle;
    this.des = des;
    this.message = message;
    this.mailGroup = mailGroup;
    this.progressBarRing = progressBarRing;
    this.removeEmail = removeEmail;
    this.cancel = cancel;
  }

  @NonNull
  public static RemoveEmailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; the four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoveEmailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true it also becomes the parent of the
    // new view.
    return ViewDataBinding.<RemoveEmailDialogBinding>inflateInternal(inflater, R.layout.remove_email_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RemoveEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoveEmailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller places it.
    return ViewDataBinding.<RemoveEmailDialogBinding>inflateInternal(inflater, R.layout.remove_email_dialog, null, false, component);
  }

  public static RemoveEmailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoveEmailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated remove_email_dialog, which bind identifies by
    // R.layout.remove_email_dialog.
    return (RemoveEmailDialogBinding)bind(component, view, R.layout.remove_email_dialog);
  }
}
