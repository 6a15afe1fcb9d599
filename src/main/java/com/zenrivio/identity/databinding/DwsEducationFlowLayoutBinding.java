/*
 * Exposes the views of the dws_education_flow_layout as final fields and provides inflate and bind
 * factories for that layout. The views are a close button, a ViewPager2 pager, a DotsIndicator and
 * a next button. The overloads without a component argument pass DataBindingUtil's default
 * component, and every path ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * A concrete subclass sets the view fields through the protected constructor.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrivio.identity.R;
import com.zenrivio.identity.indicator.DotsIndicator;

public abstract class DwsEducationFlowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ViewPager2 educationPager;

  @NonNull
  public final DotsIndicator fixedIconTabs;

  @NonNull
  public final ImageView imgClose;

  /**
   * The subclass passes the located views in this fixed order: the next button, the pager, the
   * indicator, then the close image.
   */
  protected DwsEducationFlowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ViewPager2 educationPager, DotsIndicator fixedIconTabs,
      ImageView imgClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.educationPager = educationPager;
    this.fixedIconTabs = fixedIconTabs;
    this.imgClose = imgClose;
  }

  @NonNull
  public static DwsEducationFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the caller is responsible for attaching the
    // returned root.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DwsEducationFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsEducationFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both deprecated inflate overloads route to inflateInternal with the same layout id and
    // differ only in the root and attachToRoot values passed through.
    return ViewDataBinding.<DwsEducationFlowLayoutBinding>inflateInternal(inflater, R.layout.dws_education_flow_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DwsEducationFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DwsEducationFlowLayoutBinding>inflateInternal(inflater, R.layout.dws_education_flow_layout, root, attachToRoot, component);
  }

  public static DwsEducationFlowLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   */
  @Deprecated
  public static DwsEducationFlowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dws_education_flow_layout. A view from another
    // layout yields a binding of a different type, and the cast then fails.
    return (DwsEducationFlowLayoutBinding)bind(component, view, R.layout.dws_education_flow_layout);
  }
}
