/*
 * Gives typed access to the views of the activity_sf_uninstall layout, eight of them, and to two
 * bindable variables, an SFUninstallActivity and an SFUninstallViewModel. Each static inflate and
 * bind overload reaches ViewDataBinding with the layout id activity_sf_uninstall. The shorter
 * overloads substitute DataBindingUtil's default component. The getters return the protected
 * fields directly, while the setters are abstract.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.R;
import com.zenrivio.android.sf.activities.SFUninstallActivity;
import com.zenrivio.android.sf.viewmodels.SFUninstallViewModel;

/**
 * Abstract because setActivity and setUninstallViewModel have no body here; instances come from
 * the static inflate and bind methods.
 */
public abstract class ActivitySfUninstallBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final View dropShadow;

  @NonNull
  public final ImageView imgUninstallIllust;

  @NonNull
  public final LinearLayout llRequestStatus;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvUninstallHeading;

  @NonNull
  public final TextView tvUninstallInstruction;

  @Bindable
  protected SFUninstallActivity mActivity;

  /**
   * Returned by getUninstallViewModel; null until a value is stored.
   */
  @Bindable
  protected SFUninstallViewModel mUninstallViewModel;

  /**
   * The views are assigned in parameter order, and _localFieldCount is handed to ViewDataBinding
   * to size its observed-field slots.
   */
  protected ActivitySfUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSend, View dropShadow, ImageView imgUninstallIllust,
      LinearLayout llRequestStatus, TextView tvChildName, TextView tvUninstallHeading,
      TextView tvUninstallInstruction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.dropShadow = dropShadow;
    this.imgUninstallIllust = imgUninstallIllust;
    this.llRequestStatus = llRequestStatus;
    this.tvChildName = tvChildName;
    this.tvUninstallHeading = tvUninstallHeading;
    this.tvUninstallInstruction = tvUninstallInstruction;
  }

  @NonNull
  public static ActivitySfUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySfUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySfUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySfUninstallBinding>inflateInternal(inflater, R.layout.activity_sf_uninstall, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySfUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the inflated root gets no parent layout params.
    return ViewDataBinding.<ActivitySfUninstallBinding>inflateInternal(inflater, R.layout.activity_sf_uninstall, null, false, component);
  }

  public static ActivitySfUninstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySfUninstallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_sf_uninstall tree.
    return (ActivitySfUninstallBinding)bind(component, view, R.layout.activity_sf_uninstall);
  }

  public abstract void setActivity(@Nullable SFUninstallActivity activity);

  @Nullable
  public SFUninstallActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract; getUninstallViewModel only reads the field back.
   */
  public abstract void setUninstallViewModel(
      @Nullable SFUninstallViewModel UninstallViewModel);

  @Nullable
  public SFUninstallViewModel getUninstallViewModel() {
    return mUninstallViewModel;
  }
}
