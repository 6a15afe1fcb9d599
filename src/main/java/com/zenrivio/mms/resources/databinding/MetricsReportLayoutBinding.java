/*
 * Wraps the metrics_report_layout layout, a LinearLayout root with two required TextViews, in a
 * typed object. The inflate methods inflate the layout and pass the root to bind, which finds both
 * views by id and throws an exception naming the first absent one.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class MetricsReportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTotalMemoryFreed;

  @NonNull
  public final TextView txtTotalThreatsRemoved;

  private MetricsReportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtTotalMemoryFreed, @NonNull TextView txtTotalThreatsRemoved) {
    this.rootView = rootView;
    this.txtTotalMemoryFreed = txtTotalMemoryFreed;
    this.txtTotalThreatsRemoved = txtTotalThreatsRemoved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetricsReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetricsReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than parent; attaching is done below,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.metrics_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetricsReportLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // txt_total_memory_freed is checked first, so if both views are absent, that is the id
    // reported.
    missingId: {
      id = R.id.txt_total_memory_freed;
      TextView txtTotalMemoryFreed = rootView.findViewById(id);
      if (txtTotalMemoryFreed == null) {
        break missingId;
      }

      id = R.id.txt_total_threats_removed;
      TextView txtTotalThreatsRemoved = rootView.findViewById(id);
      if (txtTotalThreatsRemoved == null) {
        break missingId;
      }

      // The root is cast here only after both lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new MetricsReportLayoutBinding((LinearLayout) rootView, txtTotalMemoryFreed,
          txtTotalThreatsRemoved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
