/*
 * Exposes btnViewSummary from fragment_successful_action, along with the factories that inflate or
 * attach the layout; the binding carries no variables. Every path ends in ViewDataBinding, which
 * builds the binding for this layout id, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_successful_action: the success message and the button back to the breach.
 */
public abstract class FragmentSuccessfulActionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnViewSummary;

  /**
   * _localFieldCount comes from the subclass and counts the observables it watches.
   */
  protected FragmentSuccessfulActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnViewSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewSummary = btnViewSummary;
  }

  @NonNull
  public static FragmentSuccessfulActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessfulActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSuccessfulActionBinding>inflateInternal(inflater, R.layout.fragment_successful_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuccessfulActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessfulActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentSuccessfulActionBinding>inflateInternal(inflater, R.layout.fragment_successful_action, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentSuccessfulActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuccessfulActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding, cast here to this type.
    return (FragmentSuccessfulActionBinding)bind(component, view, R.layout.fragment_successful_action);
  }
}
