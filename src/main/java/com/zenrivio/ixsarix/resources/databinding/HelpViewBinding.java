/*
 * Binds the help_view layout: a LinearLayout root whose descendants include a Toolbar and a
 * LollipopFixedWebView. Both inflate overloads go through bind, which requires both children to be
 * present and returns a binding holding them alongside the root.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.LollipopFixedWebView;

public final class HelpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LollipopFixedWebView helpWebView;

  @NonNull
  public final Toolbar toolbar;

  private HelpViewBinding(@NonNull LinearLayout rootView,
      @NonNull LollipopFixedWebView helpWebView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.helpWebView = helpWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root gets no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups go in a fixed order, web view first, then toolbar; if both are missing, the
      // exception names helpWebView because the block exits at the first null.
      id = R.id.helpWebView;
      LollipopFixedWebView helpWebView = rootView.findViewById(id);
      if (helpWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new HelpViewBinding((LinearLayout) rootView, helpWebView, toolbar);
    }
    // The resource name of the last searched ID goes into the message, so it identifies the one
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
