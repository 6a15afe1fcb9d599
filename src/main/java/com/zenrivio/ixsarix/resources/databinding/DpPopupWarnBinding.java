/*
 * Binds the dp_popup_warn layout, a LinearLayout root holding two TextViews, and exposes those
 * TextViews as fields; inflate builds the tree and bind looks up both children, throwing with the
 * resource name of whichever one is absent.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class DpPopupWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dpWarnSummary;

  @NonNull
  public final TextView dpWarnTip;

  private DpPopupWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView dpWarnSummary,
      @NonNull TextView dpWarnTip) {
    this.rootView = rootView;
    this.dpWarnSummary = dpWarnSummary;
    this.dpWarnTip = dpWarnTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DpPopupWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DpPopupWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true the root is added
    // through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dp_popup_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DpPopupWarnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dp_warn_summary;
      TextView dpWarnSummary = rootView.findViewById(id);
      if (dpWarnSummary == null) {
        break missingId;
      }

      id = R.id.dp_warn_tip;
      TextView dpWarnTip = rootView.findViewById(id);
      if (dpWarnTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // when both lookups succeed.
      return new DpPopupWarnBinding((LinearLayout) rootView, dpWarnSummary, dpWarnTip);
    }
    // Each step overwrites id before its lookup, so if the summary is found but the tip is not,
    // the message names dp_warn_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
