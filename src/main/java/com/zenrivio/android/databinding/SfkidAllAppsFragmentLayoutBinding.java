/*
 * Gives typed access to the views of the all-apps layout and holds the two variables its layout
 * expressions can read: a KidAllAppsViewModel and the owning fragment. Callers get an instance
 * from an inflate overload, which inflates R.layout.sfkid_all_apps_fragment_layout, or from bind
 * on a view that is already inflated. Each shorter overload fills in the default binding component
 * and forwards to a longer one, so every inflate path ends in inflateInternal. The setters are
 * abstract, so a concrete subclass decides whether a new model or fragment refreshes any view; the
 * getters here only return the stored references.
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
import com.zenrivio.android.sf.fragments.SFKidAllAppsFragment;
import com.zenrivio.android.sf.viewmodels.KidAllAppsViewModel;

public abstract class SfkidAllAppsFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Root container of the layout; the subclass constructor passes it in together with the other
   * two views.
   */
  @NonNull
  public final LinearLayout kidAllAppFragment;

  @NonNull
  public final LinearLayout noAppContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last value a subclass setter stored and is read back by getModel; it stays null
   * until a setter runs.
   */
  @Bindable
  protected KidAllAppsViewModel mModel;

  @Bindable
  protected SFKidAllAppsFragment mFragment;

  protected SfkidAllAppsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout kidAllAppFragment, LinearLayout noAppContainer,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kidAllAppFragment = kidAllAppFragment;
    this.noAppContainer = noAppContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so the subclass can pair storing the value with whatever dirty marking and rebind
   * scheduling its expressions need.
   */
  public abstract void setModel(@Nullable KidAllAppsViewModel model);

  @Nullable
  public KidAllAppsViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable SFKidAllAppsFragment fragment);

  @Nullable
  public SFKidAllAppsFragment getFragment() {
    return mFragment;
  }

  /**
   * Shortest path: it takes the default component, then the two-argument overload supplies no
   * parent and no attaching.
   */
  @NonNull
  public static SfkidAllAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SfkidAllAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfkidAllAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SfkidAllAppsFragmentLayoutBinding>inflateInternal(inflater, R.layout.sfkid_all_apps_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SfkidAllAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated hierarchy comes back detached, and the
    // caller must add it to a parent.
    return inflate(inflater, null, false, component);
  }

  public static SfkidAllAppsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SfkidAllAppsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SfkidAllAppsFragmentLayoutBinding)bind(component, view, R.layout.sfkid_all_apps_fragment_layout);
  }
}
