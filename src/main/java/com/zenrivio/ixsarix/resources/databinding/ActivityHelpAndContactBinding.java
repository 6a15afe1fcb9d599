/*
 * Binds the help-and-contact screen layout to typed fields. The inflate methods build the view
 * tree from R.layout.activity_help_and_contact and pass its root to bind. bind looks up
 * thirty-four child views by id and hands them, with the root, to the private constructor. It
 * throws at the first id that finds no view, so an instance exists only when every listed view was
 * found. The root must be a ScrollView: callers reach it through getRoot and reach the children
 * through the public final fields, which never change after construction.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class ActivityHelpAndContactBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootScrollView;

  /**
   * Each public field holds the child view that bind found under the matching R.id. None is null
   * once the object exists, because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final ImageView aboutUsImage;

  @NonNull
  public final FrameLayout aboutUsLayout;

  /**
   * Divider fields are typed as plain View, so any view class under those ids is accepted. A field
   * of a narrower type, such as TextView, makes the generic findViewById result be cast on
   * assignment, so a view of another class under that id throws ClassCastException in bind instead
   * of being reported as missing.
   */
  @NonNull
  public final View aboutUsLayoutDivider;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bottomDivider;

  /**
   * The only RelativeLayout field; the view under R.id.header must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView helpContactHeaderText;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final FrameLayout helpLayout;

  @NonNull
  public final View helpLayoutDivider;

  @NonNull
  public final TextView licenseAgreement;

  @NonNull
  public final ImageView licenseAgreementImage;

  @NonNull
  public final ImageView licenseImage;

  @NonNull
  public final FrameLayout licenseLayout;

  @NonNull
  public final View licenseLayoutDivider;

  @NonNull
  public final ImageView mcafeeLogo;

  @NonNull
  public final FrameLayout openLicenseLayout;

  @NonNull
  public final View openLicenseLayoutDivider;

  @NonNull
  public final TextView openLicnense;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView privacyImage;

  @NonNull
  public final FrameLayout privacyLayout;

  @NonNull
  public final View privacyLayoutDivider;

  @NonNull
  public final TextView quickTour;

  @NonNull
  public final ImageView quickTourImage;

  @NonNull
  public final FrameLayout quickTourLayout;

  @NonNull
  public final View quickTourLayoutDivider;

  @NonNull
  public final TextView rateApp;

  @NonNull
  public final ImageView rateAppImage;

  @NonNull
  public final FrameLayout rateAppLayout;

  @NonNull
  public final View rateAppLayoutDivider;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * positional and many share a type (TextView, ImageView, FrameLayout, View), so the call in bind
   * must keep exactly this order, or fields would silently receive the wrong views.
   */
  private ActivityHelpAndContactBinding(@NonNull ScrollView rootView, @NonNull TextView aboutUs,
      @NonNull ImageView aboutUsImage, @NonNull FrameLayout aboutUsLayout,
      @NonNull View aboutUsLayoutDivider, @NonNull ImageView backImage,
      @NonNull View bottomDivider, @NonNull RelativeLayout header, @NonNull TextView help,
      @NonNull TextView helpContactHeaderText, @NonNull ImageView helpImage,
      @NonNull FrameLayout helpLayout, @NonNull View helpLayoutDivider,
      @NonNull TextView licenseAgreement, @NonNull ImageView licenseAgreementImage,
      @NonNull ImageView licenseImage, @NonNull FrameLayout licenseLayout,
      @NonNull View licenseLayoutDivider, @NonNull ImageView mcafeeLogo,
      @NonNull FrameLayout openLicenseLayout, @NonNull View openLicenseLayoutDivider,
      @NonNull TextView openLicnense, @NonNull TextView privacy, @NonNull ImageView privacyImage,
      @NonNull FrameLayout privacyLayout, @NonNull View privacyLayoutDivider,
      @NonNull TextView quickTour, @NonNull ImageView quickTourImage,
      @NonNull FrameLayout quickTourLayout, @NonNull View quickTourLayoutDivider,
      @NonNull TextView rateApp, @NonNull ImageView rateAppImage, @NonNull FrameLayout rateAppLayout,
      @NonNull View rateAppLayoutDivider, @NonNull View topDivider) {
    this.rootScrollView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUsImage = aboutUsImage;
    this.aboutUsLayout = aboutUsLayout;
    this.aboutUsLayoutDivider = aboutUsLayoutDivider;
    this.backImage = backImage;
    this.bottomDivider = bottomDivider;
    this.header = header;
    this.help = help;
    this.helpContactHeaderText = helpContactHeaderText;
    this.helpImage = helpImage;
    this.helpLayout = helpLayout;
    this.helpLayoutDivider = helpLayoutDivider;
    this.licenseAgreement = licenseAgreement;
    this.licenseAgreementImage = licenseAgreementImage;
    this.licenseImage = licenseImage;
    this.licenseLayout = licenseLayout;
    this.licenseLayoutDivider = licenseLayoutDivider;
    this.mcafeeLogo = mcafeeLogo;
    this.openLicenseLayout = openLicenseLayout;
    this.openLicenseLayoutDivider = openLicenseLayoutDivider;
    this.openLicnense = openLicnense;
    this.privacy = privacy;
    this.privacyImage = privacyImage;
    this.privacyLayout = privacyLayout;
    this.privacyLayoutDivider = privacyLayoutDivider;
    this.quickTour = quickTour;
    this.quickTourImage = quickTourImage;
    this.quickTourLayout = quickTourLayout;
    this.quickTourLayoutDivider = quickTourLayoutDivider;
    this.rateApp = rateApp;
    this.rateAppImage = rateAppImage;
    this.rateAppLayout = rateAppLayout;
    this.rateAppLayoutDivider = rateAppLayoutDivider;
    this.topDivider = topDivider;
  }

  /**
   * Returns the root that was given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned tree is detached and is not shown
   * until the caller adds getRoot to a container.
   */
  @NonNull
  public static ActivityHelpAndContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityHelpAndContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs; parent here only supplies the root's layout parameters, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_help_and_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one inflated here. findViewById searches
   * rootView and its descendants, and each lookup below is a separate search of the tree.
   */
  @NonNull
  public static ActivityHelpAndContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every path through this block ends in a break or the return, so the statements after it run
    // only after a break, with id holding the id whose lookup returned null.
    missingId: {
      // Lookups follow ASCII order of the id names, which decides what gets reported when several
      // views are absent. For example, if neither help nor privacy exists, only help is named,
      // because it is checked first and the later ids are never tried.
      id = R.id.about_us;
      TextView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.about_us_image;
      ImageView aboutUsImage = rootView.findViewById(id);
      if (aboutUsImage == null) {
        break missingId;
      }

      id = R.id.about_us_layout;
      FrameLayout aboutUsLayout = rootView.findViewById(id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.about_us_layout_divider;
      View aboutUsLayoutDivider = rootView.findViewById(id);
      if (aboutUsLayoutDivider == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_contact_header_text;
      TextView helpContactHeaderText = rootView.findViewById(id);
      if (helpContactHeaderText == null) {
        break missingId;
      }

      id = R.id.help_image;
      ImageView helpImage = rootView.findViewById(id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.help_layout;
      FrameLayout helpLayout = rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.help_layout_divider;
      View helpLayoutDivider = rootView.findViewById(id);
      if (helpLayoutDivider == null) {
        break missingId;
      }

      id = R.id.license_agreement;
      TextView licenseAgreement = rootView.findViewById(id);
      if (licenseAgreement == null) {
        break missingId;
      }

      id = R.id.license_agreement_image;
      ImageView licenseAgreementImage = rootView.findViewById(id);
      if (licenseAgreementImage == null) {
        break missingId;
      }

      id = R.id.license_image;
      ImageView licenseImage = rootView.findViewById(id);
      if (licenseImage == null) {
        break missingId;
      }

      id = R.id.license_layout;
      FrameLayout licenseLayout = rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.license_layout_divider;
      View licenseLayoutDivider = rootView.findViewById(id);
      if (licenseLayoutDivider == null) {
        break missingId;
      }

      id = R.id.mcafee_logo;
      ImageView mcafeeLogo = rootView.findViewById(id);
      if (mcafeeLogo == null) {
        break missingId;
      }

      id = R.id.open_license_layout;
      FrameLayout openLicenseLayout = rootView.findViewById(id);
      if (openLicenseLayout == null) {
        break missingId;
      }

      id = R.id.open_license_layout_divider;
      View openLicenseLayoutDivider = rootView.findViewById(id);
      if (openLicenseLayoutDivider == null) {
        break missingId;
      }

      id = R.id.open_licnense;
      TextView openLicnense = rootView.findViewById(id);
      if (openLicnense == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_image;
      ImageView privacyImage = rootView.findViewById(id);
      if (privacyImage == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      FrameLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout_divider;
      View privacyLayoutDivider = rootView.findViewById(id);
      if (privacyLayoutDivider == null) {
        break missingId;
      }

      id = R.id.quick_tour;
      TextView quickTour = rootView.findViewById(id);
      if (quickTour == null) {
        break missingId;
      }

      id = R.id.quick_tour_image;
      ImageView quickTourImage = rootView.findViewById(id);
      if (quickTourImage == null) {
        break missingId;
      }

      id = R.id.quick_tour_layout;
      FrameLayout quickTourLayout = rootView.findViewById(id);
      if (quickTourLayout == null) {
        break missingId;
      }

      id = R.id.quick_tour_layout_divider;
      View quickTourLayoutDivider = rootView.findViewById(id);
      if (quickTourLayoutDivider == null) {
        break missingId;
      }

      id = R.id.rate_app;
      TextView rateApp = rootView.findViewById(id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.rate_app_image;
      ImageView rateAppImage = rootView.findViewById(id);
      if (rateAppImage == null) {
        break missingId;
      }

      id = R.id.rate_app_layout;
      FrameLayout rateAppLayout = rootView.findViewById(id);
      if (rateAppLayout == null) {
        break missingId;
      }

      id = R.id.rate_app_layout_divider;
      View rateAppLayoutDivider = rootView.findViewById(id);
      if (rateAppLayoutDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null views. The cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      return new ActivityHelpAndContactBinding((ScrollView) rootView, aboutUs, aboutUsImage,
          aboutUsLayout, aboutUsLayoutDivider, backImage, bottomDivider, header, help,
          helpContactHeaderText, helpImage, helpLayout, helpLayoutDivider, licenseAgreement,
          licenseAgreementImage, licenseImage, licenseLayout, licenseLayoutDivider, mcafeeLogo,
          openLicenseLayout, openLicenseLayoutDivider, openLicnense, privacy, privacyImage,
          privacyLayout, privacyLayoutDivider, quickTour, quickTourImage, quickTourLayout,
          quickTourLayoutDivider, rateApp, rateAppImage, rateAppLayout, rateAppLayoutDivider,
          topDivider);
    }
    // getResourceName returns the full package:type/entry name. For example, if no view carries
    // R.id.help_image, the block breaks there and the message ends in ':id/help_image' after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, the same class as an ordinary null
    // dereference, so only this message tells the two apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
