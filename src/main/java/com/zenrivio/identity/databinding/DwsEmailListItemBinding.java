/*
 * Exposes the views of the dws_email_list_item layout and one bindable variable, a
 * VaultService.AssetResponse, together with inflate and bind factories. The views are an arrow, a
 * breach count, the email text, a panel, an active icon and a trash icon. The factories without a
 * component argument pass DataBindingUtil's default component and end in ViewDataBinding's
 * inflateInternal or bind with this layout id. A subclass supplies the views through the protected
 * constructor and decides how setAsset is handled.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;
import com.zenrivio.sdk.dws.vault.VaultService;

public abstract class DwsEmailListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final AppCompatTextView breachCount;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final LinearLayout emailPanel;

  @NonNull
  public final AppCompatImageView iconActive;

  @NonNull
  public final ImageView trash;

  /**
   * Holds the asset variable, which the subclass assigns and getAsset returns.
   */
  @Bindable
  protected VaultService.AssetResponse mAsset;

  /**
   * The views are taken in a fixed order: arrow, breach count, email, panel, active icon, then
   * trash.
   */
  protected DwsEmailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, AppCompatTextView breachCount, AppCompatTextView email,
      LinearLayout emailPanel, AppCompatImageView iconActive, ImageView trash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.breachCount = breachCount;
    this.email = email;
    this.emailPanel = emailPanel;
    this.iconActive = iconActive;
    this.trash = trash;
  }

  /**
   * Subclasses decide whether storing an asset also schedules a rebind.
   */
  public abstract void setAsset(@Nullable VaultService.AssetResponse asset);

  @Nullable
  public VaultService.AssetResponse getAsset() {
    return mAsset;
  }

  @NonNull
  public static DwsEmailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and attachToRoot false, so the caller must attach the
    // returned root itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DwsEmailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsEmailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DwsEmailListItemBinding>inflateInternal(inflater, R.layout.dws_email_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DwsEmailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DwsEmailListItemBinding>inflateInternal(inflater, R.layout.dws_email_list_item, root, attachToRoot, component);
  }

  public static DwsEmailListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   */
  @Deprecated
  public static DwsEmailListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dws_email_list_item. A binding of another type
    // makes the cast fail.
    return (DwsEmailListItemBinding)bind(component, view, R.layout.dws_email_list_item);
  }
}
