/*
 * Binds the missing-device page: a ScrollView root holding fifteen required views. They include
 * auto_lock and gps groups of an ImageView, a TextView and a LinearLayout each, page title and
 * summary texts, and plain View and FrameLayout elements. The inflate overloads inflate the layout
 * detached, attach it on request and call bind. bind searches for every child in a fixed order and
 * either returns a binding with all fields set or throws naming the first missing id. No state is
 * shared, and the public fields are final references that callers update directly.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class MissingDeviceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView autoLockIndicator;

  @NonNull
  public final TextView autoLockState;

  @NonNull
  public final LinearLayout autoLockStatePane;

  @NonNull
  public final TextView baseline;

  @NonNull
  public final TextView dataChargeWarnning;

  @NonNull
  public final LinearLayout entryPane;

  @NonNull
  public final ImageView gpsIndicator;

  @NonNull
  public final TextView gpsState;

  @NonNull
  public final LinearLayout gpsStatePane;

  @NonNull
  public final FrameLayout invisibleFrame;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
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

  private MissingDeviceBinding(@NonNull ScrollView rootView,
      @NonNull ImageView autoLockIndicator, @NonNull TextView autoLockState,
      @NonNull LinearLayout autoLockStatePane, @NonNull TextView baseline,
      @NonNull TextView dataChargeWarnning, @NonNull LinearLayout entryPane,
      @NonNull ImageView gpsIndicator, @NonNull TextView gpsState,
      @NonNull LinearLayout gpsStatePane, @NonNull FrameLayout invisibleFrame,
      @NonNull View pageBottom, @NonNull ImageView pageNotch, @NonNull TextView pageSummary,
      @NonNull TextView pageTitle, @NonNull View pageTop) {
    this.rootView = rootView;
    this.autoLockIndicator = autoLockIndicator;
    this.autoLockState = autoLockState;
    this.autoLockStatePane = autoLockStatePane;
    this.baseline = baseline;
    this.dataChargeWarnning = dataChargeWarnning;
    this.entryPane = entryPane;
    this.gpsIndicator = gpsIndicator;
    this.gpsState = gpsState;
    this.gpsStatePane = gpsStatePane;
    this.invisibleFrame = invisibleFrame;
    this.pageBottom = pageBottom;
    this.pageNotch = pageNotch;
    this.pageSummary = pageSummary;
    this.pageTitle = pageTitle;
    this.pageTop = pageTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies the root's layout params; the root is added to parent by
    // the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.missing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, if the layout lacks both gps_state and pageTitle, the search stops at gps_state,
    // the eighth lookup, and pageTitle is never searched.
    missingId: {
      id = R.id.auto_lock_indicator;
      ImageView autoLockIndicator = rootView.findViewById(id);
      if (autoLockIndicator == null) {
        break missingId;
      }

      id = R.id.auto_lock_state;
      TextView autoLockState = rootView.findViewById(id);
      if (autoLockState == null) {
        break missingId;
      }

      // The resource name auto_lock_statePane mixes underscores and camel case, while the field
      // drops the underscores. When tracing the layout, search for the resource name, not the
      // field name.
      id = R.id.auto_lock_statePane;
      LinearLayout autoLockStatePane = rootView.findViewById(id);
      if (autoLockStatePane == null) {
        break missingId;
      }

      id = R.id.baseline;
      TextView baseline = rootView.findViewById(id);
      if (baseline == null) {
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

      id = R.id.gps_indicator;
      ImageView gpsIndicator = rootView.findViewById(id);
      if (gpsIndicator == null) {
        break missingId;
      }

      id = R.id.gps_state;
      TextView gpsState = rootView.findViewById(id);
      if (gpsState == null) {
        break missingId;
      }

      id = R.id.gps_statePane;
      LinearLayout gpsStatePane = rootView.findViewById(id);
      if (gpsStatePane == null) {
        break missingId;
      }

      id = R.id.invisibleFrame;
      FrameLayout invisibleFrame = rootView.findViewById(id);
      if (invisibleFrame == null) {
        break missingId;
      }

      id = R.id.pageBottom;
      // Unlike the typed lookups above, this assignment to View accepts any view class. There,
      // assigning a view of the wrong class to ImageView, TextView or LinearLayout throws
      // ClassCastException.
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

      // All fifteen views were found, so the ScrollView cast is the last check; it throws
      // ClassCastException if the layout root is some other type.
      return new MissingDeviceBinding((ScrollView) rootView, autoLockIndicator, autoLockState,
          autoLockStatePane, baseline, dataChargeWarnning, entryPane, gpsIndicator, gpsState,
          gpsStatePane, invisibleFrame, pageBottom, pageNotch, pageSummary, pageTitle, pageTop);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is appended to
    // the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
