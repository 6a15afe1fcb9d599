/*
 * Typed handle for the identity_api_error layout, exposing its single LinearLayout as mainContent.
 * The static bind and inflate overloads all funnel into the inherited bind helper or
 * ViewDataBinding.inflateInternal with this layout id, substituting DataBindingUtil's default
 * component when none is given, and cast the result to this abstract type.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

public abstract class IdentityApiErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContent;

  /**
   * Stores the layout's one view after handing the component, root and local field count to
   * ViewDataBinding.
   */
  protected IdentityApiErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
  }

  public static IdentityApiErrorBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from identity_api_error.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityApiErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdentityApiErrorBinding)bind(component, view, R.layout.identity_api_error);
  }

  @NonNull
  public static IdentityApiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the overload at the end, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdentityApiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityApiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters even when attachToRoot is false.
    return (IdentityApiErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.identity_api_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IdentityApiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (IdentityApiErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.identity_api_error, null, false, component);
  }
}
