/*
 * Holds the single TextView of the upsell_free_feature_title layout and a bindable
 * TiersListViewModel slot, and offers static ways to inflate that layout or bind a view already
 * inflated from it. The short factory overloads fill in DataBindingUtil's default component and
 * pass through to the overloads that take one, which hand the layout id to ViewDataBinding.
 * getModel only reads back the protected field, while the concrete subclass decides what setModel
 * does with a new value.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.ui.viewmodel.TiersListViewModel;

public abstract class UpsellFreeFeatureTitleBinding extends ViewDataBinding {
  @Bindable
  protected TiersListViewModel mModel;

  @NonNull
  public final TextView title;

  protected UpsellFreeFeatureTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @Nullable
  public TiersListViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable TiersListViewModel model);

  @NonNull
  public static UpsellFreeFeatureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component keeps any binding adapters set through
    // DataBindingUtil.setDefaultComponent in effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellFreeFeatureTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellFreeFeatureTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellFreeFeatureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellFreeFeatureTitleBinding>inflateInternal(inflater, R.layout.upsell_free_feature_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellFreeFeatureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return ViewDataBinding.<UpsellFreeFeatureTitleBinding>inflateInternal(inflater, R.layout.upsell_free_feature_title, null, false, component);
  }

  @Deprecated
  public static UpsellFreeFeatureTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id from the view's tags; the cast
    // narrows the generic result.
    return (UpsellFreeFeatureTitleBinding)bind(component, view, R.layout.upsell_free_feature_title);
  }
}
