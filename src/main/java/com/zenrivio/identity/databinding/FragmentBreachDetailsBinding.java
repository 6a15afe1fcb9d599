/*
 * Declares the view fields and bindable variables of the breach details layout and leaves
 * setBreach and setFragment to the concrete subclass. Every static inflate and bind factory ends
 * in the library's inflateInternal or bind with R.layout.fragment_breach_details; the short forms
 * supply DataBindingUtil's default component. Subclass constructors pass in each view already
 * cast, so the final fields are assigned once and never change. The getters return whatever the
 * last setter stored, which may be null.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.identity.R;
import com.zenrivio.identity.data.DWSBreachDetail;
import com.zenrivio.identity.ui.fragment.BreachDetailsFragment;

public abstract class FragmentBreachDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView additionalInfoText;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final Button btnActionPrimary;

  @NonNull
  public final TextView btnActionSecondary;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final AppCompatTextView confidence;

  /**
   * Typed as plain View, so the layout element behind it can be any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView infoStolen;

  @NonNull
  public final CardView infoStolenCard;

  @NonNull
  public final RecyclerView infoStolenList;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView reportedTime;

  @NonNull
  public final RelativeLayout riskDetailsList1;

  @NonNull
  public final AppCompatTextView whatCanIDo;

  @NonNull
  public final AppCompatTextView whatCanIDoAns;

  @Bindable
  protected DWSBreachDetail mBreach;

  /**
   * The fragment reference held for the layout, stored through setFragment.
   */
  @Bindable
  protected BreachDetailsFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the breach details
   * subclass passes 0.
   */
  protected FragmentBreachDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView additionalInfoText, ImageView appIcon, AppCompatTextView appName,
      Button btnActionPrimary, TextView btnActionSecondary, RelativeLayout buttonPanel,
      AppCompatTextView confidence, View divider, AppCompatTextView infoStolen,
      CardView infoStolenCard, RecyclerView infoStolenList, ImageView loading,
      RelativeLayout mainContent, ProgressBar progress, AppCompatTextView reportedTime,
      RelativeLayout riskDetailsList1, AppCompatTextView whatCanIDo, AppCompatTextView whatCanIDoAns) {
    // The superclass is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoText = additionalInfoText;
    this.appIcon = appIcon;
    this.appName = appName;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.buttonPanel = buttonPanel;
    this.confidence = confidence;
    this.divider = divider;
    this.infoStolen = infoStolen;
    this.infoStolenCard = infoStolenCard;
    this.infoStolenList = infoStolenList;
    this.loading = loading;
    this.mainContent = mainContent;
    this.progress = progress;
    this.reportedTime = reportedTime;
    this.riskDetailsList1 = riskDetailsList1;
    this.whatCanIDo = whatCanIDo;
    this.whatCanIDoAns = whatCanIDoAns;
  }

  /**
   * Implementations store the value in mBreach, and getBreach reads it back.
   */
  public abstract void setBreach(@Nullable DWSBreachDetail breach);

  @Nullable
  public DWSBreachDetail getBreach() {
    return mBreach;
  }

  public abstract void setFragment(@Nullable BreachDetailsFragment fragment);

  @Nullable
  public BreachDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentBreachDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; when attachToRoot is true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBreachDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBreachDetailsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one; the view must come
    // from fragment_breach_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBreachDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding for it, typed here as
    // this class.
    return ViewDataBinding.<FragmentBreachDetailsBinding>inflateInternal(inflater, R.layout.fragment_breach_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBreachDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with a null parent and no attach.
    return ViewDataBinding.<FragmentBreachDetailsBinding>inflateInternal(inflater, R.layout.fragment_breach_details, null, false, component);
  }

  @Deprecated
  public static FragmentBreachDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, hence the cast to this type.
    return (FragmentBreachDetailsBinding)bind(component, view, R.layout.fragment_breach_details);
  }
}
