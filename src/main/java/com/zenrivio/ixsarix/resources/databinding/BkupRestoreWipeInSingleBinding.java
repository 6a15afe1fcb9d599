/*
 * Holds typed references to the views of the bkup_restore_wipe_in_single layout, so callers use
 * fields instead of repeated lookups. Either inflate method builds the view tree and passes it to
 * bind, which looks up all fifteen child views by id and only then builds the holder through the
 * private constructor. The root must be a ScrollView, and getRoot hands it back so it can be
 * attached to a screen. If the layout lacks any of the ids, bind throws, so an instance exists
 * only once every lookup has succeeded.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class BkupRestoreWipeInSingleBinding implements ViewBinding {
  /**
   * Top-level ScrollView of the layout, kept private and reached only through getRoot; every
   * public field below is a view that bind found inside it.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView autobkupIndicator;

  @NonNull
  public final TextView autobkupState;

  @NonNull
  public final LinearLayout autobkupStatePane;

  @NonNull
  public final TextView baseline;

  @NonNull
  public final TextView bkupContentid;

  @NonNull
  public final ImageView bkupIndicator;

  @NonNull
  public final TextView bkupState;

  @NonNull
  public final LinearLayout bkupStatePane;

  @NonNull
  public final TextView dataChargeWarnning;

  @NonNull
  public final LinearLayout entryPane;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it; pageTop below is typed
   * the same way.
   */
  @NonNull
  public final View pageBottom;

  @NonNull
  public final ImageView pageNotch;

  @NonNull
  public final TextView pageSummary;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final View pageTop;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor stores each reference as given without further checks.
   */
  private BkupRestoreWipeInSingleBinding(@NonNull ScrollView root,
      @NonNull ImageView autobkupIndicator, @NonNull TextView autobkupState,
      @NonNull LinearLayout autobkupStatePane, @NonNull TextView baseline,
      @NonNull TextView bkupContentid, @NonNull ImageView bkupIndicator,
      @NonNull TextView bkupState, @NonNull LinearLayout bkupStatePane,
      @NonNull TextView dataChargeWarnning, @NonNull LinearLayout entryPane,
      @NonNull View pageBottom, @NonNull ImageView pageNotch, @NonNull TextView pageSummary,
      @NonNull TextView pageTitle, @NonNull View pageTop) {
    this.root = root;
    this.autobkupIndicator = autobkupIndicator;
    this.autobkupState = autobkupState;
    this.autobkupStatePane = autobkupStatePane;
    this.baseline = baseline;
    this.bkupContentid = bkupContentid;
    this.bkupIndicator = bkupIndicator;
    this.bkupState = bkupState;
    this.bkupStatePane = bkupStatePane;
    this.dataChargeWarnning = dataChargeWarnning;
    this.entryPane = entryPane;
    this.pageBottom = pageBottom;
    this.pageNotch = pageNotch;
    this.pageSummary = pageSummary;
    this.pageTitle = pageTitle;
    this.pageTop = pageTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static BkupRestoreWipeInSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkupRestoreWipeInSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // rather than parent; a parent that is given still supplies layout params, and the view is
    // added by hand below.
    View root = inflater.inflate(R.layout.bkup_restore_wipe_in_single, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkupRestoreWipeInSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order and each one sets id before searching, so a break reports
    // exactly the view that failed; if autobkup_state is absent, for example, id still holds
    // R.id.autobkup_state when the exception is thrown.
    missingId: {
      id = R.id.autobkup_indicator;
      // findViewById searches rootView and its descendants and returns the first match, or null
      // when no view has this id.
      ImageView autobkupIndicator = rootView.findViewById(id);
      if (autobkupIndicator == null) {
        break missingId;
      }

      id = R.id.autobkup_state;
      TextView autobkupState = rootView.findViewById(id);
      if (autobkupState == null) {
        break missingId;
      }

      id = R.id.autobkup_statePane;
      LinearLayout autobkupStatePane = rootView.findViewById(id);
      if (autobkupStatePane == null) {
        break missingId;
      }

      id = R.id.baseline;
      TextView baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.bkup_contentid;
      TextView bkupContentid = rootView.findViewById(id);
      if (bkupContentid == null) {
        break missingId;
      }

      id = R.id.bkup_indicator;
      ImageView bkupIndicator = rootView.findViewById(id);
      if (bkupIndicator == null) {
        break missingId;
      }

      id = R.id.bkup_state;
      TextView bkupState = rootView.findViewById(id);
      if (bkupState == null) {
        break missingId;
      }

      id = R.id.bkup_statePane;
      LinearLayout bkupStatePane = rootView.findViewById(id);
      if (bkupStatePane == null) {
        break missingId;
      }

      id = R.id.dataChargeWarnning;
      TextView dataChargeWarnning = rootView.findViewById(id);
      if (dataChargeWarnning == null) {
        break missingId;
      }

      id = R.id.entryPane;
      LinearLayout entryPane = rootView.findViewById(id);
      if (entryPane == null) {
        break missingId;
      }

      id = R.id.pageBottom;
      View pageBottom = rootView.findViewById(id);
      if (pageBottom == null) {
        break missingId;
      }

      id = R.id.pageNotch;
      ImageView pageNotch = rootView.findViewById(id);
      if (pageNotch == null) {
        break missingId;
      }

      id = R.id.pageSummary;
      TextView pageSummary = rootView.findViewById(id);
      if (pageSummary == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pageTop;
      View pageTop = rootView.findViewById(id);
      if (pageTop == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup succeeds, so a root of another type fails
      // here with a ClassCastException rather than a missing-id error.
      return new BkupRestoreWipeInSingleBinding((ScrollView) rootView, autobkupIndicator,
          autobkupState, autobkupStatePane, baseline, bkupContentid, bkupIndicator, bkupState,
          bkupStatePane, dataChargeWarnning, entryPane, pageBottom, pageNotch, pageSummary,
          pageTitle, pageTop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
