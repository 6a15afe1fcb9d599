/*
 * Declares the typed view fields of the email entry screen's data-binding layout and the static
 * factories that create it. Every inflate and bind overload resolves to ViewDataBinding's
 * inflateInternal or bind with this layout id, using the default binding component unless one is
 * passed. The concrete subclass supplies the views to the protected constructor.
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
 * Binding for dws_enter_email_fragment: the e-mail to scan, its check mark or warning, the error text, the privacy and licence text and the start button.
 */
public abstract class DwsEnterEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnStartScanning;

  @NonNull
  public final android.widget.TextView dwsEmailErrorText;

  @NonNull
  public final android.widget.ImageView emailStatus;

  @NonNull
  public final android.widget.EditText etEmaiId;

  @NonNull
  public final android.widget.TextView eulaText;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected DwsEnterEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnStartScanning,
      android.widget.TextView dwsEmailErrorText,
      android.widget.ImageView emailStatus,
      android.widget.EditText etEmaiId,
      android.widget.TextView eulaText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartScanning = btnStartScanning;
    this.dwsEmailErrorText = dwsEmailErrorText;
    this.emailStatus = emailStatus;
    this.etEmaiId = etEmaiId;
    this.eulaText = eulaText;
  }

  @NonNull
  public static DwsEnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DwsEnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding as this type; whether the root is attached
    // follows attachToRoot.
    return ViewDataBinding.<DwsEnterEmailFragmentBinding>inflateInternal(inflater, R.layout.dws_enter_email_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DwsEnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DwsEnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so no container shapes the root's layout params.
    return ViewDataBinding.<DwsEnterEmailFragmentBinding>inflateInternal(inflater, R.layout.dws_enter_email_fragment, null, false, component);
  }

  public static DwsEnterEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DwsEnterEmailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to this binding type to hold.
    return (DwsEnterEmailFragmentBinding)bind(component, view, R.layout.dws_enter_email_fragment);
  }
}
