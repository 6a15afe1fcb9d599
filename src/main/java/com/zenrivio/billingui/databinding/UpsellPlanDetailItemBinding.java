/*
 * Binds one upsell_plan_detail_item row: four views plus two layout variables, a TierDetailsModel
 * and the adapter's PlanDetailViewHolder, both kept in protected bindable fields. The getters only
 * read those fields back; the abstract setters leave it to the concrete subclass what storing a
 * new value triggers. The short inflate and bind overloads supply DataBindingUtil's default
 * component and delegate to the overloads that take one, which pass the layout id to
 * ViewDataBinding.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.adapter.TiersDetailsAdapter;
import com.zenrivio.billingui.ui.model.TierDetailsModel;

public abstract class UpsellPlanDetailItemBinding extends ViewDataBinding {
  @Bindable
  protected TierDetailsModel mDetailsModel;

  /**
   * The adapter's view holder type is itself a layout variable here, so the layout's expressions
   * can refer to it.
   */
  @Bindable
  protected TiersDetailsAdapter.PlanDetailViewHolder mViewHolder;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final AppCompatTextView hintDetail;

  @NonNull
  public final AppCompatTextView planTitle;

  /**
   * A RecyclerView nested inside the row; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView viewStubRV;

  protected UpsellPlanDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerThree, AppCompatTextView hintDetail, AppCompatTextView planTitle,
      RecyclerView viewStubRV) {
    // ViewDataBinding sizes its storage for observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerThree = dividerThree;
    this.hintDetail = hintDetail;
    this.planTitle = planTitle;
    this.viewStubRV = viewStubRV;
  }

  @Nullable
  public TierDetailsModel getDetailsModel() {
    return mDetailsModel;
  }

  /**
   * Implemented by the concrete subclass, which decides whether a new value marks the binding
   * dirty.
   */
  public abstract void setDetailsModel(@Nullable TierDetailsModel detailsModel);

  @Nullable
  public TiersDetailsAdapter.PlanDetailViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Same contract as setDetailsModel, for the view holder variable.
   */
  public abstract void setViewHolder(
      @Nullable TiersDetailsAdapter.PlanDetailViewHolder viewHolder);

  @NonNull
  public static UpsellPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellPlanDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellPlanDetailItemBinding>inflateInternal(inflater, R.layout.upsell_plan_detail_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the row is neither attached nor given parent layout params.
    return ViewDataBinding.<UpsellPlanDetailItemBinding>inflateInternal(inflater, R.layout.upsell_plan_detail_item, null, false, component);
  }

  @Deprecated
  public static UpsellPlanDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding resolved for this layout id.
    return (UpsellPlanDetailItemBinding)bind(component, view, R.layout.upsell_plan_detail_item);
  }
}
