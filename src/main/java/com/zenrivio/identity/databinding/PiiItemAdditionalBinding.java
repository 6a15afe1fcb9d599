/*
 * Typed handle for the pii_item_additional layout, holding one TextView and a bindable PIIData
 * variable whose value the concrete subclass shows in it. setPersonaldata is abstract so the
 * subclass can mark itself dirty and rebind, while the getter returns the last value stored. The
 * static bind and inflate overloads use this layout id, with DataBindingUtil's default component
 * when none is passed.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.R;
import com.zenrivio.identity.data.PIIData;

public abstract class PiiItemAdditionalBinding extends ViewDataBinding {
  @NonNull
  public final TextView piiData;

  /**
   * Written by the subclass's setter; null is allowed and is read back as is.
   */
  @Bindable
  protected PIIData mPersonaldata;

  protected PiiItemAdditionalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView piiData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.piiData = piiData;
  }

  /**
   * Implementations must store the value in mPersonaldata, since getPersonaldata reads that field.
   */
  public abstract void setPersonaldata(@Nullable PIIData personaldata);

  @Nullable
  public PIIData getPersonaldata() {
    // Returns the stored value even if the rebind it triggered has not yet run.
    return mPersonaldata;
  }

  public static PiiItemAdditionalBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must come from pii_item_additional.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PiiItemAdditionalBinding bind(@NonNull View view, @Nullable Object component) {
    return (PiiItemAdditionalBinding)bind(component, view, R.layout.pii_item_additional);
  }

  @NonNull
  public static PiiItemAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the last overload: null parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PiiItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PiiItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts inflateInternal's result; root also provides layout parameters.
    return (PiiItemAdditionalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pii_item_additional, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PiiItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false.
    return (PiiItemAdditionalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pii_item_additional, null, false, component);
  }
}
