/*
 * Holds typed references to the views of the subscription_screen_license_info layout, whose root
 * must be a LinearLayout. inflate builds the tree and passes the root to bind. bind checks ten
 * required IDs in a fixed order and throws on the first missing one. Otherwise it hands the found
 * views, together with the cast root, to the private constructor.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class SubscriptionScreenLicenseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLinearLayout;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView footer;

  @NonNull
  public final LinearLayout pointContainer;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointTwo;

  @NonNull
  public final FrameLayout screenHolder1;

  @NonNull
  public final FrameLayout screenHolder2;

  @NonNull
  public final FrameLayout screenHolder3;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleSub;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null. The three
   * FrameLayout parameters and several TextView parameters sit side by side, so their order must
   * stay in step with the call in bind.
   */
  private SubscriptionScreenLicenseInfoBinding(@NonNull LinearLayout rootLinearLayout,
      @NonNull Button close, @NonNull TextView footer, @NonNull LinearLayout pointContainer,
      @NonNull TextView pointOne, @NonNull TextView pointTwo, @NonNull FrameLayout screenHolder1,
      @NonNull FrameLayout screenHolder2, @NonNull FrameLayout screenHolder3,
      @NonNull TextView titleMain, @NonNull TextView titleSub) {
    this.rootLinearLayout = rootLinearLayout;
    this.close = close;
    this.footer = footer;
    this.pointContainer = pointContainer;
    this.pointOne = pointOne;
    this.pointTwo = pointTwo;
    this.screenHolder1 = screenHolder1;
    this.screenHolder2 = screenHolder2;
    this.screenHolder3 = screenHolder3;
    this.titleMain = titleMain;
    this.titleSub = titleSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, so callers can use layout-specific methods on the root without a cast.
    return rootLinearLayout;
  }

  @NonNull
  public static SubscriptionScreenLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionScreenLicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens next and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_screen_license_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionScreenLicenseInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out here to the exception below, with id holding the ID searched
    // last.
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.point_container;
      LinearLayout pointContainer = rootView.findViewById(id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.point_one;
      TextView pointOne = rootView.findViewById(id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.point_two;
      TextView pointTwo = rootView.findViewById(id);
      if (pointTwo == null) {
        break missingId;
      }

      id = R.id.screen_holder1;
      FrameLayout screenHolder1 = rootView.findViewById(id);
      if (screenHolder1 == null) {
        break missingId;
      }

      id = R.id.screen_holder2;
      FrameLayout screenHolder2 = rootView.findViewById(id);
      if (screenHolder2 == null) {
        break missingId;
      }

      id = R.id.screen_holder3;
      FrameLayout screenHolder3 = rootView.findViewById(id);
      if (screenHolder3 == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = rootView.findViewById(id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.title_sub;
      TextView titleSub = rootView.findViewById(id);
      if (titleSub == null) {
        break missingId;
      }

      // If the root handed to bind is not a LinearLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new SubscriptionScreenLicenseInfoBinding((LinearLayout) rootView, close, footer,
          pointContainer, pointOne, pointTwo, screenHolder1, screenHolder2, screenHolder3,
          titleMain, titleSub);
    }
    // For example, in a tree lacking point_two, the checks stop right after point_one succeeds and
    // report the full resource name of R.id.point_two. The IDs after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
