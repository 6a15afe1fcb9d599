/*
 * Wraps the mls_promo_banner layout. It inflates the layout, finds the ImageView with id next, and
 * keeps that view and the RelativeLayout root as fields so callers skip repeated lookups. Both
 * inflate overloads end in bind, which also serves a view tree that already exists.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class MlsPromoBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView next;

  private MlsPromoBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlsPromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlsPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view. Attaching happens just below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.mls_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlsPromoBannerBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break jumps to the throw with id still holding R.id.next.
    missingId: {
      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      return new MlsPromoBannerBinding((RelativeLayout) rootView, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
