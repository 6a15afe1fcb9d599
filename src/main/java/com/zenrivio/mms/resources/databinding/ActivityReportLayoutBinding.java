/*
 * Inflates and binds the report activity layout, which has a FrameLayout root holding a sub-pane
 * FrameLayout and a Toolbar. Both inflate overloads end in bind, and bind also accepts a tree
 * inflated elsewhere; it looks up each child by ID and throws on the first one absent.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class ActivityReportLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout subPane;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReportLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout subPane,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.subPane = subPane;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than
    // parent, which bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_report_layout, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.subPane;
      FrameLayout subPane = rootView.findViewById(id);
      if (subPane == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReportLayoutBinding((FrameLayout) rootView, subPane, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
