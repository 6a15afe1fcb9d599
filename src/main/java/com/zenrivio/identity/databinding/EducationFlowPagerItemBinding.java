/*
 * Declares the views of one education page and the item they show, and leaves setItem and the
 * binding logic to EducationFlowPagerItemBindingImpl. Every inflate and bind factory ends in
 * ViewDataBinding, which builds the binding for this layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
import com.zenrivio.identity.data.EducationFlowViewData;

import com.zenrivio.identity.R;

/**
 * Binding for education_flow_pager_item, one page of the education pager: the item's title, description and sub-description (the icon is set by the adapter).
 */
public abstract class EducationFlowPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dwsEducationIcon;

  @NonNull
  public final android.widget.TextView educationTitle;

  @NonNull
  public final android.widget.TextView educationDesc;

  @NonNull
  public final android.widget.TextView educationSubDesc;

  /**
   * Read through getItem and written only through setItem, which the subclass implements so it can
   * mark the views dirty.
   */
  @Bindable
  protected com.zenrivio.identity.data.EducationFlowViewData mItem;

  /**
   * _localFieldCount is the number of observables the subclass watches;
   * EducationFlowPagerItemBindingImpl passes 0.
   */
  protected EducationFlowPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView dwsEducationIcon,
      android.widget.TextView educationTitle,
      android.widget.TextView educationDesc,
      android.widget.TextView educationSubDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dwsEducationIcon = dwsEducationIcon;
    this.educationTitle = educationTitle;
    this.educationDesc = educationDesc;
    this.educationSubDesc = educationSubDesc;
  }

  public abstract void setItem(@Nullable com.zenrivio.identity.data.EducationFlowViewData item);

  @Nullable
  public com.zenrivio.identity.data.EducationFlowViewData getItem() {
    return mItem;
  }

  @NonNull
  public static EducationFlowPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent, so callers never need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EducationFlowPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates education_flow_pager_item, attaching it to root when attachToRoot is true, and
    // returns its binding typed as this class.
    return ViewDataBinding.<EducationFlowPagerItemBinding>inflateInternal(inflater, R.layout.education_flow_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static EducationFlowPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EducationFlowPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<EducationFlowPagerItemBinding>inflateInternal(inflater, R.layout.education_flow_pager_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout in its binding.
   */
  public static EducationFlowPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EducationFlowPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EducationFlowPagerItemBinding)bind(component, view, R.layout.education_flow_pager_item);
  }
}
