/*
 * Typed handle for the network_error layout, holding a retry button, the main LinearLayout and a
 * connection-check text view. Its static bind and inflate overloads each route to the inherited
 * bind helper or ViewDataBinding.inflateInternal with this layout id, filling in DataBindingUtil's
 * default component when none is given. They then cast to this abstract type, so a concrete
 * subclass supplies the views.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

public abstract class NetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView txtInternetConnectionCheck;

  /**
   * Assigns the three views in parameter order; a subclass must pass the button, the layout, then
   * the text view.
   */
  protected NetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTryAgain, LinearLayout mainContent, TextView txtInternetConnectionCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.mainContent = mainContent;
    this.txtInternetConnectionCheck = txtInternetConnectionCheck;
  }

  /**
   * Uses the default component; the view must already be inflated from network_error.
   */
  public static NetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (NetworkErrorBinding)bind(component, view, R.layout.network_error);
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the last overload, so the layout is inflated with a null parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachment to root happens only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, also supplies layout parameters to the inflated view.
    return (NetworkErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.network_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return (NetworkErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.network_error, null, false, component);
  }
}
