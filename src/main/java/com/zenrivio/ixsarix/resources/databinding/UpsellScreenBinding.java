/*
 * Holds typed references to the twelve views of the upsell_screen layout, whose top view must be a
 * ScrollView. inflate builds that tree and passes its root to bind. bind finds each view by id in
 * a fixed order and constructs the object only when all are present; otherwise it throws, naming
 * the first missing id. The fields are final, so each binding keeps the same views for its whole
 * life.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UpsellScreenBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView; bind obtains it by casting the given view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buyNowBottom;

  @NonNull
  public final FrameLayout buyNowPaneBottom;

  @NonNull
  public final FrameLayout buyNowPaneTop;

  @NonNull
  public final Button buyNowTop;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout featuresPane;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as plain View, so any specific widget type needs a cast by the caller.
   */
  @NonNull
  public final View pageBottom;

  @NonNull
  public final LinearLayout priceInfoContainer;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * must use the androidx class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView unlimitedFreePoint;

  private UpsellScreenBinding(@NonNull ScrollView rootView, @NonNull Button buyNowBottom,
      @NonNull FrameLayout buyNowPaneBottom, @NonNull FrameLayout buyNowPaneTop,
      @NonNull Button buyNowTop, @NonNull TextView description, @NonNull LinearLayout featuresPane,
      @NonNull LinearLayout header, @NonNull View pageBottom,
      @NonNull LinearLayout priceInfoContainer, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView unlimitedFreePoint) {
    this.rootView = rootView;
    this.buyNowBottom = buyNowBottom;
    this.buyNowPaneBottom = buyNowPaneBottom;
    this.buyNowPaneTop = buyNowPaneTop;
    this.buyNowTop = buyNowTop;
    this.description = description;
    this.featuresPane = featuresPane;
    this.header = header;
    this.pageBottom = pageBottom;
    this.priceInfoContainer = priceInfoContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.unlimitedFreePoint = unlimitedFreePoint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen with no parent, leaving it unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the ScrollView root itself rather than parent, which bind then
    // casts; attaching follows only if asked.
    View root = inflater.inflate(R.layout.upsell_screen, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked top to bottom in field order; if both title and toolbar were missing, the
    // exception would name title.
    missingId: {
      id = R.id.buyNowBottom;
      Button buyNowBottom = rootView.findViewById(id);
      if (buyNowBottom == null) {
        break missingId;
      }

      id = R.id.buyNowPaneBottom;
      FrameLayout buyNowPaneBottom = rootView.findViewById(id);
      if (buyNowPaneBottom == null) {
        break missingId;
      }

      id = R.id.buyNowPaneTop;
      FrameLayout buyNowPaneTop = rootView.findViewById(id);
      if (buyNowPaneTop == null) {
        break missingId;
      }

      id = R.id.buyNowTop;
      Button buyNowTop = rootView.findViewById(id);
      if (buyNowTop == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.featuresPane;
      LinearLayout featuresPane = rootView.findViewById(id);
      if (featuresPane == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pageBottom;
      View pageBottom = rootView.findViewById(id);
      if (pageBottom == null) {
        break missingId;
      }

      id = R.id.price_info_container;
      LinearLayout priceInfoContainer = rootView.findViewById(id);
      if (priceInfoContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup; passing it means all twelve views exist and the constructor below can be
      // called.
      id = R.id.unlimited_free_point;
      TextView unlimitedFreePoint = rootView.findViewById(id);
      if (unlimitedFreePoint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is anything other than a ScrollView.
      return new UpsellScreenBinding((ScrollView) rootView, buyNowBottom, buyNowPaneBottom,
          buyNowPaneTop, buyNowTop, description, featuresPane, header, pageBottom,
          priceInfoContainer, title, toolbar, unlimitedFreePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name of the missing id, such as one
    // ending in :id/price_info_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
