/*
 * Exposes the views of the dws_settings layout, including two ImageView toggles and a plain View,
 * along with a bindable DWSSettingsViewModel slot. The factories follow the other bindings:
 * default-component overloads forward to deprecated ones, which call ViewDataBinding with
 * R.layout.dws_settings and cast the result. Callers hand over a model through setModel, whose
 * body a subclass supplies, and read it back with getModel.
 */
package com.zenrivio.identity.databinding;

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

import com.zenrivio.identity.R;
import com.zenrivio.identity.ui.viewmodel.DWSSettingsViewModel;

public abstract class DwsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dwsSettingsEmailText;

  @NonNull
  public final TextView dwsSettingsNotifDescrText;

  @NonNull
  public final TextView dwsSettingsNotifTitleText;

  @NonNull
  public final TextView dwsSettingsPushText;

  @NonNull
  public final LinearLayout dwsSettingsTitle;

  @NonNull
  public final RelativeLayout dwsSettingsToggleLayout;

  @NonNull
  public final ImageView emailToggle;

  /**
   * Typed only as View, so any view class at this id fits, but widget-specific methods need a
   * cast.
   */
  @NonNull
  public final View pageTop;

  @NonNull
  public final ImageView pushToggle;

  @Bindable
  protected DWSSettingsViewModel mModel;

  /**
   * Copies every view argument into its final field and leaves mModel null.
   */
  protected DwsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dwsSettingsEmailText, TextView dwsSettingsNotifDescrText,
      TextView dwsSettingsNotifTitleText, TextView dwsSettingsPushText,
      LinearLayout dwsSettingsTitle, RelativeLayout dwsSettingsToggleLayout,
      ImageView emailToggle, View pageTop, ImageView pushToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dwsSettingsEmailText = dwsSettingsEmailText;
    this.dwsSettingsNotifDescrText = dwsSettingsNotifDescrText;
    this.dwsSettingsNotifTitleText = dwsSettingsNotifTitleText;
    this.dwsSettingsPushText = dwsSettingsPushText;
    this.dwsSettingsTitle = dwsSettingsTitle;
    this.dwsSettingsToggleLayout = dwsSettingsToggleLayout;
    this.emailToggle = emailToggle;
    this.pageTop = pageTop;
    this.pushToggle = pushToggle;
  }

  public static DwsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DwsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the field as it stands, so the result is null until a model has been stored.
   */
  @Nullable
  public DWSSettingsViewModel getModel() {
    return mModel;
  }

  /**
   * Left to the concrete binding; getModel reflects only what that implementation writes to
   * mModel.
   */
  public abstract void setModel(@Nullable DWSSettingsViewModel model);

  @Deprecated
  public static DwsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DwsSettingsBinding)bind(component, view, R.layout.dws_settings);
  }

  @Deprecated
  @NonNull
  public static DwsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DwsSettingsBinding)inflateInternal(inflater, R.layout.dws_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DwsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with the given component, with a null parent and attachToRoot false.
    return (DwsSettingsBinding)inflateInternal(inflater, R.layout.dws_settings, null, false, component);
  }
}
