/*
 * Holds typed fields for the wifi_saved_list_item layout and two bindable variables, a
 * SavedListViewModel.SavedListItem and a SavedListViewModel, under the AndroidX data binding
 * library. Both setters are abstract and are implemented by a subclass that the library supplies
 * for this layout. The getters return the protected fields directly, which are null until
 * assigned. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout ID and, unless a component is passed, DataBindingUtil's
 * default component.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.wifi.ui.viewmodel.SavedListViewModel;
import com.zenrivio.wifisecurity.resources.R;

public abstract class WifiSavedListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTime;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ImageView summaryIcon;

  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass setter can write it. getItemModel returns it as is, so callers must
   * handle null before the item has been set.
   */
  @Bindable
  protected SavedListViewModel.SavedListItem mItemModel;

  @Bindable
  protected SavedListViewModel mModel;

  /**
   * The seven view references are stored exactly as passed after ViewDataBinding is initialised
   * with the component, root and local field count.
   */
  protected WifiSavedListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTime, CheckBox checkbox, RelativeLayout contentPanel, View divider,
      TextView summary, ImageView summaryIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTime = actionTime;
    this.checkbox = checkbox;
    this.contentPanel = contentPanel;
    this.divider = divider;
    this.summary = summary;
    this.summaryIcon = summaryIcon;
    this.title = title;
  }

  @Nullable
  public SavedListViewModel.SavedListItem getItemModel() {
    return mItemModel;
  }

  public abstract void setItemModel(@Nullable SavedListViewModel.SavedListItem itemModel);

  @Nullable
  public SavedListViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable SavedListViewModel model);

  @NonNull
  public static WifiSavedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiSavedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed on to inflateInternal rather than handled here with
    // addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiSavedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.wifi_saved_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WifiSavedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WifiSavedListItemBinding>inflateInternal(inflater, R.layout.wifi_saved_list_item, null, false, component);
  }

  public static WifiSavedListItemBinding bind(@NonNull View view) {
    // Uses the default component registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiSavedListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects the binding for the view. The cast expects this class's binding type,
    // so the view should be inflated from wifi_saved_list_item.
    return (WifiSavedListItemBinding)bind(component, view, R.layout.wifi_saved_list_item);
  }
}
