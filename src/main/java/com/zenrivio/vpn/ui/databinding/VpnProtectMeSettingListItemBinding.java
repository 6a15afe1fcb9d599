/*
 * Abstract binding for one row of the VPN protection settings list. It holds the row's four views
 * and the itemModel variable, and its static methods either inflate the row layout or bind a view
 * that is already inflated. A concrete subclass supplies setItemModel, and getItemModel returns
 * whatever that subclass stored in mItemModel, which is null until then.
 */
package com.zenrivio.vpn.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vpn.ui.R;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel;

/**
 * Data binding of vpn_protect_me_setting_list_item, one row of the VPN protection settings list.
 */
public abstract class VpnProtectMeSettingListItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbnSelectedItem;

  @NonNull
  public final TextView tvVpnSettingProtectDesc;

  @NonNull
  public final RelativeLayout vpnProtectSettingContainer;

  @NonNull
  public final TextView vpnSettingTitle;

  @Bindable
  protected VpnProtectMeSettingModel mItemModel;

  protected VpnProtectMeSettingListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbnSelectedItem, TextView tvVpnSettingProtectDesc,
      RelativeLayout vpnProtectSettingContainer, TextView vpnSettingTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbnSelectedItem = rbnSelectedItem;
    this.tvVpnSettingProtectDesc = tvVpnSettingProtectDesc;
    this.vpnProtectSettingContainer = vpnProtectSettingContainer;
    this.vpnSettingTitle = vpnSettingTitle;
  }

  public abstract void setItemModel(@Nullable VpnProtectMeSettingModel itemModel);

  @Nullable
  public VpnProtectMeSettingModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null, and passes it to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<VpnProtectMeSettingListItemBinding>inflateInternal(inflater, R.layout.vpn_protect_me_setting_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes of the row's root are not applied until the row is
    // added to a parent.
    return ViewDataBinding.<VpnProtectMeSettingListItemBinding>inflateInternal(inflater, R.layout.vpn_protect_me_setting_list_item, null, false, component);
  }

  public static VpnProtectMeSettingListItemBinding bind(@NonNull View view) {
    // Binds a view that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnProtectMeSettingListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VpnProtectMeSettingListItemBinding)bind(component, view, R.layout.vpn_protect_me_setting_list_item);
  }
}
