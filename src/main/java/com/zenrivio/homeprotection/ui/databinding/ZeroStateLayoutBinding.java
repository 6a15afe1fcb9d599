/*
 * Gives typed access to the zero state layout: a LinearLayout root with connectRouterButton and a
 * tvTellMore TextView. Both inflate overloads end in bind, which finds the two views by id before
 * the private constructor stores them. Callers can use the fields as soon as an instance is
 * returned.
 */
package com.zenrivio.homeprotection.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivio.homeprotection.ui.R;

/**
 * View binding of zero_state_layout.
 */
public final class ZeroStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectRouterButton;

  @NonNull
  public final TextView tvTellMore;

  private ZeroStateLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button connectRouterButton, @NonNull TextView tvTellMore) {
    this.rootView = rootView;
    this.connectRouterButton = connectRouterButton;
    this.tvTellMore = tvTellMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only. Attaching is done by hand, so
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.zero_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // connectRouterButton is checked first, so if both views are missing, the error names
    // connectRouterButton.
    missingId: {
      id = R.id.connectRouterButton;
      Button connectRouterButton = ViewBindings.findChildViewById(rootView, id);
      if (connectRouterButton == null) {
        break missingId;
      }

      id = R.id.tvTellMore;
      TextView tvTellMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTellMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ZeroStateLayoutBinding((LinearLayout) rootView, connectRouterButton, tvTellMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
