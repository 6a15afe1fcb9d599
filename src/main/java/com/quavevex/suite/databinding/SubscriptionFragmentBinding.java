/*
 * Gives typed access to the views of the subscription_fragment layout: a LinearLayout root and
 * eleven children, seven TextViews, one ImageView and three RelativeLayouts. The inflate methods
 * create the tree from R.layout.subscription_fragment and hand the root to bind. bind resolves
 * each child by id in a set order and either returns a complete holder or throws an exception
 * naming the first id it could not find.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class SubscriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DaysLeftIdHeader;

  @NonNull
  public final TextView EmailIdHeader;

  @NonNull
  public final TextView EnterPremiumCodeText;

  @NonNull
  public final TextView SubscriptionIdHeader;

  @NonNull
  public final TextView SubscriptionIdSeperator;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final RelativeLayout subTextLay;

  @NonNull
  public final TextView subscriptionIdStatus;

  @NonNull
  public final RelativeLayout subscriptionTypeLayout;

  /**
   * Held as a TextView, so the view under upgrade_image must be a TextView or a subclass of it for
   * bind's cast to succeed.
   */
  @NonNull
  public final TextView upgradeImage;

  @NonNull
  public final RelativeLayout upgradeImageLayout;

  /**
   * Only bind invokes this, passing views it has already checked for null, so every public field
   * of a built holder is set.
   */
  private SubscriptionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DaysLeftIdHeader, @NonNull TextView EmailIdHeader,
      @NonNull TextView EnterPremiumCodeText, @NonNull TextView SubscriptionIdHeader,
      @NonNull TextView SubscriptionIdSeperator, @NonNull ImageView icNext,
      @NonNull RelativeLayout subTextLay, @NonNull TextView subscriptionIdStatus,
      @NonNull RelativeLayout subscriptionTypeLayout, @NonNull TextView upgradeImage,
      @NonNull RelativeLayout upgradeImageLayout) {
    this.rootView = rootView;
    this.DaysLeftIdHeader = DaysLeftIdHeader;
    this.EmailIdHeader = EmailIdHeader;
    this.EnterPremiumCodeText = EnterPremiumCodeText;
    this.SubscriptionIdHeader = SubscriptionIdHeader;
    this.SubscriptionIdSeperator = SubscriptionIdSeperator;
    this.icNext = icNext;
    this.subTextLay = subTextLay;
    this.subscriptionIdStatus = subscriptionIdStatus;
    this.subscriptionTypeLayout = subscriptionTypeLayout;
    this.upgradeImage = upgradeImage;
    this.upgradeImageLayout = upgradeImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout's own root rather than the parent. When
    // attachToParent is true the root is added by hand, and parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.subscription_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id keeps the id of the lookup that
    // failed. Example: if ic_next and sub_text_lay are both absent, the search stops at ic_next,
    // so the error names it and the later ids are never checked.
    missingId: {
      id = R.id.Days_left_id_Header;
      TextView DaysLeftIdHeader = (TextView) rootView.findViewById(id);
      if (DaysLeftIdHeader == null) {
        break missingId;
      }

      id = R.id.Email_id_Header;
      TextView EmailIdHeader = (TextView) rootView.findViewById(id);
      if (EmailIdHeader == null) {
        break missingId;
      }

      id = R.id.Enter_PremiumCode_text;
      TextView EnterPremiumCodeText = (TextView) rootView.findViewById(id);
      if (EnterPremiumCodeText == null) {
        break missingId;
      }

      id = R.id.Subscription_id_Header;
      TextView SubscriptionIdHeader = (TextView) rootView.findViewById(id);
      if (SubscriptionIdHeader == null) {
        break missingId;
      }

      id = R.id.Subscription_id_Seperator;
      TextView SubscriptionIdSeperator = (TextView) rootView.findViewById(id);
      if (SubscriptionIdSeperator == null) {
        break missingId;
      }

      // findViewById searches rootView itself and its descendants. A view with this id whose type
      // is not ImageView fails the cast with ClassCastException rather than reaching the
      // missing-id path.
      id = R.id.ic_next;
      ImageView icNext = (ImageView) rootView.findViewById(id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.sub_text_lay;
      RelativeLayout subTextLay = (RelativeLayout) rootView.findViewById(id);
      if (subTextLay == null) {
        break missingId;
      }

      id = R.id.subscription_id_status;
      TextView subscriptionIdStatus = (TextView) rootView.findViewById(id);
      if (subscriptionIdStatus == null) {
        break missingId;
      }

      id = R.id.subscription_type_layout;
      RelativeLayout subscriptionTypeLayout = (RelativeLayout) rootView.findViewById(id);
      if (subscriptionTypeLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_image;
      TextView upgradeImage = (TextView) rootView.findViewById(id);
      if (upgradeImage == null) {
        break missingId;
      }

      id = R.id.upgrade_image_layout;
      RelativeLayout upgradeImageLayout = (RelativeLayout) rootView.findViewById(id);
      if (upgradeImageLayout == null) {
        break missingId;
      }

      // Casting the root requires rootView to be a LinearLayout.
      return new SubscriptionFragmentBinding((LinearLayout) rootView, DaysLeftIdHeader, EmailIdHeader,
          EnterPremiumCodeText, SubscriptionIdHeader, SubscriptionIdSeperator, icNext, subTextLay,
          subscriptionIdStatus, subscriptionTypeLayout, upgradeImage, upgradeImageLayout);
    }
    // Reached only through a break; getResourceName converts the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
