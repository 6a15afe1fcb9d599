/*
 * Exposes the views of the dws_breaches_found_fragment layout as final fields and provides factory
 * methods that inflate the layout or attach to an existing view. Every inflate and bind overload
 * funnels into ViewDataBinding's inflateInternal or bind with that layout id. The overloads
 * without a component argument supply DataBindingUtil's default component. The concrete subclass
 * fills in the view fields through the protected constructor.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

public abstract class DwsBreachesFoundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowMe;

  @NonNull
  public final TextView dwsBreachDesc;

  @NonNull
  public final TextView dwsBreachTitle;

  @NonNull
  public final ImageView featureIcon;

  /**
   * Receives the already located views from a subclass, so each field is set exactly once and
   * never reassigned.
   */
  protected DwsBreachesFoundFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShowMe, TextView dwsBreachDesc, TextView dwsBreachTitle,
      ImageView featureIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowMe = btnShowMe;
    this.dwsBreachDesc = dwsBreachDesc;
    this.dwsBreachTitle = dwsBreachTitle;
    this.featureIcon = featureIcon;
  }

  @NonNull
  public static DwsBreachesFoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the overload chain inflates with a null root and attachToRoot false.
    // The caller must add the returned root view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DwsBreachesFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsBreachesFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<DwsBreachesFoundFragmentBinding>inflateInternal(inflater, R.layout.dws_breaches_found_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DwsBreachesFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DwsBreachesFoundFragmentBinding>inflateInternal(inflater, R.layout.dws_breaches_found_fragment, root, attachToRoot, component);
  }

  /**
   * bind expects a view inflated from dws_breaches_found_fragment. The cast on the deprecated
   * overload fails if the binding found for the view is of a different type.
   */
  public static DwsBreachesFoundFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   */
  @Deprecated
  public static DwsBreachesFoundFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DwsBreachesFoundFragmentBinding)bind(component, view, R.layout.dws_breaches_found_fragment);
  }
}
