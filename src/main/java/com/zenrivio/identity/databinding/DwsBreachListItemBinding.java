/*
 * Declares the abstract data binding for the dws_breach_list_item layout: eight view references
 * for the breach's icon, title, confidence, email, reported time and arrow, plus one bindable
 * DWSBreach variable. A concrete subclass provides setBreach and passes the views through the
 * protected constructor. The inflate and bind helpers go through ViewDataBinding with the layout
 * id, and the overloads without a component use DataBindingUtil's default component.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;
import com.zenrivio.identity.data.DWSBreach;

public abstract class DwsBreachListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final AppCompatTextView breachEmail;

  @NonNull
  public final AppCompatTextView confidence;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout llTitleAndConfidence;

  /**
   * Exposed separately from the binding's root view and found by its own id.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final AppCompatTextView reportedTime;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected DWSBreach mBreach;

  /**
   * The view parameters come in alphabetical order, the same as the fields, and a subclass must
   * pass them in that order.
   */
  protected DwsBreachListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, AppCompatTextView breachEmail, AppCompatTextView confidence,
      AppCompatImageView icon, ConstraintLayout llTitleAndConfidence, RelativeLayout parentView,
      AppCompatTextView reportedTime, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.breachEmail = breachEmail;
    this.confidence = confidence;
    this.icon = icon;
    this.llTitleAndConfidence = llTitleAndConfidence;
    this.parentView = parentView;
    this.reportedTime = reportedTime;
    this.title = title;
  }

  /**
   * Abstract so that the concrete binding, which knows the layout's expressions, decides how a new
   * breach updates the views.
   */
  public abstract void setBreach(@Nullable DWSBreach breach);

  @Nullable
  public DWSBreach getBreach() {
    // Returns null until setBreach has been called with a value.
    return mBreach;
  }

  @NonNull
  public static DwsBreachListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsBreachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the layout id tells ViewDataBinding which
    // binding to create.
    return ViewDataBinding.<DwsBreachListItemBinding>inflateInternal(inflater, R.layout.dws_breach_list_item, null, false, component);
  }

  @NonNull
  public static DwsBreachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsBreachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes attachToParent through, so inflateInternal decides whether the row is added to
    // parent.
    return ViewDataBinding.<DwsBreachListItemBinding>inflateInternal(inflater, R.layout.dws_breach_list_item, parent, attachToParent, component);
  }

  public static DwsBreachListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DwsBreachListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated, ViewDataBinding's static bind gets the binding for this
    // layout id, and the result is cast to this type.
    return (DwsBreachListItemBinding)bind(component, view, R.layout.dws_breach_list_item);
  }
}
