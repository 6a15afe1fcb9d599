/*
 * Base binding for pii_item that holds the icon, data and password views and the PIIData variable,
 * and provides the factory methods. Each inflate call ends in ViewDataBinding.inflateInternal with
 * R.layout.pii_item, while bind wraps a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default one. The concrete class supplies setPersonaldata, which
 * stores the item and schedules a rebind.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenrivio.identity.data.PIIData;

import com.zenrivio.identity.R;

/**
 * Binding for pii_item, one piece of leaked personal data: its icon, text and (for a password) the masked password.
 */
public abstract class PiiItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView piiIcon;

  @NonNull
  public final android.widget.TextView piiData;

  @NonNull
  public final android.widget.TextView piiPassword;

  /**
   * Written only through setPersonaldata. Null is allowed: the binding pass then clears both texts
   * and hides the icon.
   */
  @Bindable
  protected com.zenrivio.identity.data.PIIData mPersonaldata;

  protected PiiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView piiIcon,
      android.widget.TextView piiData,
      android.widget.TextView piiPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.piiIcon = piiIcon;
    this.piiData = piiData;
    this.piiPassword = piiPassword;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the views are updated by
   * the binding pass that follows, not by this call itself.
   */
  public abstract void setPersonaldata(@Nullable com.zenrivio.identity.data.PIIData personaldata);

  @Nullable
  public com.zenrivio.identity.data.PIIData getPersonaldata() {
    return mPersonaldata;
  }

  @NonNull
  public static PiiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the four-argument form does the actual inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PiiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true it also becomes the new view's
    // parent.
    return ViewDataBinding.<PiiItemBinding>inflateInternal(inflater, R.layout.pii_item, root, attachToRoot, component);
  }

  @NonNull
  public static PiiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PiiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<PiiItemBinding>inflateInternal(inflater, R.layout.pii_item, null, false, component);
  }

  public static PiiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PiiItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated pii_item layout, which bind identifies by
    // R.layout.pii_item.
    return (PiiItemBinding)bind(component, view, R.layout.pii_item);
  }
}
