/*
 * Holds typed references to the views of the dws_main_fragment layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Each public field is
 * final and is filled once through the protected constructor, which a concrete subclass calls with
 * views it has found in the tree. The plain bind and inflate overloads fetch the default binding
 * component from DataBindingUtil and forward to the deprecated overloads. Those overloads pass
 * R.layout.dws_main_fragment to the ViewDataBinding helpers and cast the result back to this type.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.identity.R;

/**
 * Abstract, so an instance can only come from a subclass that knows where each view sits in the
 * inflated tree; callers reach it through bind or inflate.
 */
public abstract class DwsMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeBreachCount;

  @NonNull
  public final RecyclerView activeBreachRV;

  @NonNull
  public final TextView addEmail;

  @NonNull
  public final TextView addressedBreachCountText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout countPanel;

  @NonNull
  public final RecyclerView dwsRemediatedRV;

  @NonNull
  public final TextView dwsScanningTitle;

  @NonNull
  public final RecyclerView emailMonitoredRV;

  /**
   * Typed as LottieAnimationView rather than ImageView, so the view at this id in the layout must
   * be that class or the cast in the implementation fails.
   */
  @NonNull
  public final LottieAnimationView imgDarkWebScan;

  @NonNull
  public final ImageView imgMonitoredEmailsInfo;

  @NonNull
  public final ImageView imgNewAlertsInfo;

  @NonNull
  public final ImageView imgResolvedHacksInfo;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout llActiveBreach;

  @NonNull
  public final RelativeLayout llMonitoredEmailTitleBlock;

  @NonNull
  public final LinearLayout llResolvedBreach;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final RelativeLayout monitoredEmailPanel;

  @NonNull
  public final TextView monitoredEmailTitle;

  @NonNull
  public final LinearLayout newAlertPanel;

  @NonNull
  public final TextView newAlertTitle;

  @NonNull
  public final TextView newBreachCountText;

  @NonNull
  public final TextView noAlertView;

  @NonNull
  public final TextView noEmailMonitoredView;

  @NonNull
  public final TextView noResolvedBreachView;

  @NonNull
  public final TextView resolvedCount;

  @NonNull
  public final TextView resolvedLastUpdated;

  @NonNull
  public final LinearLayout resolvedPanel;

  @NonNull
  public final TextView resolvedTitle;

  @NonNull
  public final TextView seeMoreNewAlert;

  @NonNull
  public final TextView seeMoreResolvedBreach;

  /**
   * Takes the binding component, the root view and the number of observed local fields for
   * ViewDataBinding, then one argument per view in the same order as the fields. A caller that
   * swaps two arguments of the same type, such as two TextViews, still compiles but wires the
   * wrong view to each field.
   */
  protected DwsMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeBreachCount, RecyclerView activeBreachRV, TextView addEmail,
      TextView addressedBreachCountText, RelativeLayout container, RelativeLayout contentContainer,
      LinearLayout countPanel, RecyclerView dwsRemediatedRV, TextView dwsScanningTitle,
      RecyclerView emailMonitoredRV, LottieAnimationView imgDarkWebScan,
      ImageView imgMonitoredEmailsInfo, ImageView imgNewAlertsInfo, ImageView imgResolvedHacksInfo,
      TextView lastUpdated, LinearLayout llActiveBreach, RelativeLayout llMonitoredEmailTitleBlock,
      LinearLayout llResolvedBreach, ImageView loading, RelativeLayout loadingView,
      ScrollView mainContainer, RelativeLayout monitoredEmailPanel, TextView monitoredEmailTitle,
      LinearLayout newAlertPanel, TextView newAlertTitle, TextView newBreachCountText,
      TextView noAlertView, TextView noEmailMonitoredView, TextView noResolvedBreachView,
      TextView resolvedCount, TextView resolvedLastUpdated, LinearLayout resolvedPanel,
      TextView resolvedTitle, TextView seeMoreNewAlert, TextView seeMoreResolvedBreach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeBreachCount = activeBreachCount;
    this.activeBreachRV = activeBreachRV;
    this.addEmail = addEmail;
    this.addressedBreachCountText = addressedBreachCountText;
    this.container = container;
    this.contentContainer = contentContainer;
    this.countPanel = countPanel;
    this.dwsRemediatedRV = dwsRemediatedRV;
    this.dwsScanningTitle = dwsScanningTitle;
    this.emailMonitoredRV = emailMonitoredRV;
    this.imgDarkWebScan = imgDarkWebScan;
    this.imgMonitoredEmailsInfo = imgMonitoredEmailsInfo;
    this.imgNewAlertsInfo = imgNewAlertsInfo;
    this.imgResolvedHacksInfo = imgResolvedHacksInfo;
    this.lastUpdated = lastUpdated;
    this.llActiveBreach = llActiveBreach;
    this.llMonitoredEmailTitleBlock = llMonitoredEmailTitleBlock;
    this.llResolvedBreach = llResolvedBreach;
    this.loading = loading;
    this.loadingView = loadingView;
    this.mainContainer = mainContainer;
    this.monitoredEmailPanel = monitoredEmailPanel;
    this.monitoredEmailTitle = monitoredEmailTitle;
    this.newAlertPanel = newAlertPanel;
    this.newAlertTitle = newAlertTitle;
    this.newBreachCountText = newBreachCountText;
    this.noAlertView = noAlertView;
    this.noEmailMonitoredView = noEmailMonitoredView;
    this.noResolvedBreachView = noResolvedBreachView;
    this.resolvedCount = resolvedCount;
    this.resolvedLastUpdated = resolvedLastUpdated;
    this.resolvedPanel = resolvedPanel;
    this.resolvedTitle = resolvedTitle;
    this.seeMoreNewAlert = seeMoreNewAlert;
    this.seeMoreResolvedBreach = seeMoreResolvedBreach;
  }

  /**
   * Shortest way to wrap a view already inflated from dws_main_fragment, using the default
   * component.
   */
  public static DwsMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root can still
   * be given so that layout params come from it, and the tree is returned unattached.
   */
  @NonNull
  public static DwsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass a specific component; the layout id tells ViewDataBinding.bind which
   * layout the view is expected to come from, and the result is cast to this type.
   */
  @Deprecated
  public static DwsMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DwsMainFragmentBinding)bind(component, view, R.layout.dws_main_fragment);
  }

  /**
   * Inflates through ViewDataBinding.inflateInternal with this layout id, and root and
   * attachToRoot pass straight through to it.
   */
  @Deprecated
  @NonNull
  public static DwsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DwsMainFragmentBinding)inflateInternal(inflater, R.layout.dws_main_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and takes no layout params from any
   * container; the caller must add the root view itself.
   */
  @NonNull
  public static DwsMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, like the one-argument inflate, but uses the
   * given component.
   */
  @Deprecated
  @NonNull
  public static DwsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DwsMainFragmentBinding)inflateInternal(inflater, R.layout.dws_main_fragment, null, false, component);
  }
}
