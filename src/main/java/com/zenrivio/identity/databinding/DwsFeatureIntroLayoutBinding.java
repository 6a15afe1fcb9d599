/*
 * Declares the typed view fields of the feature intro data-binding layout and its static
 * factories. Each inflate overload ends in ViewDataBinding's inflateInternal and each bind
 * overload in its bind, always with this layout id. The default binding component is used unless
 * the deprecated overloads pass one. A concrete subclass maps the views and hands them to the
 * protected constructor.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

/**
 * Binding for dws_feature_intro_layout: the feature's icon, title and short text, the learn-more link and the continue button.
 */
public abstract class DwsFeatureIntroLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnContinue;

  @NonNull
  public final android.widget.ImageView featureIcon;

  @NonNull
  public final android.widget.TextView featureLearnInfo;

  @NonNull
  public final android.widget.TextView featureShortInfo;

  @NonNull
  public final android.widget.TextView featureTitle;

  /**
   * The subclass passes 0 for _localFieldCount, since no observable field is watched.
   */
  protected DwsFeatureIntroLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnContinue,
      android.widget.ImageView featureIcon,
      android.widget.TextView featureLearnInfo,
      android.widget.TextView featureShortInfo,
      android.widget.TextView featureTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.featureIcon = featureIcon;
    this.featureLearnInfo = featureLearnInfo;
    this.featureShortInfo = featureShortInfo;
    this.featureTitle = featureTitle;
  }

  @NonNull
  public static DwsFeatureIntroLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DwsFeatureIntroLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding as this type; attaching follows attachToRoot.
    return ViewDataBinding.<DwsFeatureIntroLayoutBinding>inflateInternal(inflater, R.layout.dws_feature_intro_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DwsFeatureIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DwsFeatureIntroLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller places the root itself.
    return ViewDataBinding.<DwsFeatureIntroLayoutBinding>inflateInternal(inflater, R.layout.dws_feature_intro_layout, null, false, component);
  }

  public static DwsFeatureIntroLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DwsFeatureIntroLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root of this layout yields a binding that casts to this type.
    return (DwsFeatureIntroLayoutBinding)bind(component, view, R.layout.dws_feature_intro_layout);
  }
}
