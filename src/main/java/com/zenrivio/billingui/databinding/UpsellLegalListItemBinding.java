/*
 * Exposes the bullet image and the title text view of the upsell_legal_list_item layout, and
 * offers static entry points to inflate that layout or bind a view already inflated from it. The
 * layout declares no variables, so the binding carries only two view references fixed at
 * construction. The short overloads supply DataBindingUtil's default component and defer to the
 * overloads that take one, which pass the layout id to ViewDataBinding's inflate and bind helpers.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.R;
import com.zenrivio.widget.TextView;

public abstract class UpsellLegalListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bulletPoint;

  /**
   * Typed with the com.zenrivio.widget TextView imported here, not the platform
   * android.widget.TextView.
   */
  @NonNull
  public final TextView titleText;

  protected UpsellLegalListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bulletPoint, TextView titleText) {
    // Both view references are final, so they are fixed for the life of this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletPoint = bulletPoint;
    this.titleText = titleText;
  }

  @NonNull
  public static UpsellLegalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellLegalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellLegalListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellLegalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellLegalListItemBinding>inflateInternal(inflater, R.layout.upsell_legal_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellLegalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<UpsellLegalListItemBinding>inflateInternal(inflater, R.layout.upsell_legal_list_item, null, false, component);
  }

  @Deprecated
  public static UpsellLegalListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library resolves for this layout id.
    return (UpsellLegalListItemBinding)bind(component, view, R.layout.upsell_legal_list_item);
  }
}
