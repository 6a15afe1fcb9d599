/*
 * Holds direct references to the thirteen views of the fragment_what_can_i_do layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or the inherited bind helper with this
 * layout id, passes DataBindingUtil's default component when the caller gives none, and casts the
 * result to this type. The class is abstract, so the object returned is a concrete subclass that
 * fills the fields from the views it finds.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;

/**
 * Each view field is final and annotated non-null, so the constructor assigns it once and callers
 * may read it without null checks.
 */
public abstract class FragmentWhatCanIDoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final AppCompatTextView credentialTips;

  @NonNull
  public final CardView credentialView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final View dotStart;

  @NonNull
  public final AppCompatTextView passwordDetails;

  @NonNull
  public final AppCompatTextView passwordTextView;

  @NonNull
  public final Button primaryAction;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView pwdIcon;

  @NonNull
  public final ImageView pwdToggle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The local field count goes to ViewDataBinding unchanged, and the views are stored in the order
   * given, so a subclass must pass them in exactly this parameter order.
   */
  protected FragmentWhatCanIDoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonPanel, AppCompatTextView credentialTips, CardView credentialView,
      AppCompatTextView desc, View dotStart, AppCompatTextView passwordDetails,
      AppCompatTextView passwordTextView, Button primaryAction, ProgressBar progress,
      ProgressBar progressBar, ImageView pwdIcon, ImageView pwdToggle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPanel = buttonPanel;
    this.credentialTips = credentialTips;
    this.credentialView = credentialView;
    this.desc = desc;
    this.dotStart = dotStart;
    this.passwordDetails = passwordDetails;
    this.passwordTextView = passwordTextView;
    this.primaryAction = primaryAction;
    this.progress = progress;
    this.progressBar = progressBar;
    this.pwdIcon = pwdIcon;
    this.pwdToggle = pwdToggle;
    this.title = title;
  }

  /**
   * Binds to a view already inflated from this layout, using the default binding component.
   */
  public static FragmentWhatCanIDoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWhatCanIDoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to the inherited bind helper and casts what it returns to this type.
    return (FragmentWhatCanIDoBinding)bind(component, view, R.layout.fragment_what_can_i_do);
  }

  @NonNull
  public static FragmentWhatCanIDoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload at the end, which inflates with no parent and no
    // attachment, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWhatCanIDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWhatCanIDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters to the inflated view and receives it only when attachToRoot
    // is true.
    return (FragmentWhatCanIDoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_what_can_i_do, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWhatCanIDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false.
    return (FragmentWhatCanIDoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_what_can_i_do, null, false, component);
  }
}
