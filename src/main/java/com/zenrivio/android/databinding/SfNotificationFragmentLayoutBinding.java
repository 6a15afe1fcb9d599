/*
 * Base binding type for the sf_notification_fragment_layout data-binding layout. It holds the
 * content container, handle image, SlidingDrawer, TabLayout and ViewPager, along with two bindable
 * variables, a KidAppsViewModel and an SFKidAppsFragment. The setters are abstract, so a concrete
 * subclass decides how mModel and mFragment are stored and applied to the views, while the getters
 * only read those fields. Inflation and binding go through ViewDataBinding with this layout's id.
 * The short overloads supply DataBindingUtil's default component and delegate to the deprecated
 * ones that take a component.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrivio.android.R;
import com.zenrivio.android.sf.fragments.SFKidAppsFragment;
import com.zenrivio.android.sf.viewmodels.KidAppsViewModel;
import com.zenrivio.widget.SlidingDrawer;

public abstract class SfNotificationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final SlidingDrawer slider;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Starts null, as it has no initializer, so getModel may return null until something assigns it.
   */
  @Bindable
  protected KidAppsViewModel mModel;

  /**
   * Same rule as mModel: getFragment returns null until this field is assigned.
   */
  @Bindable
  protected SFKidAppsFragment mFragment;

  protected SfNotificationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, ImageView handle, SlidingDrawer slider,
      TabLayout tabs, ViewPager viewPager) {
    // The local field count goes to the ViewDataBinding base, which sizes its tracking of
    // observable fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.handle = handle;
    this.slider = slider;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable KidAppsViewModel model);

  @Nullable
  public KidAppsViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable SFKidAppsFragment fragment);

  @Nullable
  public SFKidAppsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SfNotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether inflateInternal adds the
    // inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SfNotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SfNotificationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfNotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SfNotificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.sf_notification_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SfNotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached.
    return ViewDataBinding.<SfNotificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.sf_notification_fragment_layout, null, false, component);
  }

  @Deprecated
  public static SfNotificationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view against this layout id through the base class and casts the result to
    // this class.
    return (SfNotificationFragmentLayoutBinding)bind(component, view, R.layout.sf_notification_fragment_layout);
  }
}
