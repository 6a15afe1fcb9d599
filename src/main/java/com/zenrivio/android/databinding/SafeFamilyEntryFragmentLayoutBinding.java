/*
 * Base binding type for the safe_family_entry_fragment_layout data-binding layout. It holds the
 * seven child views found by id plus two bindable variables, a KidScreenTimeAndAppViewModel and an
 * SFHomeFeatureFragment. The setters are abstract, so a concrete subclass supplies them and
 * decides how mModel and mFragment are assigned and pushed into the views, while the getters only
 * read those fields. The short inflate and bind overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads that take a component. Those overloads hand
 * this layout's id to ViewDataBinding's inflateInternal or bind.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.R;
import com.zenrivio.android.sf.fragments.SFHomeFeatureFragment;
import com.zenrivio.android.sf.viewmodels.KidScreenTimeAndAppViewModel;

public abstract class SafeFamilyEntryFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appCountCardContainer;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView kidProfileLogo;

  @NonNull
  public final TextView profileDesc;

  @NonNull
  public final LinearLayout profileDescContainer;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView viewProfileAction;

  /**
   * Holds the current view model and starts null, since it has no initializer, so getModel may
   * return null.
   */
  @Bindable
  protected KidScreenTimeAndAppViewModel mModel;

  /**
   * Holds the fragment variable and, like mModel, is null until something assigns it.
   */
  @Bindable
  protected SFHomeFeatureFragment mFragment;

  protected SafeFamilyEntryFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout appCountCardContainer, View horizontalLine,
      ImageView kidProfileLogo, TextView profileDesc, LinearLayout profileDescContainer,
      TextView profileName, TextView viewProfileAction) {
    // The local field count goes to the ViewDataBinding base, which uses it to track the
    // observable fields the layout refers to.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCountCardContainer = appCountCardContainer;
    this.horizontalLine = horizontalLine;
    this.kidProfileLogo = kidProfileLogo;
    this.profileDesc = profileDesc;
    this.profileDescContainer = profileDescContainer;
    this.profileName = profileName;
    this.viewProfileAction = viewProfileAction;
  }

  public abstract void setModel(@Nullable KidScreenTimeAndAppViewModel model);

  @Nullable
  public KidScreenTimeAndAppViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable SFHomeFeatureFragment fragment);

  @Nullable
  public SFHomeFeatureFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SafeFamilyEntryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one; the overload taking a component
    // is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafeFamilyEntryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SafeFamilyEntryFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafeFamilyEntryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource into root according to attachToRoot and
    // returns its binding typed as this class.
    return ViewDataBinding.<SafeFamilyEntryFragmentLayoutBinding>inflateInternal(inflater, R.layout.safe_family_entry_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SafeFamilyEntryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SafeFamilyEntryFragmentLayoutBinding>inflateInternal(inflater, R.layout.safe_family_entry_fragment_layout, null, false, component);
  }

  @Deprecated
  public static SafeFamilyEntryFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view against this layout id through the base class and casts the
    // result to this type.
    return (SafeFamilyEntryFragmentLayoutBinding)bind(component, view, R.layout.safe_family_entry_fragment_layout);
  }
}
