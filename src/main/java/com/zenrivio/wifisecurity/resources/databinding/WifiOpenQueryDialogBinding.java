/*
 * Declares the typed view fields and the bindable vpnModel variable for the wifi_open_query_dialog
 * layout under the AndroidX data binding library. The class is abstract: setVpnModel is
 * implemented by a subclass that the library supplies for this layout. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * resource ID, using DataBindingUtil's default component unless a component is given to a
 * deprecated overload. The view fields are fixed at construction, while the model is set and read
 * through the accessor pair.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.wifi.ui.WiFiPopUpBaseActivity;
import com.zenrivio.wifisecurity.resources.R;

public abstract class WifiOpenQueryDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView activityDescription;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final RelativeLayout brandingHeader;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final View buttonConnectView;

  @NonNull
  public final Button buttonDisableAlert;

  @NonNull
  public final Button buttonDisconnect;

  @NonNull
  public final Button buttonVpn;

  @NonNull
  public final LinearLayout partnerContainer;

  @NonNull
  public final TextView recommendations;

  @NonNull
  public final LinearLayout statePartView;

  @NonNull
  public final LinearLayout statePartViewDown;

  @NonNull
  public final LinearLayout statePartViewUp;

  @NonNull
  public final LinearLayout threatDescription;

  @NonNull
  public final ImageView threatIcon;

  @NonNull
  public final View vpnView;

  /**
   * Protected so the subclass's setVpnModel can store into it. getVpnModel returns this field
   * directly, so it yields null until a value has been assigned.
   */
  @Bindable
  protected WiFiPopUpBaseActivity.UIHolder mVpnModel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The eighteen
   * view arguments are stored in the order they are declared, with no null checks here.
   */
  protected WifiOpenQueryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionbarTitle, TextView activityDescription, TextView activityTitle,
      ImageView bannerLogo, RelativeLayout brandingHeader, Button buttonConnect,
      View buttonConnectView, Button buttonDisableAlert, Button buttonDisconnect,
      Button buttonVpn, LinearLayout partnerContainer, TextView recommendations,
      LinearLayout statePartView, LinearLayout statePartViewDown, LinearLayout statePartViewUp,
      LinearLayout threatDescription, ImageView threatIcon, View vpnView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarTitle = actionbarTitle;
    this.activityDescription = activityDescription;
    this.activityTitle = activityTitle;
    this.bannerLogo = bannerLogo;
    this.brandingHeader = brandingHeader;
    this.buttonConnect = buttonConnect;
    this.buttonConnectView = buttonConnectView;
    this.buttonDisableAlert = buttonDisableAlert;
    this.buttonDisconnect = buttonDisconnect;
    this.buttonVpn = buttonVpn;
    this.partnerContainer = partnerContainer;
    this.recommendations = recommendations;
    this.statePartView = statePartView;
    this.statePartViewDown = statePartViewDown;
    this.statePartViewUp = statePartViewUp;
    this.threatDescription = threatDescription;
    this.threatIcon = threatIcon;
    this.vpnView = vpnView;
  }

  @Nullable
  public WiFiPopUpBaseActivity.UIHolder getVpnModel() {
    return mVpnModel;
  }

  public abstract void setVpnModel(@Nullable WiFiPopUpBaseActivity.UIHolder vpnModel);

  @NonNull
  public static WifiOpenQueryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload further down, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiOpenQueryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes, attaching is not done here by addView: root and attachToRoot
    // are passed on to inflateInternal together with the layout ID.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiOpenQueryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.wifi_open_query_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WifiOpenQueryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal for this overload, which
    // has no parent and does not attach.
    return ViewDataBinding.<WifiOpenQueryDialogBinding>inflateInternal(inflater, R.layout.wifi_open_query_dialog, null, false, component);
  }

  public static WifiOpenQueryDialogBinding bind(@NonNull View view) {
    // Without a component argument, the default component registered with DataBindingUtil is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiOpenQueryDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the library choose the binding for this view. The cast assumes the result
    // is this class's binding type, so the view should come from wifi_open_query_dialog.
    return (WifiOpenQueryDialogBinding)bind(component, view, R.layout.wifi_open_query_dialog);
  }
}
