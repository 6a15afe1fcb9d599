/*
 * Wraps the one TextView of the upsell_screen_price_item layout so callers reach it through a
 * typed field. Both inflate overloads inflate the layout, optionally attach it, and pass the view
 * to bind. bind does no child lookup: it casts the root itself, so the root and priceListItem are
 * the same object.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UpsellScreenPriceItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView priceListItem;

  private UpsellScreenPriceItemBinding(@NonNull TextView rootView, @NonNull TextView priceListItem) {
    this.rootView = rootView;
    this.priceListItem = priceListItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellScreenPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellScreenPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately so that inflate returns the layout root, which bind needs. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.upsell_screen_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellScreenPriceItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here, not the NullPointerException
    // used for a null root.
    TextView priceListItem = (TextView) rootView;

    return new UpsellScreenPriceItemBinding((TextView) rootView, priceListItem);
  }
}
