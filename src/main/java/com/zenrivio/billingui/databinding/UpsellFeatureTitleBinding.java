/*
 * Binds the feature title layout, whose only view is the title label, and carries one bindable
 * variable, the tiers list view model. The static factories pass the upsell_feature_title layout
 * id to ViewDataBinding. UpsellFeatureTitleBindingImpl below supplies setModel and the rebinding
 * logic.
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

public abstract class UpsellFeatureTitleBinding extends ViewDataBinding {
  /**
   * The only view field; in UpsellFeatureTitleBindingImpl it is mapped from bindings[0], which is
   * the layout root itself.
   */
  @NonNull
  public final TextView title;

  /**
   * Assigned by the subclass setModel and returned unchanged by getModel.
   */
  @Bindable
  protected TiersListViewModel mModel;

  protected UpsellFeatureTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @Nullable
  public TiersListViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable TiersListViewModel model);

  /**
   * Uses the default component; when attachToRoot is true the inflated title is added to root.
   */
  @NonNull
  public static UpsellFeatureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellFeatureTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Older form that takes an explicit component; the overload with root and attachToRoot delegates
   * here.
   */
  @NonNull
  @Deprecated
  public static UpsellFeatureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellFeatureTitleBinding>inflateInternal(inflater, R.layout.upsell_feature_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UpsellFeatureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpsellFeatureTitleBinding>inflateInternal(inflater, R.layout.upsell_feature_title, null, false, component);
  }

  public static UpsellFeatureTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base-class result to this type; the view is expected to come from
   * upsell_feature_title.
   */
  @Deprecated
  public static UpsellFeatureTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpsellFeatureTitleBinding)bind(component, view, R.layout.upsell_feature_title);
  }
}
