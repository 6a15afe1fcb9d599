/*
 * Declares the data-binding holder for the VPN home screen, exposing fifteen child views and two
 * bindable variables, a VPNHomeFragment and a VPNHomeViewModel. Because the class is abstract,
 * setFragment and setModel are left to a concrete subclass, and the getters only return the stored
 * fields. Inflation and binding go through ViewDataBinding with R.layout.vpn_fragment_home.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(), and the
 * overloads that take a component are deprecated.
 */
package com.zenrivio.vpn.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vpn.resources.R;
import com.zenrivio.vpn.vpn.ui.GifImageView;
import com.zenrivio.vpn.vpn.ui.VPNHomeFragment;
import com.zenrivio.vpn.vpn.ui.viewmodel.VPNHomeViewModel;

public abstract class VpnFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dropDownView;

  @NonNull
  public final ImageView imgOuterVpnButton;

  @NonNull
  public final ImageView imgVpnButton;

  /**
   * The only child typed as GifImageView rather than a platform widget, so callers can use that
   * class's own methods on it without a cast.
   */
  @NonNull
  public final GifImageView imgVpnButtonGif;

  @NonNull
  public final ImageView ivDropDownIcon;

  @NonNull
  public final ImageView ivTransIcon;

  @NonNull
  public final ImageView ivVpnStatus;

  @NonNull
  public final ImageView ivnetworkimage;

  @NonNull
  public final LinearLayout networkStatusLayout;

  @NonNull
  public final RelativeLayout rlCountryListSelector;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final TextView tvVpnProtectionTitle;

  @NonNull
  public final TextView tvVpnStatus;

  /**
   * Neither mFragment nor mModel is assigned by the constructor; each holds only what the matching
   * abstract setter stores, so both getters return null until then.
   */
  @Bindable
  protected VPNHomeFragment mFragment;

  @Bindable
  protected VPNHomeViewModel mModel;

  protected VpnFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dropDownView, ImageView imgOuterVpnButton, ImageView imgVpnButton,
      GifImageView imgVpnButtonGif, ImageView ivDropDownIcon, ImageView ivTransIcon,
      ImageView ivVpnStatus, ImageView ivnetworkimage, LinearLayout networkStatusLayout,
      RelativeLayout rlCountryListSelector, RelativeLayout topLayout, TextView tvCountryName,
      TextView tvNetworkName, TextView tvVpnProtectionTitle, TextView tvVpnStatus) {
    // Java requires the base class call first, so ViewDataBinding is set up with the component,
    // root and local field count before the fifteen views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownView = dropDownView;
    this.imgOuterVpnButton = imgOuterVpnButton;
    this.imgVpnButton = imgVpnButton;
    this.imgVpnButtonGif = imgVpnButtonGif;
    this.ivDropDownIcon = ivDropDownIcon;
    this.ivTransIcon = ivTransIcon;
    this.ivVpnStatus = ivVpnStatus;
    this.ivnetworkimage = ivnetworkimage;
    this.networkStatusLayout = networkStatusLayout;
    this.rlCountryListSelector = rlCountryListSelector;
    this.topLayout = topLayout;
    this.tvCountryName = tvCountryName;
    this.tvNetworkName = tvNetworkName;
    this.tvVpnProtectionTitle = tvVpnProtectionTitle;
    this.tvVpnStatus = tvVpnStatus;
  }

  public abstract void setFragment(@Nullable VPNHomeFragment fragment);

  @Nullable
  public VPNHomeFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable VPNHomeViewModel model);

  @Nullable
  public VPNHomeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static VpnFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which in turn inflates with
    // a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpnFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers can give a parent without the deprecated
    // four-argument form. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.vpn_fragment_home and binds it with the given component in
    // one step.
    return ViewDataBinding.<VpnFragmentHomeBinding>inflateInternal(inflater, R.layout.vpn_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VpnFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so the returned
    // root is detached and carries no parent layout parameters.
    return ViewDataBinding.<VpnFragmentHomeBinding>inflateInternal(inflater, R.layout.vpn_fragment_home, null, false, component);
  }

  public static VpnFragmentHomeBinding bind(@NonNull View view) {
    // Used when the view tree already exists: no inflation happens, and the default component is
    // applied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout ID, so the cast holds for a
    // view inflated from R.layout.vpn_fragment_home.
    return (VpnFragmentHomeBinding)bind(component, view, R.layout.vpn_fragment_home);
  }
}
