/*
 * Holds references to the ten views of the upsell_legal_page_activity layout, among them the buy
 * button and its container, a scroll view, a RecyclerView and several text views, and offers
 * static ways to inflate the layout or bind an existing view. No bindable variable is declared, so
 * the class carries only final view references set once in the constructor. The short factory
 * overloads add DataBindingUtil's default component and defer to the overloads that take a
 * component, which hand the layout id to ViewDataBinding's inflate and bind helpers.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.billingui.R;

public abstract class UpsellLegalPageActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button btnBuy;

  /**
   * A RelativeLayout distinct from btnBuy; layout changes to the button area can target either
   * view.
   */
  @NonNull
  public final RelativeLayout btnBuyRL;

  @NonNull
  public final TextView includeTrialDays;

  @NonNull
  public final ScrollView legalScrollView;

  @NonNull
  public final AppCompatTextView titlePlanWork;

  @NonNull
  public final AppCompatImageView toolbarDivider;

  @NonNull
  public final AppCompatTextView upsellLegalDataList;

  /**
   * Only the reference is kept; any adapter and layout manager must be set by code outside this
   * binding.
   */
  @NonNull
  public final RecyclerView upsellLegalDataRv;

  @NonNull
  public final TextView upsellPrivacyNoticeText;

  protected UpsellLegalPageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomView, Button btnBuy, RelativeLayout btnBuyRL,
      TextView includeTrialDays, ScrollView legalScrollView, AppCompatTextView titlePlanWork,
      AppCompatImageView toolbarDivider, AppCompatTextView upsellLegalDataList,
      RecyclerView upsellLegalDataRv, TextView upsellPrivacyNoticeText) {
    // ViewDataBinding sizes its storage for observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.btnBuy = btnBuy;
    this.btnBuyRL = btnBuyRL;
    this.includeTrialDays = includeTrialDays;
    this.legalScrollView = legalScrollView;
    this.titlePlanWork = titlePlanWork;
    this.toolbarDivider = toolbarDivider;
    this.upsellLegalDataList = upsellLegalDataList;
    this.upsellLegalDataRv = upsellLegalDataRv;
    this.upsellPrivacyNoticeText = upsellPrivacyNoticeText;
  }

  @NonNull
  public static UpsellLegalPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellLegalPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellLegalPageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellLegalPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and returns the binding it
    // creates for that layout id.
    return ViewDataBinding.<UpsellLegalPageActivityBinding>inflateInternal(inflater, R.layout.upsell_legal_page_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellLegalPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the inflated view detached and without parent layout
    // params.
    return ViewDataBinding.<UpsellLegalPageActivityBinding>inflateInternal(inflater, R.layout.upsell_legal_page_activity, null, false, component);
  }

  @Deprecated
  public static UpsellLegalPageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library resolves for this layout id.
    return (UpsellLegalPageActivityBinding)bind(component, view, R.layout.upsell_legal_page_activity);
  }
}
