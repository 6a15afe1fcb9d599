/*
 * Gives typed access to one tier plan row, a checkmark image and the LinearLayout holding the row,
 * and carries one bindable variable, the tiers list view model. The static inflate and bind
 * factories resolve to ViewDataBinding calls with the tier_plan_item layout id, and a subclass
 * implements setModel.
 */
package com.zenrivio.billingui.databinding;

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

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.ui.viewmodel.TiersListViewModel;

public abstract class TierPlanItemBinding extends ViewDataBinding {
  /**
   * chkPremium is a plain ImageView, not a checkable widget, and the tierPlanContainer field holds
   * the row's LinearLayout.
   */
  @NonNull
  public final ImageView chkPremium;

  @NonNull
  public final LinearLayout tierPlanContainer;

  /**
   * Null until assigned; getModel returns the field as it stands.
   */
  @Bindable
  protected TiersListViewModel mModel;

  protected TierPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chkPremium, LinearLayout tierPlanContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkPremium = chkPremium;
    this.tierPlanContainer = tierPlanContainer;
  }

  @Nullable
  public TiersListViewModel getModel() {
    return mModel;
  }

  /**
   * The subclass supplies the body; the annotation accepts null.
   */
  public abstract void setModel(@Nullable TiersListViewModel model);

  @NonNull
  public static TierPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached and without parent layout parameters, so the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static TierPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TierPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TierPlanItemBinding>inflateInternal(inflater, R.layout.tier_plan_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TierPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TierPlanItemBinding>inflateInternal(inflater, R.layout.tier_plan_item, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static TierPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the bind overload above passes the default
   * component here.
   */
  @Deprecated
  public static TierPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TierPlanItemBinding)bind(component, view, R.layout.tier_plan_item);
  }
}
