/*
 * Gives typed access to the views of the activity_sf_request_permission_dialog layout and to two
 * bindable variables, an SFRequestPermissionDialog and an SFPermissionRequestDialogViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding, either inflating the layout or
 * binding an existing view tree, and the shorter overloads fill in DataBindingUtil's default
 * component. The constructor stores the seven view references it is given. Each variable has a
 * concrete getter, but its setter is abstract.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.R;
import com.zenrivio.android.sf.activities.SFRequestPermissionDialog;
import com.zenrivio.android.sf.viewmodels.SFPermissionRequestDialogViewModel;

/**
 * Abstract because both setters have no body here, so callers get instances from the static
 * inflate and bind methods rather than by construction.
 */
public abstract class ActivitySfRequestPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final EditText etRequestMsg;

  @NonNull
  public final ImageView imgMsgRequests;

  @NonNull
  public final RelativeLayout llButtonPanel;

  @NonNull
  public final Button padding12;

  @NonNull
  public final TextView tvChildName;

  @Bindable
  protected SFRequestPermissionDialog mActivity;

  /**
   * Read back by getUninstallDialogViewModel; null until a value is stored here.
   */
  @Bindable
  protected SFPermissionRequestDialogViewModel mUninstallDialogViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
   * it; the views are kept in parameter order without checks.
   */
  protected ActivitySfRequestPermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPrimary, Button btnSecondary, EditText etRequestMsg,
      ImageView imgMsgRequests, RelativeLayout llButtonPanel, Button padding12, TextView tvChildName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.etRequestMsg = etRequestMsg;
    this.imgMsgRequests = imgMsgRequests;
    this.llButtonPanel = llButtonPanel;
    this.padding12 = padding12;
    this.tvChildName = tvChildName;
  }

  @NonNull
  public static ActivitySfRequestPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySfRequestPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySfRequestPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySfRequestPermissionDialogBinding>inflateInternal(inflater, R.layout.activity_sf_request_permission_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySfRequestPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return ViewDataBinding.<ActivitySfRequestPermissionDialogBinding>inflateInternal(inflater, R.layout.activity_sf_request_permission_dialog, null, false, component);
  }

  public static ActivitySfRequestPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySfRequestPermissionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given tree against this layout id and casts the result, so the view should be the
    // root of this layout.
    return (ActivitySfRequestPermissionDialogBinding)bind(component, view, R.layout.activity_sf_request_permission_dialog);
  }

  public abstract void setActivity(@Nullable SFRequestPermissionDialog activity);

  @Nullable
  public SFRequestPermissionDialog getActivity() {
    return mActivity;
  }

  public abstract void setUninstallDialogViewModel(
      @Nullable SFPermissionRequestDialogViewModel UninstallDialogViewModel);

  @Nullable
  public SFPermissionRequestDialogViewModel getUninstallDialogViewModel() {
    return mUninstallDialogViewModel;
  }
}
