/*
 * Binds the add-buddy layout, R.layout.add_buddy_view, to typed fields. inflate builds the tree
 * and calls bind, which finds twenty-one child views by id in a fixed order and throws at the
 * first absent one. Otherwise bind passes the found views, with the LinearLayout root, to the
 * private constructor. Field names follow the ids: ids written in camel case keep their spelling,
 * including a leading capital, as in ActivationEditTextNumber1. Snake_case ids become camel case,
 * as addbuddy_fromcontacts becomes addbuddyFromcontacts.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.PrefixEditText;
import com.zenrivio.widget.SelfPressStateImageView;

public final class AddBuddyViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootLinearLayout;

  /**
   * Typed as PrefixEditText, so the view under this id must be that class or a subclass of it. A
   * plain EditText there throws ClassCastException during bind instead of being reported as
   * missing.
   */
  @NonNull
  public final PrefixEditText ActivationEditTextNumber1;

  @NonNull
  public final TextView ActivationLabelCountry;

  @NonNull
  public final TextView ActivationLabelPhone;

  @NonNull
  public final EditText EditTextBuddyName;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final LinearLayout SubTitleLayout;

  @NonNull
  public final LinearLayout addbuddyFromcontacts;

  @NonNull
  public final TextView buddyDetailsSubTitle;

  @NonNull
  public final TextView buddyDetailsTitle;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView iconFromcontacts;

  @NonNull
  public final LinearLayout msgBanner;

  @NonNull
  public final TextView nameSubView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberSubView;

  @NonNull
  public final Spinner spinnerCountryList;

  @NonNull
  public final TextView titleFromcontacts;

  /**
   * Typed as SelfPressStateImageView; a view of a different class under R.id.ws_close fails the
   * cast in bind.
   */
  @NonNull
  public final SelfPressStateImageView wsClose;

  @NonNull
  public final TextView wsText;

  @NonNull
  public final TextView wsTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * positional and many share TextView or LinearLayout, so the call in bind must keep this exact
   * order, or fields would silently receive the wrong views.
   */
  private AddBuddyViewBinding(@NonNull LinearLayout rootView,
      @NonNull PrefixEditText ActivationEditTextNumber1, @NonNull TextView ActivationLabelCountry,
      @NonNull TextView ActivationLabelPhone, @NonNull EditText EditTextBuddyName,
      @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout LinearLayout02,
      @NonNull LinearLayout SubTitleLayout, @NonNull LinearLayout addbuddyFromcontacts,
      @NonNull TextView buddyDetailsSubTitle, @NonNull TextView buddyDetailsTitle,
      @NonNull LinearLayout contentPanel, @NonNull ImageView iconFromcontacts,
      @NonNull LinearLayout msgBanner, @NonNull TextView nameSubView, @NonNull TextView nameView,
      @NonNull TextView numberSubView, @NonNull Spinner spinnerCountryList,
      @NonNull TextView titleFromcontacts, @NonNull SelfPressStateImageView wsClose,
      @NonNull TextView wsText, @NonNull TextView wsTitle) {
    this.rootLinearLayout = rootView;
    this.ActivationEditTextNumber1 = ActivationEditTextNumber1;
    this.ActivationLabelCountry = ActivationLabelCountry;
    this.ActivationLabelPhone = ActivationLabelPhone;
    this.EditTextBuddyName = EditTextBuddyName;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayout02 = LinearLayout02;
    this.SubTitleLayout = SubTitleLayout;
    this.addbuddyFromcontacts = addbuddyFromcontacts;
    this.buddyDetailsSubTitle = buddyDetailsSubTitle;
    this.buddyDetailsTitle = buddyDetailsTitle;
    this.contentPanel = contentPanel;
    this.iconFromcontacts = iconFromcontacts;
    this.msgBanner = msgBanner;
    this.nameSubView = nameSubView;
    this.nameView = nameView;
    this.numberSubView = numberSubView;
    this.spinnerCountryList = spinnerCountryList;
    this.titleFromcontacts = titleFromcontacts;
    this.wsClose = wsClose;
    this.wsText = wsText;
    this.wsTitle = wsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLinearLayout;
  }

  /**
   * Inflates with no parent and does not attach; the caller must add getRoot to a container before
   * it can show.
   */
  @NonNull
  public static AddBuddyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static AddBuddyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs; parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.add_buddy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow ASCII order of id names, with upper-case names first, and stop at the first
   * miss. If several ids are absent, only the earliest in this order is reported.
   */
  @NonNull
  public static AddBuddyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every path through the block ends in a break or the return, so the statements after it run
    // only when a lookup returned null.
    missingId: {
      id = R.id.ActivationEditTextNumber1;
      PrefixEditText ActivationEditTextNumber1 = rootView.findViewById(id);
      if (ActivationEditTextNumber1 == null) {
        break missingId;
      }

      id = R.id.ActivationLabelCountry;
      TextView ActivationLabelCountry = rootView.findViewById(id);
      if (ActivationLabelCountry == null) {
        break missingId;
      }

      id = R.id.ActivationLabelPhone;
      TextView ActivationLabelPhone = rootView.findViewById(id);
      if (ActivationLabelPhone == null) {
        break missingId;
      }

      id = R.id.EditTextBuddyName;
      EditText EditTextBuddyName = rootView.findViewById(id);
      if (EditTextBuddyName == null) {
        break missingId;
      }

      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = rootView.findViewById(id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.SubTitleLayout;
      LinearLayout SubTitleLayout = rootView.findViewById(id);
      if (SubTitleLayout == null) {
        break missingId;
      }

      id = R.id.addbuddy_fromcontacts;
      LinearLayout addbuddyFromcontacts = rootView.findViewById(id);
      if (addbuddyFromcontacts == null) {
        break missingId;
      }

      id = R.id.buddyDetailsSubTitle;
      TextView buddyDetailsSubTitle = rootView.findViewById(id);
      if (buddyDetailsSubTitle == null) {
        break missingId;
      }

      id = R.id.buddyDetailsTitle;
      TextView buddyDetailsTitle = rootView.findViewById(id);
      if (buddyDetailsTitle == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.icon_fromcontacts;
      ImageView iconFromcontacts = rootView.findViewById(id);
      if (iconFromcontacts == null) {
        break missingId;
      }

      id = R.id.msgBanner;
      LinearLayout msgBanner = rootView.findViewById(id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.id.nameSubView;
      TextView nameSubView = rootView.findViewById(id);
      if (nameSubView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.numberSubView;
      TextView numberSubView = rootView.findViewById(id);
      if (numberSubView == null) {
        break missingId;
      }

      id = R.id.spinner_country_list;
      Spinner spinnerCountryList = rootView.findViewById(id);
      if (spinnerCountryList == null) {
        break missingId;
      }

      id = R.id.title_fromcontacts;
      TextView titleFromcontacts = rootView.findViewById(id);
      if (titleFromcontacts == null) {
        break missingId;
      }

      id = R.id.ws_close;
      SelfPressStateImageView wsClose = rootView.findViewById(id);
      if (wsClose == null) {
        break missingId;
      }

      id = R.id.ws_text;
      TextView wsText = rootView.findViewById(id);
      if (wsText == null) {
        break missingId;
      }

      id = R.id.ws_title;
      TextView wsTitle = rootView.findViewById(id);
      if (wsTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new AddBuddyViewBinding((LinearLayout) rootView, ActivationEditTextNumber1,
          ActivationLabelCountry, ActivationLabelPhone, EditTextBuddyName, LinearLayout01,
          LinearLayout02, SubTitleLayout, addbuddyFromcontacts, buddyDetailsSubTitle,
          buddyDetailsTitle, contentPanel, iconFromcontacts, msgBanner, nameSubView, nameView,
          numberSubView, spinnerCountryList, titleFromcontacts, wsClose, wsText, wsTitle);
    }
    // For example, if the layout has no view with id ws_text, the block breaks with id equal to
    // R.id.ws_text. getResourceName then yields the package:type/entry name, so the message ends
    // in ':id/ws_text'.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException; only the message distinguishes it from
    // an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
