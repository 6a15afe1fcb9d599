/*
 * Gives typed access to the devices-not-found layout: a RelativeLayout root, a refresh container
 * holding a Lottie animation, and a SwipeRefreshLayout. Inflation always goes through bind, which
 * resolves the three children by id before the private constructor runs. Every field is therefore
 * non-null once an instance exists.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.homeprotection.ui.R;

/**
 * View binding of devices_not_found_layout.
 */
public final class DevicesNotFoundLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingPullToRefresh;

  @NonNull
  public final LottieAnimationView pullToRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHomeProtection;

  private DevicesNotFoundLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loadingPullToRefresh, @NonNull LottieAnimationView pullToRefresh, @NonNull SwipeRefreshLayout swipeRefreshHomeProtection) {
    this.rootView = rootView;
    this.loadingPullToRefresh = loadingPullToRefresh;
    this.pullToRefresh = pullToRefresh;
    this.swipeRefreshHomeProtection = swipeRefreshHomeProtection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, for the caller to add to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.devices_not_found_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesNotFoundLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves the id of the first child not
    // found, and the thrown message carries its resource name. For example, when only
    // swipeRefreshHomeProtection is absent, its name is reported.
    missingId: {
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

      id = R.id.swipeRefreshHomeProtection;
      SwipeRefreshLayout swipeRefreshHomeProtection = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHomeProtection == null) {
        break missingId;
      }

      return new DevicesNotFoundLayoutBinding((RelativeLayout) rootView, loadingPullToRefresh, pullToRefresh, swipeRefreshHomeProtection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
