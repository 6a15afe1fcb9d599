/*
 * Holds the two views of the dws_scanning_fragment layout, a title TextView and a
 * LottieAnimationView, and provides static bind and inflate factories for that layout. The
 * default-component overloads forward to the deprecated ones, which pass
 * R.layout.dws_scanning_fragment to ViewDataBinding and cast the result to this type.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.identity.R;

public abstract class DwsScanningFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dwsScanningTitle;

  @NonNull
  public final LottieAnimationView imgDarkWebScan;

  /**
   * The two view arguments go straight into the final fields, so an implementation must pass the
   * title first and the animation view second.
   */
  protected DwsScanningFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dwsScanningTitle, LottieAnimationView imgDarkWebScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dwsScanningTitle = dwsScanningTitle;
    this.imgDarkWebScan = imgDarkWebScan;
  }

  public static DwsScanningFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DwsScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DwsScanningFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DwsScanningFragmentBinding)bind(component, view, R.layout.dws_scanning_fragment);
  }

  @Deprecated
  @NonNull
  public static DwsScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DwsScanningFragmentBinding)inflateInternal(inflater, R.layout.dws_scanning_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot set to false.
   */
  @NonNull
  public static DwsScanningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DwsScanningFragmentBinding)inflateInternal(inflater, R.layout.dws_scanning_fragment, null, false, component);
  }
}
