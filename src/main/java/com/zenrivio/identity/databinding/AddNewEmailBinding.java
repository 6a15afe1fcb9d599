/*
 * Declares the abstract data binding for the add_new_email layout: twelve public view references
 * covering the title, the message, the email input row, the status icon, the error text, the
 * buttons and a progress ring. A concrete subclass passes these views up through the protected
 * constructor. The static inflate and bind methods go through ViewDataBinding, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

public abstract class AddNewEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button addEmail;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView dwsEmailErrorText;

  /**
   * Declared as a plain View, so callers get only the base View API for this element.
   */
  @NonNull
  public final View EnterEmailView;

  @NonNull
  public final ImageView EnterEmailImage;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final ImageView emailStatus;

  /**
   * The email text field; the spelling of the name matches the layout id etEmaiId.
   */
  @NonNull
  public final EditText etEmaiId;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout padding12;

  @NonNull
  public final ProgressBar progressBarRing;

  /**
   * Parameter order differs from the order of the fields, beginning with EnterEmailImage and
   * EnterEmailView, so a subclass must pass its views in exactly this order.
   */
  protected AddNewEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView EnterEmailImage, View EnterEmailView, Button addEmail, TextView alertTitle,
      Button button2, TextView dwsEmailErrorText, LinearLayout emailLayout, ImageView emailStatus,
      EditText etEmaiId, TextView message, LinearLayout padding12, ProgressBar progressBarRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmail = addEmail;
    this.alertTitle = alertTitle;
    this.button2 = button2;
    this.dwsEmailErrorText = dwsEmailErrorText;
    this.EnterEmailView = EnterEmailView;
    this.EnterEmailImage = EnterEmailImage;
    this.emailLayout = emailLayout;
    this.emailStatus = emailStatus;
    this.etEmaiId = etEmaiId;
    this.message = message;
    this.padding12 = padding12;
    this.progressBarRing = progressBarRing;
  }

  @NonNull
  public static AddNewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, and passes the layout id so ViewDataBinding
    // creates the binding for add_new_email.
    return ViewDataBinding.<AddNewEmailBinding>inflateInternal(inflater, R.layout.add_new_email, null, false, component);
  }

  @NonNull
  public static AddNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Leaves attaching to inflateInternal according to attachToParent.
    return ViewDataBinding.<AddNewEmailBinding>inflateInternal(inflater, R.layout.add_new_email, parent, attachToParent, component);
  }

  public static AddNewEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id on a view that is already inflated,
    // then casts the result to this type.
    return (AddNewEmailBinding)bind(component, view, R.layout.add_new_email);
  }
}
