/*
 * Gives typed access to one feature row (title, description, logo image and a description
 * container) and carries two bindable variables: the row's FeatureContentData and a
 * TierDetailsViewModel. Callers create it with the static inflate or bind factories, each ending
 * in a ViewDataBinding call with the upsell_feature_item layout id. They then supply both
 * variables through the abstract setters, which a subclass implements.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.ui.model.FeatureContentData;
import com.zenrivio.billingui.ui.viewmodel.TierDetailsViewModel;

public abstract class UpsellFeatureItemBinding extends ViewDataBinding {
  /**
   * These fields are the platform android.widget.TextView, unlike the other bindings here that use
   * com.zenrivio.widget.TextView. If the layout switches widget type, these declarations must
   * change with it.
   */
  @NonNull
  public final TextView featureDesc;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final ImageView imgFeatureLogo;

  @NonNull
  public final LinearLayout safeWebDescContainer;

  /**
   * mItemModel holds the row's data and mModel the view model. The two are set independently
   * through separate setters, and either may be null.
   */
  @Bindable
  protected FeatureContentData mItemModel;

  @Bindable
  protected TierDetailsViewModel mModel;

  /**
   * The base class receives the component, root and observable field count; the four views are
   * stored in parameter order.
   */
  protected UpsellFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView featureDesc, TextView featureTitle, ImageView imgFeatureLogo,
      LinearLayout safeWebDescContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureDesc = featureDesc;
    this.featureTitle = featureTitle;
    this.imgFeatureLogo = imgFeatureLogo;
    this.safeWebDescContainer = safeWebDescContainer;
  }

  @Nullable
  public FeatureContentData getItemModel() {
    return mItemModel;
  }

  public abstract void setItemModel(@Nullable FeatureContentData itemModel);

  @Nullable
  public TierDetailsViewModel getModel() {
    return mModel;
  }

  /**
   * Implemented by the subclass; the annotation accepts null.
   */
  public abstract void setModel(@Nullable TierDetailsViewModel model);

  @NonNull
  public static UpsellFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpsellFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths reach inflateInternal with the upsell_feature_item layout id, so the
    // layout name exists in one place per overload.
    return ViewDataBinding.<UpsellFeatureItemBinding>inflateInternal(inflater, R.layout.upsell_feature_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UpsellFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpsellFeatureItemBinding>inflateInternal(inflater, R.layout.upsell_feature_item, null, false, component);
  }

  /**
   * Wraps an existing row view using the default component.
   */
  public static UpsellFeatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellFeatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpsellFeatureItemBinding)bind(component, view, R.layout.upsell_feature_item);
  }
}
