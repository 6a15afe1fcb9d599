/*
 * Gives typed access to the views of one tier card: plan type labels, a discount label, monthly
 * and yearly buttons each inside its own RelativeLayout, and a feature list. It also carries two
 * bindable variables, a purchase click listener and the tier details model. Instances come from
 * the static inflate or bind factories, and each of them ends in a ViewDataBinding call with the
 * tier_list_item_card layout id. A subclass implements the setters through which callers hand in
 * both variables.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.listener.OnPlanPurchaseClickListener;
import com.zenrivio.billingui.ui.model.TierDetailsModel;
import com.zenrivio.widget.TextView;

public abstract class TierListItemCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMonthly;

  @NonNull
  public final RelativeLayout btnMonthlyRL;

  @NonNull
  public final Button btnYearly;

  @NonNull
  public final RelativeLayout btnYearlyRL;

  @NonNull
  public final TextView discountText;

  /**
   * A RecyclerView nested inside the card; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView featureListContainer;

  @NonNull
  public final RelativeLayout rlPaymentSubPlan;

  @NonNull
  public final CardView tierCard;

  @NonNull
  public final TextView tierPlanType;

  @NonNull
  public final TextView tierPlanYourPlan;

  /**
   * Both variables start as null and are reachable only through the getters below and the abstract
   * setters.
   */
  @Bindable
  protected OnPlanPurchaseClickListener mPlanPurchaseListener;

  @Bindable
  protected TierDetailsModel mTierDetailsModel;

  /**
   * The views arrive in parameter order and are stored as final fields; the base class receives
   * the component, root and tracked field count unchanged.
   */
  protected TierListItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMonthly, RelativeLayout btnMonthlyRL, Button btnYearly,
      RelativeLayout btnYearlyRL, TextView discountText, RecyclerView featureListContainer,
      RelativeLayout rlPaymentSubPlan, CardView tierCard, TextView tierPlanType,
      TextView tierPlanYourPlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMonthly = btnMonthly;
    this.btnMonthlyRL = btnMonthlyRL;
    this.btnYearly = btnYearly;
    this.btnYearlyRL = btnYearlyRL;
    this.discountText = discountText;
    this.featureListContainer = featureListContainer;
    this.rlPaymentSubPlan = rlPaymentSubPlan;
    this.tierCard = tierCard;
    this.tierPlanType = tierPlanType;
    this.tierPlanYourPlan = tierPlanYourPlan;
  }

  @Nullable
  public OnPlanPurchaseClickListener getPlanPurchaseListener() {
    return mPlanPurchaseListener;
  }

  /**
   * Declared here and implemented by the subclass; the annotation accepts null.
   */
  public abstract void setPlanPurchaseListener(
      @Nullable OnPlanPurchaseClickListener planPurchaseListener);

  @Nullable
  public TierDetailsModel getTierDetailsModel() {
    return mTierDetailsModel;
  }

  public abstract void setTierDetailsModel(@Nullable TierDetailsModel tierDetailsModel);

  /**
   * With a parent and attachToRoot false, the card takes the parent's layout parameters but is not
   * added to it. RecyclerView adapters need this form because RecyclerView adds item views itself.
   */
  @NonNull
  public static TierListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TierListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TierListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload of this class ends in one of the two inflateInternal calls, with the
    // same layout id.
    return ViewDataBinding.<TierListItemCardBinding>inflateInternal(inflater, R.layout.tier_list_item_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TierListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TierListItemCardBinding>inflateInternal(inflater, R.layout.tier_list_item_card, null, false, component);
  }

  /**
   * Binds an existing card view using the default component; the view is expected to come from the
   * tier_list_item_card layout.
   */
  public static TierListItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TierListItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (TierListItemCardBinding)bind(component, view, R.layout.tier_list_item_card);
  }
}
