/*
 * Gives typed access to the views of the allowed-apps layout and holds the two variables its
 * layout expressions use: a KidAllowedAppsViewModel and the fragment. An instance comes from an
 * inflate overload, which inflates R.layout.sfkid_allowed_apps_fragment_layout, or from bind on an
 * existing view. Shorter overloads add the default binding component and delegate down to
 * inflateInternal. SfkidAllowedAppsFragmentLayoutBindingImpl supplies the setters: setting the
 * model schedules a rebind of the empty-state text, while setting the fragment only stores it.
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
import com.zenrivio.android.sf.fragments.SFKidAllowedAppsFragment;
import com.zenrivio.android.sf.viewmodels.KidAllowedAppsViewModel;

public abstract class SfkidAllowedAppsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout kidAllowedAppFragment;

  /**
   * Container the subclass constructor takes from index 2 of its mapped view array, found through
   * its view id.
   */
  @NonNull
  public final LinearLayout noAllowedAppContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected KidAllowedAppsViewModel mModel;

  @Bindable
  protected SFKidAllowedAppsFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the implementation
   * passes 1, for the model's noAppsPresentText field.
   */
  protected SfkidAllowedAppsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout kidAllowedAppFragment,
      LinearLayout noAllowedAppContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kidAllowedAppFragment = kidAllowedAppFragment;
    this.noAllowedAppContainer = noAllowedAppContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * In the implementation, this stores the model, sets dirty bit 0x2, notifies BR.model and
   * requests a rebind.
   */
  public abstract void setModel(@Nullable KidAllowedAppsViewModel model);

  @Nullable
  public KidAllowedAppsViewModel getModel() {
    return mModel;
  }

  /**
   * In the implementation, this stores the reference without setting any dirty bit, so the views
   * are not refreshed.
   */
  public abstract void setFragment(@Nullable SFKidAllowedAppsFragment fragment);

  @Nullable
  public SFKidAllowedAppsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SfkidAllowedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SfkidAllowedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfkidAllowedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so changing the layout id affects every way of creating this
    // binding.
    return ViewDataBinding.<SfkidAllowedAppsFragmentLayoutBinding>inflateInternal(inflater, R.layout.sfkid_allowed_apps_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SfkidAllowedAppsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return the hierarchy unattached.
    return inflate(inflater, null, false, component);
  }

  public static SfkidAllowedAppsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SfkidAllowedAppsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id through the base class, then casts it to this type.
    return (SfkidAllowedAppsFragmentLayoutBinding)bind(component, view, R.layout.sfkid_allowed_apps_fragment_layout);
  }
}
