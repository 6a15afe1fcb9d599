/*
 * Gives typed access to a two-line dialog layout: a FrameLayout root, a ScrollView and two
 * TextViews. inflate creates the view tree and defers to bind, which resolves the three children
 * in order and either builds the binding or throws naming the first missing ID.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class TwoLineDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView wsText;

  @NonNull
  public final TextView wsTitle;

  private TwoLineDialogBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView,
      @NonNull TextView wsText, @NonNull TextView wsTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.wsText = wsText;
    this.wsTitle = wsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater use the parent to generate layout
    // params for the root, yet still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.two_line_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ws_text;
      TextView wsText = (TextView) rootView.findViewById(id);
      if (wsText == null) {
        break missingId;
      }

      id = R.id.ws_title;
      TextView wsTitle = (TextView) rootView.findViewById(id);
      if (wsTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other root type
      // throws ClassCastException here, after all three lookups have passed.
      return new TwoLineDialogBinding((FrameLayout) rootView, scrollView, wsText, wsTitle);
    }
    // getResourceName converts the int ID into the package-qualified "package:type/entry" form, so
    // the message shows, for example, the ws_title entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
