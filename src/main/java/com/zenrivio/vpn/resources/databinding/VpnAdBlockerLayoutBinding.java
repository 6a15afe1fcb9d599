/*
 * Declares the data-binding holder for the ad blocker card layout: six child views plus two
 * bindable variables, a click listener and a VPNAdBlockerCardViewModel. The class is abstract, so
 * a concrete subclass supplies setClickListener and setModel, while the getters here only return
 * the protected fields. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.vpn_ad_blocker_layout. Each one uses DataBindingUtil's
 * default component when the caller gives none.
 */
package com.zenrivio.vpn.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vpn.adtrckerblker.viewmodel.VPNAdBlockerCardViewModel;
import com.zenrivio.vpn.resources.R;

public abstract class VpnAdBlockerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView adBlockerDesc;

  @NonNull
  public final RelativeLayout adBlockerTitle;

  @NonNull
  public final TextView adBlockerTitleTxt;

  @NonNull
  public final ImageView toggleAdtbOff;

  @NonNull
  public final ImageView toggleAdtbOn;

  @NonNull
  public final RelativeLayout toggleContainer;

  /**
   * The constructor never assigns mClickListener or mModel, so the getters return only what a
   * subclass setter has stored, and null before that.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected VPNAdBlockerCardViewModel mModel;

  protected VpnAdBlockerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adBlockerDesc, RelativeLayout adBlockerTitle, TextView adBlockerTitleTxt,
      ImageView toggleAdtbOff, ImageView toggleAdtbOn, RelativeLayout toggleContainer) {
    // The base class receives the binding component, the root and the local field count before the
    // child views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBlockerDesc = adBlockerDesc;
    this.adBlockerTitle = adBlockerTitle;
    this.adBlockerTitleTxt = adBlockerTitleTxt;
    this.toggleAdtbOff = toggleAdtbOff;
    this.toggleAdtbOn = toggleAdtbOn;
    this.toggleContainer = toggleContainer;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setModel(@Nullable VPNAdBlockerCardViewModel model);

  @Nullable
  public VPNAdBlockerCardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static VpnAdBlockerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with the default component, so the layout is
    // inflated with no parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpnAdBlockerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers pass a parent without naming a component. With attachToRoot true, the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnAdBlockerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.vpn_ad_blocker_layout under root and returns the binding
    // that data binding associates with that layout ID.
    return ViewDataBinding.<VpnAdBlockerLayoutBinding>inflateInternal(inflater, R.layout.vpn_ad_blocker_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VpnAdBlockerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<VpnAdBlockerLayoutBinding>inflateInternal(inflater, R.layout.vpn_ad_blocker_layout, null, false, component);
  }

  public static VpnAdBlockerLayoutBinding bind(@NonNull View view) {
    // For a view tree that already exists: nothing is inflated, and the default component is
    // applied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnAdBlockerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout ID, so the cast holds for a
    // view inflated from R.layout.vpn_ad_blocker_layout.
    return (VpnAdBlockerLayoutBinding)bind(component, view, R.layout.vpn_ad_blocker_layout);
  }
}
