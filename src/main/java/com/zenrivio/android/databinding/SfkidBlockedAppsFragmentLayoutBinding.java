/*
 * Gives typed access to the views of the blocked-apps layout: a root LinearLayout, an empty-state
 * container and a RecyclerView. It also holds a KidBlockedAppsViewModel and the fragment for its
 * layout expressions. Instances come from an inflate overload on
 * R.layout.sfkid_blocked_apps_fragment_layout or from bind on an inflated view. Each shorter
 * overload supplies the default binding component and delegates, so every inflate path reaches
 * inflateInternal. The model and fragment setters are abstract, so the subclass decides what a
 * change triggers, while the getters only return what was last stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.android.R;
import com.zenrivio.android.sf.fragments.SFKidBlockedAppsFragment;
import com.zenrivio.android.sf.viewmodels.KidBlockedAppsViewModel;

public abstract class SfkidBlockedAppsFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Root container; the subclass constructor passes it in with the other two views.
   */
  @NonNull
  public final LinearLayout kidBlockedAppFragment;

  /**
   * Separate container for the state with no blocked apps, set once in the constructor.
   */
  @NonNull
  public final LinearLayout noBlockedAppContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read through getModel; null until the subclass setter stores a value.
   */
  @Bindable
  protected KidBlockedAppsViewModel mModel;

  @Bindable
  protected SFKidBlockedAppsFragment mFragment;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for this layout.
   */
  protected SfkidBlockedAppsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout kidBlockedAppFragment, LinearLayout noBlockedAppContainer,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kidBlockedAppFragment = kidBlockedAppFragment;
    this.noBlockedAppContainer = noBlockedAppContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so storing the model can be paired with the dirty marking and rebind scheduling the
   * layout needs.
   */
  public abstract void setModel(@Nullable KidBlockedAppsViewModel model);

  @Nullable
  public KidBlockedAppsViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable SFKidBlockedAppsFragment fragment);

  @Nullable
  public SFKidBlockedAppsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SfkidBlockedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the next overload then inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SfkidBlockedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfkidBlockedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so this layout id applies to all of them.
    return ViewDataBinding.<SfkidBlockedAppsFragmentLayoutBinding>inflateInternal(inflater, R.layout.sfkid_blocked_apps_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SfkidBlockedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached hierarchy for the caller to place.
    return inflate(inflater, null, false, component);
  }

  public static SfkidBlockedAppsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SfkidBlockedAppsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id through the base class and casts the result.
    return (SfkidBlockedAppsFragmentLayoutBinding)bind(component, view, R.layout.sfkid_blocked_apps_fragment_layout);
  }
}
