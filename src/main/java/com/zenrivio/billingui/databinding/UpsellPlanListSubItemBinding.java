/*
 * Binds the upsell_plan_list_sub_item layout: a feature title, a heading, a logo image and a
 * RelativeLayout container, plus one FeatureContentData layout variable held in a protected
 * bindable field. getFeatureContentData reads the field back, while the abstract setter leaves it
 * to the concrete subclass how a new value reaches the views. The static inflate and bind
 * overloads fill in DataBindingUtil's default component and delegate to the overloads that take
 * one, which pass the layout id to ViewDataBinding.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.ui.model.FeatureContentData;

public abstract class UpsellPlanListSubItemBinding extends ViewDataBinding {
  @Bindable
  protected FeatureContentData mFeatureContentData;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView imgFeatureLogo;

  /**
   * A RelativeLayout kept separately from the root, so it can be changed on its own.
   */
  @NonNull
  public final RelativeLayout relLayoutView;

  protected UpsellPlanListSubItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView featureTitle, AppCompatTextView heading,
      ImageView imgFeatureLogo, RelativeLayout relLayoutView) {
    // ViewDataBinding sizes its storage for observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.featureTitle = featureTitle;
    this.heading = heading;
    this.imgFeatureLogo = imgFeatureLogo;
    this.relLayoutView = relLayoutView;
  }

  @Nullable
  public FeatureContentData getFeatureContentData() {
    return mFeatureContentData;
  }

  /**
   * The concrete subclass decides whether storing a value marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setFeatureContentData(@Nullable FeatureContentData featureContentData);

  @NonNull
  public static UpsellPlanListSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellPlanListSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellPlanListSubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellPlanListSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellPlanListSubItemBinding>inflateInternal(inflater, R.layout.upsell_plan_list_sub_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellPlanListSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the view is neither attached nor given parent layout params.
    return ViewDataBinding.<UpsellPlanListSubItemBinding>inflateInternal(inflater, R.layout.upsell_plan_list_sub_item, null, false, component);
  }

  @Deprecated
  public static UpsellPlanListSubItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding the library resolves for this layout id.
    return (UpsellPlanListSubItemBinding)bind(component, view, R.layout.upsell_plan_list_sub_item);
  }
}
