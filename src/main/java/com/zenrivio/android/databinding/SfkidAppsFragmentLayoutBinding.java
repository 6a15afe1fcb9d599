/*
 * Gives typed access to the tabbed apps screen, namely a root LinearLayout, a TabLayout and a
 * ViewPager2, and holds a KidAppsViewModel and the fragment for the layout to use. Callers create
 * it with an inflate overload on R.layout.sfkid_apps_fragment_layout or with bind on an inflated
 * view; shorter overloads add the default binding component and forward. The setters are abstract.
 * SfkidAppsFragmentLayoutBindingImpl implements them as plain stores, so no view here changes when
 * the model or fragment changes, and callers configure the tabs and pager themselves.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenrivio.android.R;
import com.zenrivio.android.sf.fragments.SFKidAppsFragment;
import com.zenrivio.android.sf.viewmodels.KidAppsViewModel;

public abstract class SfkidAppsFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Root of the layout; the implementation takes it from index 0 of its mapped views.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected KidAppsViewModel mModel;

  @Bindable
  protected SFKidAppsFragment mFragment;

  /**
   * The implementation passes 0 local fields because this layout observes nothing.
   */
  protected SfkidAppsFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, TabLayout tabs, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  /**
   * In the implementation, this only stores the value, with no rebind.
   */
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
  public static SfkidAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SfkidAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfkidAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout id.
    return ViewDataBinding.<SfkidAppsFragmentLayoutBinding>inflateInternal(inflater, R.layout.sfkid_apps_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SfkidAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the hierarchy without attaching it to a parent.
    return inflate(inflater, null, false, component);
  }

  public static SfkidAppsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SfkidAppsFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding registered for this layout and casts it to this type.
    return (SfkidAppsFragmentLayoutBinding)bind(component, view, R.layout.sfkid_apps_fragment_layout);
  }
}
