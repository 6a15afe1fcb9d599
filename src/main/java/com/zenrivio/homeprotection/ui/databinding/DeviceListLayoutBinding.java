/*
 * Gives typed access to the device list layout: its RelativeLayout root and four named children.
 * Both inflate overloads lead into bind, which looks up each child by id and passes them to the
 * private constructor, so an instance exists only when every view was found. Callers then read the
 * final public fields directly. A missing child ends in an exception instead of a partly filled
 * binding.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.homeprotection.ui.R;

/**
 * View binding of device_list_layout.
 */
public final class DeviceListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deviceListRecyclerView;

  @NonNull
  public final RelativeLayout loadingPullToRefresh;

  @NonNull
  public final LottieAnimationView pullToRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHomeProtectionDeviceList;

  private DeviceListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView deviceListRecyclerView, @NonNull RelativeLayout loadingPullToRefresh, @NonNull LottieAnimationView pullToRefresh, @NonNull SwipeRefreshLayout swipeRefreshHomeProtectionDeviceList) {
    this.rootView = rootView;
    this.deviceListRecyclerView = deviceListRecyclerView;
    this.loadingPullToRefresh = loadingPullToRefresh;
    this.pullToRefresh = pullToRefresh;
    this.swipeRefreshHomeProtectionDeviceList = swipeRefreshHomeProtectionDeviceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ sizing attributes have no container to resolve
    // against, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still builds the root's layout params from it.
    // Attaching happens just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the message names the first
    // missing child in this order. For example, if only pullToRefresh is absent, its resource name
    // is reported.
    missingId: {
      id = R.id.deviceListRecyclerView;
      RecyclerView deviceListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingPullToRefresh;
      RelativeLayout loadingPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (loadingPullToRefresh == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      LottieAnimationView pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.swipeRefreshHomeProtectionDeviceList;
      SwipeRefreshLayout swipeRefreshHomeProtectionDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHomeProtectionDeviceList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new DeviceListLayoutBinding((RelativeLayout) rootView, deviceListRecyclerView, loadingPullToRefresh, pullToRefresh, swipeRefreshHomeProtectionDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
