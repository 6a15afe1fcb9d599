/*
 * Gives typed access to the six views of app_detail_layout and to two bindable variables, an
 * AppDetailFragment and an AppDetailViewModel. Each inflate and bind overload ends in
 * ViewDataBinding with the app_detail_layout id. The shorter overloads pass DataBindingUtil's
 * default component. The getters return the protected fields as is, while the setters are
 * abstract.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.android.R;
import com.zenrivio.android.sf.fragments.AppDetailFragment;
import com.zenrivio.android.sf.viewmodels.AppDetailViewModel;

/**
 * Abstract because setFragment and setModel have no body here, so instances come only from the
 * static inflate and bind methods.
 */
public abstract class AppDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView about;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView screenshots;

  @NonNull
  public final TextView subheaderText;

  @Bindable
  protected AppDetailFragment mFragment;

  @Bindable
  protected AppDetailViewModel mModel;

  /**
   * Stores each view in parameter order and hands _localFieldCount to ViewDataBinding, which sizes
   * its observed-field slots with it.
   */
  protected AppDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView about, TextView description, TextView headerText, RecyclerView recyclerView,
      TextView screenshots, TextView subheaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.description = description;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.screenshots = screenshots;
    this.subheaderText = subheaderText;
  }

  @NonNull
  public static AppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, null unless DataBindingUtil.setDefaultComponent was called
    // earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDetailLayoutBinding>inflateInternal(inflater, R.layout.app_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so attachment is false and no container layout params are applied.
    return ViewDataBinding.<AppDetailLayoutBinding>inflateInternal(inflater, R.layout.app_detail_layout, null, false, component);
  }

  public static AppDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id, so the view should be an app_detail_layout root.
    return (AppDetailLayoutBinding)bind(component, view, R.layout.app_detail_layout);
  }

  public abstract void setFragment(@Nullable AppDetailFragment fragment);

  @Nullable
  public AppDetailFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract; getModel reads the field back.
   */
  public abstract void setModel(@Nullable AppDetailViewModel model);

  @Nullable
  public AppDetailViewModel getModel() {
    return mModel;
  }
}
