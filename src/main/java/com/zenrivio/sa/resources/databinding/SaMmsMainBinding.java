/*
 * Wraps an inflated sa_mms_main layout, whose root is a ScrollView, and holds direct references to
 * sixteen of its child views so callers need not look them up by ID. A caller either inflates the
 * layout through one of the two inflate overloads, which both end in bind, or calls bind on a view
 * tree it already has. bind resolves each ID once, in a fixed order, and either returns a fully
 * populated binding or throws. Because the constructor is private and only bind calls it, a
 * returned instance has no null field, and all fields are final.
 */
package com.zenrivio.sa.resources.databinding;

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

import com.zenrivio.sa.resources.R;

public final class SaMmsMainBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out by getRoot, which narrows the ViewBinding
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the child that bind found under the ID of the same name (snake
   * case where the ID uses it); the declared type must match the view class in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView baseline;

  @NonNull
  public final FrameLayout invisibleFrame;

  /**
   * Typed as plain View, so any view class under R.id.pageBottom is accepted; pageTop is handled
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

  @NonNull
  public final ImageView saIndicator;

  @NonNull
  public final TextView saState;

  @NonNull
  public final LinearLayout saStatePane;

  @NonNull
  public final TextView saWifiState;

  @NonNull
  public final ImageView saWifiStateIndicator;

  /**
   * The field ends in Panel to follow its ID sa_wifi_state_panel, while the other two state
   * containers end in Pane.
   */
  @NonNull
  public final LinearLayout saWifiStatePanel;

  @NonNull
  public final ImageView wifiIndicator;

  @NonNull
  public final TextView wifiState;

  @NonNull
  public final LinearLayout wifiStatePane;

  /**
   * Arguments are positional and several share a type, so their order must match the call at the
   * end of bind exactly; a swap between two TextViews would still compile.
   */
  private SaMmsMainBinding(@NonNull ScrollView rootView, @NonNull TextView baseline,
      @NonNull FrameLayout invisibleFrame, @NonNull View pageBottom, @NonNull ImageView pageNotch,
      @NonNull TextView pageSummary, @NonNull TextView pageTitle, @NonNull View pageTop,
      @NonNull ImageView saIndicator, @NonNull TextView saState, @NonNull LinearLayout saStatePane,
      @NonNull TextView saWifiState, @NonNull ImageView saWifiStateIndicator,
      @NonNull LinearLayout saWifiStatePanel, @NonNull ImageView wifiIndicator,
      @NonNull TextView wifiState, @NonNull LinearLayout wifiStatePane) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.invisibleFrame = invisibleFrame;
    this.pageBottom = pageBottom;
    this.pageNotch = pageNotch;
    this.pageSummary = pageSummary;
    this.pageTitle = pageTitle;
    this.pageTop = pageTop;
    this.saIndicator = saIndicator;
    this.saState = saState;
    this.saStatePane = saStatePane;
    this.saWifiState = saWifiState;
    this.saWifiStateIndicator = saWifiStateIndicator;
    this.saWifiStatePanel = saWifiStatePanel;
    this.wifiIndicator = wifiIndicator;
    this.wifiState = wifiState;
    this.wifiStatePane = wifiStatePane;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaMmsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaMmsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but attaches
    // nothing; with true the inflater would return parent instead of the new view, and bind would
    // then search the wrong root.
    View root = inflater.inflate(R.layout.sa_mms_main, parent, false);
    // Attaching after inflation keeps root as the view given to bind; a true flag with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaMmsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the ID is stored in id, so when a lookup returns null and breaks out of
    // this block, id still holds the missing view's ID for the message below.
    missingId: {
      id = R.id.baseline;
      // findViewById searches rootView and its descendants; a view found under this ID but of
      // another class fails the TextView assignment with ClassCastException instead of reaching
      // the null check.
      TextView baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.invisibleFrame;
      FrameLayout invisibleFrame = rootView.findViewById(id);
      if (invisibleFrame == null) {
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

      id = R.id.sa_indicator;
      ImageView saIndicator = rootView.findViewById(id);
      if (saIndicator == null) {
        break missingId;
      }

      id = R.id.sa_state;
      TextView saState = rootView.findViewById(id);
      if (saState == null) {
        break missingId;
      }

      id = R.id.sa_state_pane;
      LinearLayout saStatePane = rootView.findViewById(id);
      if (saStatePane == null) {
        break missingId;
      }

      id = R.id.sa_wifi_state;
      TextView saWifiState = rootView.findViewById(id);
      if (saWifiState == null) {
        break missingId;
      }

      id = R.id.sa_wifi_state_indicator;
      ImageView saWifiStateIndicator = rootView.findViewById(id);
      if (saWifiStateIndicator == null) {
        break missingId;
      }

      id = R.id.sa_wifi_state_panel;
      LinearLayout saWifiStatePanel = rootView.findViewById(id);
      if (saWifiStatePanel == null) {
        break missingId;
      }

      id = R.id.wifi_indicator;
      ImageView wifiIndicator = rootView.findViewById(id);
      if (wifiIndicator == null) {
        break missingId;
      }

      id = R.id.wifi_state;
      TextView wifiState = rootView.findViewById(id);
      if (wifiState == null) {
        break missingId;
      }

      id = R.id.wifi_state_pane;
      LinearLayout wifiStatePane = rootView.findViewById(id);
      if (wifiStatePane == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeeded; the cast throws ClassCastException when
      // bind is given a root that is not a ScrollView.
      return new SaMmsMainBinding((ScrollView) rootView, baseline, invisibleFrame, pageBottom,
          pageNotch, pageSummary, pageTitle, pageTop, saIndicator, saState, saStatePane,
          saWifiState, saWifiStateIndicator, saWifiStatePanel, wifiIndicator, wifiState,
          wifiStatePane);
    }
    // Turns the numeric ID into its full resource name, so a missing wifi_state view yields a name
    // ending in id/wifi_state. Lookups stop at the first gap, so if pageTitle and wifiState are
    // both absent, only pageTitle is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
