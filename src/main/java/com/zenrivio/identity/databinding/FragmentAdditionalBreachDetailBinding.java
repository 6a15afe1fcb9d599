/*
 * Declares typed fields for the views of fragment_additional_breach_detail: the stolen-information
 * card with its title, description and RecyclerView list, and the button panel with gotItButton.
 * It has no @Bindable variables, so the binding only locates views. Every factory reaches
 * ViewDataBinding, which builds the binding for this layout id; the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.identity.R;

/**
 * Data binding of fragment_additional_breach_detail (views only, no variables).
 */
public abstract class FragmentAdditionalBreachDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final AppCompatTextView infoStolen;

  @NonNull
  public final CardView infoStolenCard;

  @NonNull
  public final AppCompatTextView infoStolenDesc;

  @NonNull
  public final RecyclerView infoStolenList;

  /**
   * Called by the implementing subclass with the views it found. The fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected FragmentAdditionalBreachDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout buttonPanel, Button gotItButton,
      AppCompatTextView infoStolen, CardView infoStolenCard, AppCompatTextView infoStolenDesc,
      RecyclerView infoStolenList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPanel = buttonPanel;
    this.gotItButton = gotItButton;
    this.infoStolen = infoStolen;
    this.infoStolenCard = infoStolenCard;
    this.infoStolenDesc = infoStolenDesc;
    this.infoStolenList = infoStolenList;
  }

  @NonNull
  public static FragmentAdditionalBreachDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditionalBreachDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; otherwise root only supplies layout
    // parameters. Returns the binding.
    return ViewDataBinding.<FragmentAdditionalBreachDetailBinding>inflateInternal(inflater, R.layout.fragment_additional_breach_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdditionalBreachDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditionalBreachDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentAdditionalBreachDetailBinding>inflateInternal(inflater, R.layout.fragment_additional_breach_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentAdditionalBreachDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdditionalBreachDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding, cast here to this layout's type.
    return (FragmentAdditionalBreachDetailBinding)bind(component, view, R.layout.fragment_additional_breach_detail);
  }
}
