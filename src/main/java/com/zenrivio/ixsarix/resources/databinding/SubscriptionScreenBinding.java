/*
 * Holds typed references to the views of the subscription_screen layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. Callers can also call bind directly on a tree they inflated themselves. bind finds each
 * required child by ID and stops at the first one that is absent; otherwise it passes all of them
 * to the private constructor. The resulting object only stores these references and does no
 * further lookups, so it keeps pointing at the views found at bind time.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

/**
 * Every field is final and set once in the constructor, so an instance always refers to the same
 * views for its whole lifetime.
 */
public final class SubscriptionScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final TextView baseline;

  @NonNull
  public final Button buyNow;

  @NonNull
  public final Button buyNowBottom;

  @NonNull
  public final FrameLayout buyNowPane;

  @NonNull
  public final FrameLayout buyNowPaneBottom;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView deviceEmail;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final Button enterKey;

  @NonNull
  public final FrameLayout enterKeyPane;

  @NonNull
  public final LinearLayout featuresPane;

  @NonNull
  public final TextView licenseStatus;

  @NonNull
  public final LinearLayout multiLicenseInfoContainer;

  /**
   * Declared as plain View, like pageTop and the two separators, so any widget class carrying this
   * ID satisfies the lookup.
   */
  @NonNull
  public final View pageBottom;

  @NonNull
  public final ImageView pageNotch;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final View pageTop;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout priceInfoContainer;

  @NonNull
  public final TextView protectOtherDevices;

  @NonNull
  public final TextView registrationUrlText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View subscriptionSeperator;

  @NonNull
  public final View subscriptionSeperator2;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView unlimitedFreePoint;

  @NonNull
  public final TextView unlimitedFreePointHeading;

  @NonNull
  public final Button updateNow;

  @NonNull
  public final FrameLayout updateNowPane;

  /**
   * Private so that instances come only from bind, which has already verified that every argument
   * is non-null. The parameter order must match the call in bind exactly. Many neighbouring
   * parameters share a type, such as the runs of TextView, so a swap would still compile but would
   * wire the wrong view to a field.
   */
  private SubscriptionScreenBinding(@NonNull ScrollView rootScrollView, @NonNull TextView baseline,
      @NonNull Button buyNow, @NonNull Button buyNowBottom, @NonNull FrameLayout buyNowPane,
      @NonNull FrameLayout buyNowPaneBottom, @NonNull TextView dateText,
      @NonNull TextView daysText, @NonNull TextView deviceEmail, @NonNull TextView emailText,
      @NonNull Button enterKey, @NonNull FrameLayout enterKeyPane,
      @NonNull LinearLayout featuresPane, @NonNull TextView licenseStatus,
      @NonNull LinearLayout multiLicenseInfoContainer, @NonNull View pageBottom,
      @NonNull ImageView pageNotch, @NonNull TextView pageTitle, @NonNull View pageTop,
      @NonNull TextView phoneText, @NonNull LinearLayout priceInfoContainer,
      @NonNull TextView protectOtherDevices, @NonNull TextView registrationUrlText,
      @NonNull TextView statusText, @NonNull View subscriptionSeperator,
      @NonNull View subscriptionSeperator2, @NonNull TextView typeText,
      @NonNull TextView unlimitedFreePoint, @NonNull TextView unlimitedFreePointHeading,
      @NonNull Button updateNow, @NonNull FrameLayout updateNowPane) {
    this.rootScrollView = rootScrollView;
    this.baseline = baseline;
    this.buyNow = buyNow;
    this.buyNowBottom = buyNowBottom;
    this.buyNowPane = buyNowPane;
    this.buyNowPaneBottom = buyNowPaneBottom;
    this.dateText = dateText;
    this.daysText = daysText;
    this.deviceEmail = deviceEmail;
    this.emailText = emailText;
    this.enterKey = enterKey;
    this.enterKeyPane = enterKeyPane;
    this.featuresPane = featuresPane;
    this.licenseStatus = licenseStatus;
    this.multiLicenseInfoContainer = multiLicenseInfoContainer;
    this.pageBottom = pageBottom;
    this.pageNotch = pageNotch;
    this.pageTitle = pageTitle;
    this.pageTop = pageTop;
    this.phoneText = phoneText;
    this.priceInfoContainer = priceInfoContainer;
    this.protectOtherDevices = protectOtherDevices;
    this.registrationUrlText = registrationUrlText;
    this.statusText = statusText;
    this.subscriptionSeperator = subscriptionSeperator;
    this.subscriptionSeperator2 = subscriptionSeperator2;
    this.typeText = typeText;
    this.unlimitedFreePoint = unlimitedFreePoint;
    this.unlimitedFreePointHeading = unlimitedFreePointHeading;
    this.updateNow = updateNow;
    this.updateNowPane = updateNowPane;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static SubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is returned detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the root itself rather than parent. The addView below then attaches it. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.subscription_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already inside parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static SubscriptionScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break straight to the error path below, skipping
    // the return. id is assigned before each findViewById, so after a break it always holds the ID
    // that failed.
    missingId: {
      id = R.id.baseline;
      // The generic findViewById result is cast to the local's type. A view with this ID but a
      // different class therefore throws ClassCastException here instead of taking the
      // missing-view path.
      TextView baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.buyNow;
      Button buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.buyNowBottom;
      Button buyNowBottom = rootView.findViewById(id);
      if (buyNowBottom == null) {
        break missingId;
      }

      id = R.id.buyNowPane;
      FrameLayout buyNowPane = rootView.findViewById(id);
      if (buyNowPane == null) {
        break missingId;
      }

      id = R.id.buyNowPaneBottom;
      FrameLayout buyNowPaneBottom = rootView.findViewById(id);
      if (buyNowPaneBottom == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.daysText;
      TextView daysText = rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.deviceEmail;
      TextView deviceEmail = rootView.findViewById(id);
      if (deviceEmail == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.enterKey;
      Button enterKey = rootView.findViewById(id);
      if (enterKey == null) {
        break missingId;
      }

      id = R.id.enterKeyPane;
      FrameLayout enterKeyPane = rootView.findViewById(id);
      if (enterKeyPane == null) {
        break missingId;
      }

      id = R.id.featuresPane;
      LinearLayout featuresPane = rootView.findViewById(id);
      if (featuresPane == null) {
        break missingId;
      }

      // Lookups use the XML ID names, which need not match the field style; for example,
      // license_status fills licenseStatus. Only the R.id name matters for finding the view.
      id = R.id.license_status;
      TextView licenseStatus = rootView.findViewById(id);
      if (licenseStatus == null) {
        break missingId;
      }

      id = R.id.multi_license_info_container;
      LinearLayout multiLicenseInfoContainer = rootView.findViewById(id);
      if (multiLicenseInfoContainer == null) {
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

      id = R.id.phoneText;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.price_info_container;
      LinearLayout priceInfoContainer = rootView.findViewById(id);
      if (priceInfoContainer == null) {
        break missingId;
      }

      id = R.id.protect_other_devices;
      TextView protectOtherDevices = rootView.findViewById(id);
      if (protectOtherDevices == null) {
        break missingId;
      }

      id = R.id.registrationUrlText;
      TextView registrationUrlText = rootView.findViewById(id);
      if (registrationUrlText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subscription_seperator;
      View subscriptionSeperator = rootView.findViewById(id);
      if (subscriptionSeperator == null) {
        break missingId;
      }

      id = R.id.subscription_seperator_2;
      View subscriptionSeperator2 = rootView.findViewById(id);
      if (subscriptionSeperator2 == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.unlimited_free_point;
      TextView unlimitedFreePoint = rootView.findViewById(id);
      if (unlimitedFreePoint == null) {
        break missingId;
      }

      id = R.id.unlimited_free_point_heading;
      TextView unlimitedFreePointHeading = rootView.findViewById(id);
      if (unlimitedFreePointHeading == null) {
        break missingId;
      }

      id = R.id.updateNow;
      Button updateNow = rootView.findViewById(id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.updateNowPane;
      FrameLayout updateNowPane = rootView.findViewById(id);
      if (updateNowPane == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded. The cast throws ClassCastException if the root
      // handed to bind is not a ScrollView.
      return new SubscriptionScreenBinding((ScrollView) rootView, baseline, buyNow, buyNowBottom,
          buyNowPane, buyNowPaneBottom, dateText, daysText, deviceEmail, emailText, enterKey,
          enterKeyPane, featuresPane, licenseStatus, multiLicenseInfoContainer, pageBottom,
          pageNotch, pageTitle, pageTop, phoneText, priceInfoContainer, protectOtherDevices,
          registrationUrlText, statusText, subscriptionSeperator, subscriptionSeperator2, typeText,
          unlimitedFreePoint, unlimitedFreePointHeading, updateNow, updateNowPane);
    }
    // Example: suppose both buyNow and dateText are absent. The checks stop at buyNow, so id
    // equals R.id.buyNow, and getResourceName turns it into the full package:type/entry name. The
    // message names only buyNow; dateText would be reported on a later attempt, once buyNow
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as NullPointerException. The local missingId does not clash with the
    // block label, because Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
