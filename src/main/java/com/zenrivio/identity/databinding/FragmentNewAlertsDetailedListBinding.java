/*
 * Declares the views of the new alerts detailed list layout for data binding: a container, the
 * detailRV list, the app's own ScrollView, a panel and a no-alert text view. No bindable variables
 * are declared here, so the class only holds views. The static inflate and bind methods delegate
 * to the library with R.layout.fragment_new_alerts_detailed_list, and the short forms supply
 * DataBindingUtil's default component.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.identity.R;
import com.zenrivio.widget.ScrollView;

public abstract class FragmentNewAlertsDetailedListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView detailRV;

  /**
   * Typed as com.zenrivio.widget.ScrollView, not the platform ScrollView.
   */
  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final LinearLayout newPanel;

  @NonNull
  public final TextView noAlertView;

  /**
   * The concrete subclass supplies each view already cast; the fields are final and are set only
   * here.
   */
  protected FragmentNewAlertsDetailedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, RecyclerView detailRV,
      ScrollView mainContainer, LinearLayout newPanel, TextView noAlertView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detailRV = detailRV;
    this.mainContainer = mainContainer;
    this.newPanel = newPanel;
    this.noAlertView = noAlertView;
  }

  @NonNull
  public static FragmentNewAlertsDetailedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewAlertsDetailedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in the
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewAlertsDetailedListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewAlertsDetailedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewAlertsDetailedListBinding>inflateInternal(inflater, R.layout.fragment_new_alerts_detailed_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNewAlertsDetailedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewAlertsDetailedListBinding>inflateInternal(inflater, R.layout.fragment_new_alerts_detailed_list, null, false, component);
  }

  @Deprecated
  public static FragmentNewAlertsDetailedListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind looks up the binding for this layout id, and the result is cast to this
    // type.
    return (FragmentNewAlertsDetailedListBinding)bind(component, view, R.layout.fragment_new_alerts_detailed_list);
  }
}
