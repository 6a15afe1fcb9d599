/*
 * Gives typed access to the views of the subscription_screen layout: a ScrollView root and
 * thirty-one children held in public final fields. These are fifteen TextViews, four Buttons, four
 * FrameLayouts, three LinearLayouts, one ImageView and four plain Views. Both inflate methods
 * build the tree from R.layout.subscription_screen and pass the root to bind, the single place
 * where a holder is created. bind looks up every child by id in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it, so a holder exists only when
 * all thirty-one views were found.
 */
package com.quavevex.suite.databinding;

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

import com.quavevex.suite.R;

public final class SubscriptionScreenBinding implements ViewBinding {
  /**
   * Not public; callers reach the root only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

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
  public final TextView catalogAppLink;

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
   * Typed as plain View, as are pageTop and both separator fields. bind therefore accepts any view
   * class under their ids, and callers must cast for anything beyond View methods.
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
   * Receives only views bind has already found, so none of the thirty-one fields of a built holder
   * is null. The argument order must match bind's call exactly, since many parameters share a type
   * and a swap would still compile.
   */
  private SubscriptionScreenBinding(@NonNull ScrollView rootView, @NonNull TextView baseline,
      @NonNull Button buyNow, @NonNull Button buyNowBottom, @NonNull FrameLayout buyNowPane,
      @NonNull FrameLayout buyNowPaneBottom, @NonNull TextView catalogAppLink,
      @NonNull TextView dateText, @NonNull TextView daysText, @NonNull TextView deviceEmail,
      @NonNull TextView emailText, @NonNull Button enterKey, @NonNull FrameLayout enterKeyPane,
      @NonNull LinearLayout featuresPane, @NonNull TextView licenseStatus,
      @NonNull LinearLayout multiLicenseInfoContainer, @NonNull View pageBottom,
      @NonNull ImageView pageNotch, @NonNull TextView pageTitle, @NonNull View pageTop,
      @NonNull TextView phoneText, @NonNull LinearLayout priceInfoContainer,
      @NonNull TextView protectOtherDevices, @NonNull TextView registrationUrlText,
      @NonNull TextView statusText, @NonNull View subscriptionSeperator,
      @NonNull View subscriptionSeperator2, @NonNull TextView typeText,
      @NonNull TextView unlimitedFreePoint, @NonNull TextView unlimitedFreePointHeading,
      @NonNull Button updateNow, @NonNull FrameLayout updateNowPane) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.buyNow = buyNow;
    this.buyNowBottom = buyNowBottom;
    this.buyNowPane = buyNowPane;
    this.buyNowPaneBottom = buyNowPaneBottom;
    this.catalogAppLink = catalogAppLink;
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

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type, so no cast is needed
   * at the call site.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns this layout's root instead of the parent;
    // parent, if given, still shapes the root's layout parameters. Attaching is then done by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.subscription_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor; because id is
    // set just before every lookup, it holds the id that failed. For example, if buyNowPane and
    // enterKey are both absent, the search stops at buyNowPane, the message names it, and enterKey
    // is never looked up.
    missingId: {
      id = R.id.baseline;
      TextView baseline = (TextView) rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      // findViewById checks rootView and all its descendants. A view found under buyNow that is
      // not a Button throws ClassCastException here instead of taking the missing-id path.
      id = R.id.buyNow;
      Button buyNow = (Button) rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.buyNowBottom;
      Button buyNowBottom = (Button) rootView.findViewById(id);
      if (buyNowBottom == null) {
        break missingId;
      }

      id = R.id.buyNowPane;
      FrameLayout buyNowPane = (FrameLayout) rootView.findViewById(id);
      if (buyNowPane == null) {
        break missingId;
      }

      id = R.id.buyNowPaneBottom;
      FrameLayout buyNowPaneBottom = (FrameLayout) rootView.findViewById(id);
      if (buyNowPaneBottom == null) {
        break missingId;
      }

      id = R.id.catalog_app_link;
      TextView catalogAppLink = (TextView) rootView.findViewById(id);
      if (catalogAppLink == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.daysText;
      TextView daysText = (TextView) rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.deviceEmail;
      TextView deviceEmail = (TextView) rootView.findViewById(id);
      if (deviceEmail == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = (TextView) rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.enterKey;
      Button enterKey = (Button) rootView.findViewById(id);
      if (enterKey == null) {
        break missingId;
      }

      id = R.id.enterKeyPane;
      FrameLayout enterKeyPane = (FrameLayout) rootView.findViewById(id);
      if (enterKeyPane == null) {
        break missingId;
      }

      // featuresPane, multi_license_info_container and price_info_container are the three views
      // bound as LinearLayout, so each may be a LinearLayout or a subclass but nothing else.
      id = R.id.featuresPane;
      LinearLayout featuresPane = (LinearLayout) rootView.findViewById(id);
      if (featuresPane == null) {
        break missingId;
      }

      id = R.id.license_status;
      TextView licenseStatus = (TextView) rootView.findViewById(id);
      if (licenseStatus == null) {
        break missingId;
      }

      id = R.id.multi_license_info_container;
      LinearLayout multiLicenseInfoContainer = (LinearLayout) rootView.findViewById(id);
      if (multiLicenseInfoContainer == null) {
        break missingId;
      }

      // No cast: any view class under pageBottom is accepted, and only its absence fails the bind.
      id = R.id.pageBottom;
      View pageBottom = rootView.findViewById(id);
      if (pageBottom == null) {
        break missingId;
      }

      // pageNotch is the only ImageView in this holder; a view of any other class under this id
      // fails the cast.
      id = R.id.pageNotch;
      ImageView pageNotch = (ImageView) rootView.findViewById(id);
      if (pageNotch == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = (TextView) rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pageTop;
      View pageTop = rootView.findViewById(id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = (TextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.price_info_container;
      LinearLayout priceInfoContainer = (LinearLayout) rootView.findViewById(id);
      if (priceInfoContainer == null) {
        break missingId;
      }

      id = R.id.protect_other_devices;
      TextView protectOtherDevices = (TextView) rootView.findViewById(id);
      if (protectOtherDevices == null) {
        break missingId;
      }

      id = R.id.registrationUrlText;
      TextView registrationUrlText = (TextView) rootView.findViewById(id);
      if (registrationUrlText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Both separators are looked up as plain View, so only their presence is checked, not their
      // class.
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
      TextView typeText = (TextView) rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.unlimited_free_point;
      TextView unlimitedFreePoint = (TextView) rootView.findViewById(id);
      if (unlimitedFreePoint == null) {
        break missingId;
      }

      id = R.id.unlimited_free_point_heading;
      TextView unlimitedFreePointHeading = (TextView) rootView.findViewById(id);
      if (unlimitedFreePointHeading == null) {
        break missingId;
      }

      id = R.id.updateNow;
      Button updateNow = (Button) rootView.findViewById(id);
      if (updateNow == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirty-one children were found and control falls through
      // to the constructor call below.
      id = R.id.updateNowPane;
      FrameLayout updateNowPane = (FrameLayout) rootView.findViewById(id);
      if (updateNowPane == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a ScrollView; the argument
      // order here has to line up with the constructor's parameter list.
      return new SubscriptionScreenBinding((ScrollView) rootView, baseline, buyNow, buyNowBottom,
          buyNowPane, buyNowPaneBottom, catalogAppLink, dateText, daysText, deviceEmail, emailText,
          enterKey, enterKeyPane, featuresPane, licenseStatus, multiLicenseInfoContainer,
          pageBottom, pageNotch, pageTitle, pageTop, phoneText, priceInfoContainer,
          protectOtherDevices, registrationUrlText, statusText, subscriptionSeperator,
          subscriptionSeperator2, typeText, unlimitedFreePoint, unlimitedFreePointHeading, updateNow,
          updateNowPane);
    }
    // Reached only through a break. The label and this local share a name without conflict because
    // Java keeps labels in their own namespace, and getResourceName turns the failed id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
