/*
 * Declares the three views of fragment_resolved_hacks_detailed_list and the factories that create
 * or attach the binding: a com.zenrivio.widget.ScrollView, the detailRV RecyclerView and the
 * noAlertView text. It declares no variables. Every factory ends in ViewDataBinding, which builds
 * the binding for this layout id; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_resolved_hacks_detailed_list: the resolved breaches, or the text saying there are none.
 */
public abstract class FragmentResolvedHacksDetailedListBinding extends ViewDataBinding {
  @NonNull
  public final com.zenrivio.widget.ScrollView mainContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView detailRV;

  @NonNull
  public final android.widget.TextView noAlertView;

  /**
   * Stores the views found by the subclass in final public fields that callers read directly.
   */
  protected FragmentResolvedHacksDetailedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenrivio.widget.ScrollView mainContainer,
      androidx.recyclerview.widget.RecyclerView detailRV,
      android.widget.TextView noAlertView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.detailRV = detailRV;
    this.noAlertView = noAlertView;
  }

  @NonNull
  public static FragmentResolvedHacksDetailedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResolvedHacksDetailedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentResolvedHacksDetailedListBinding>inflateInternal(inflater, R.layout.fragment_resolved_hacks_detailed_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResolvedHacksDetailedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResolvedHacksDetailedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the returned root is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentResolvedHacksDetailedListBinding>inflateInternal(inflater, R.layout.fragment_resolved_hacks_detailed_list, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static FragmentResolvedHacksDetailedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResolvedHacksDetailedListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's ViewDataBinding to this layout's binding type.
    return (FragmentResolvedHacksDetailedListBinding)bind(component, view, R.layout.fragment_resolved_hacks_detailed_list);
  }
}
