/*
 * Gives typed access to the views of the upsell page layout and carries three bindable variables:
 * the activity, a purchase click listener and the page view model. Callers get an instance from
 * one of the static inflate or bind factories, and each of them ends in a ViewDataBinding call
 * with the newupsellpageactivity layout id. The variables are then handed in through the abstract
 * setters, which a concrete subclass implements. The getters return the protected fields as they
 * stand, and these hold null until something assigns them.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.billingui.R;
import com.zenrivio.billingui.UpsellPageActivity;
import com.zenrivio.billingui.listener.OnPlanPurchaseClickListener;
import com.zenrivio.billingui.ui.viewmodel.UpsellPageViewModel;
import com.zenrivio.widget.TextView;

public abstract class NewupsellpageactivityBinding extends ViewDataBinding {
  @NonNull
  public final View dividerHeader;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final NestedScrollView nestedViewUpsell;

  @NonNull
  public final LinearLayout planDetailsRl;

  @NonNull
  public final TextView planDetailsTitleTextView;

  @NonNull
  public final AppCompatTextView subscriptionPlansDetail;

  /**
   * tierDetailsRecycler and upsellTierRecycler are two separate lists in the same layout; this
   * class only holds the references, and nothing here sets an adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView tierDetailsRecycler;

  @NonNull
  public final AppCompatImageView toolbarDivider;

  @NonNull
  public final AppCompatTextView tvAlreadyPurchased;

  @NonNull
  public final AppCompatTextView tvUpsellSubTitle;

  @NonNull
  public final TextView tvUpsellTitle;

  @NonNull
  public final RecyclerView upsellTierRecycler;

  @Bindable
  protected UpsellPageActivity mActivity;

  @Bindable
  protected OnPlanPurchaseClickListener mListener;

  @Bindable
  protected UpsellPageViewModel mModel;

  /**
   * The first three arguments go straight to ViewDataBinding: the binding component, the root view
   * and the count of observable fields the base class tracks. The remaining arguments are the
   * views found in the layout, stored in parameter order.
   */
  protected NewupsellpageactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerHeader, View dividerOne, NestedScrollView nestedViewUpsell,
      LinearLayout planDetailsRl, TextView planDetailsTitleTextView,
      AppCompatTextView subscriptionPlansDetail, RecyclerView tierDetailsRecycler,
      AppCompatImageView toolbarDivider, AppCompatTextView tvAlreadyPurchased,
      AppCompatTextView tvUpsellSubTitle, TextView tvUpsellTitle, RecyclerView upsellTierRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerHeader = dividerHeader;
    this.dividerOne = dividerOne;
    this.nestedViewUpsell = nestedViewUpsell;
    this.planDetailsRl = planDetailsRl;
    this.planDetailsTitleTextView = planDetailsTitleTextView;
    this.subscriptionPlansDetail = subscriptionPlansDetail;
    this.tierDetailsRecycler = tierDetailsRecycler;
    this.toolbarDivider = toolbarDivider;
    this.tvAlreadyPurchased = tvAlreadyPurchased;
    this.tvUpsellSubTitle = tvUpsellSubTitle;
    this.tvUpsellTitle = tvUpsellTitle;
    this.upsellTierRecycler = upsellTierRecycler;
  }

  @Nullable
  public UpsellPageActivity getActivity() {
    return mActivity;
  }

  /**
   * Implemented by the subclass; the annotation allows null.
   */
  public abstract void setActivity(@Nullable UpsellPageActivity activity);

  @Nullable
  public OnPlanPurchaseClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable OnPlanPurchaseClickListener listener);

  @Nullable
  public UpsellPageViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable UpsellPageViewModel model);

  /**
   * Uses the default binding component. When attachToRoot is true the inflated view is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static NewupsellpageactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static NewupsellpageactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Older form that takes an explicit binding component; the non-deprecated inflate overload with
   * root and attachToRoot passes the default component here.
   */
  @NonNull
  @Deprecated
  public static NewupsellpageactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewupsellpageactivityBinding>inflateInternal(inflater, R.layout.newupsellpageactivity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewupsellpageactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewupsellpageactivityBinding>inflateInternal(inflater, R.layout.newupsellpageactivity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating one; the view is expected to come
   * from the newupsellpageactivity layout.
   */
  public static NewupsellpageactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewupsellpageactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result to this binding type.
    return (NewupsellpageactivityBinding)bind(component, view, R.layout.newupsellpageactivity);
  }
}
