/*
 * Holds typed references to the views of the subscription_screen_flex layout. Both inflate
 * overloads build the tree and hand its root to bind. bind looks up nineteen required views by ID
 * in a fixed order, plus one optional toolbar, then passes them all to the private constructor.
 * Unlike the other two bindings shown, the root is kept as a plain View with no cast, and toolbar
 * may be null, so callers must check it before use.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class SubscriptionScreenFlexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buyNow1;

  @NonNull
  public final FrameLayout buyNow1Pane;

  @NonNull
  public final Button buyNow2;

  @NonNull
  public final FrameLayout buyNow2Pane;

  @NonNull
  public final Button enterSubscriptionKey1;

  @NonNull
  public final FrameLayout enterSubscriptionKey1Pane;

  @NonNull
  public final Button enterSubscriptionKey2;

  @NonNull
  public final FrameLayout enterSubscriptionKey2Pane;

  @NonNull
  public final TextView footer;

  @NonNull
  public final LinearLayout footerInfoContainer;

  @NonNull
  public final ImageView opMac;

  @NonNull
  public final ImageView opMobile;

  @NonNull
  public final ImageView opPc;

  @NonNull
  public final View pageBottom;

  @NonNull
  public final ImageView pageNotch;

  @NonNull
  public final View pageTop;

  @NonNull
  public final LinearLayout priceInfoContainer;

  @NonNull
  public final LinearLayout screenHolder;

  @NonNull
  public final TextView titleMain;

  /**
   * The only nullable field. bind stores whatever findViewById returns for R.id.toolbar, which is
   * null when the tree has no view with that ID.
   */
  @Nullable
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it supplies non-null values for every parameter except
   * toolbar. The Button and FrameLayout parameters alternate, so a swapped argument would compile
   * but attach the wrong view to a field.
   */
  private SubscriptionScreenFlexBinding(@NonNull View rootView, @NonNull Button buyNow1,
      @NonNull FrameLayout buyNow1Pane, @NonNull Button buyNow2,
      @NonNull FrameLayout buyNow2Pane, @NonNull Button enterSubscriptionKey1,
      @NonNull FrameLayout enterSubscriptionKey1Pane, @NonNull Button enterSubscriptionKey2,
      @NonNull FrameLayout enterSubscriptionKey2Pane, @NonNull TextView footer,
      @NonNull LinearLayout footerInfoContainer, @NonNull ImageView opMac,
      @NonNull ImageView opMobile, @NonNull ImageView opPc, @NonNull View pageBottom,
      @NonNull ImageView pageNotch, @NonNull View pageTop,
      @NonNull LinearLayout priceInfoContainer, @NonNull LinearLayout screenHolder,
      @NonNull TextView titleMain, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.buyNow1 = buyNow1;
    this.buyNow1Pane = buyNow1Pane;
    this.buyNow2 = buyNow2;
    this.buyNow2Pane = buyNow2Pane;
    this.enterSubscriptionKey1 = enterSubscriptionKey1;
    this.enterSubscriptionKey1Pane = enterSubscriptionKey1Pane;
    this.enterSubscriptionKey2 = enterSubscriptionKey2;
    this.enterSubscriptionKey2Pane = enterSubscriptionKey2Pane;
    this.footer = footer;
    this.footerInfoContainer = footerInfoContainer;
    this.opMac = opMac;
    this.opMobile = opMobile;
    this.opPc = opPc;
    this.pageBottom = pageBottom;
    this.pageNotch = pageNotch;
    this.pageTop = pageTop;
    this.priceInfoContainer = priceInfoContainer;
    this.screenHolder = screenHolder;
    this.titleMain = titleMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns View, matching the uncast root that bind received.
    return rootView;
  }

  @NonNull
  public static SubscriptionScreenFlexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionScreenFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can create the root's layout params; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_screen_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing, the root is already attached as the
    // exception propagates.
    return bind(root);
  }

  /**
   * Works on any tree that contains the nineteen required IDs; the class of the root itself is
   * never checked.
   */
  @NonNull
  public static SubscriptionScreenFlexBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Any failed required lookup breaks out of this block to the exception below, with id still
    // set to the ID just searched.
    missingId: {
      id = R.id.buyNow1;
      Button buyNow1 = rootView.findViewById(id);
      if (buyNow1 == null) {
        break missingId;
      }

      id = R.id.buyNow1Pane;
      FrameLayout buyNow1Pane = rootView.findViewById(id);
      if (buyNow1Pane == null) {
        break missingId;
      }

      id = R.id.buyNow2;
      Button buyNow2 = rootView.findViewById(id);
      if (buyNow2 == null) {
        break missingId;
      }

      id = R.id.buyNow2Pane;
      FrameLayout buyNow2Pane = rootView.findViewById(id);
      if (buyNow2Pane == null) {
        break missingId;
      }

      // These ID names mix cases, such as enter_subscription_key1_Pane, and must match the R.id
      // entries exactly. The Java field names play no part in the lookup.
      id = R.id.enter_subscription_key1;
      Button enterSubscriptionKey1 = rootView.findViewById(id);
      if (enterSubscriptionKey1 == null) {
        break missingId;
      }

      id = R.id.enter_subscription_key1_Pane;
      FrameLayout enterSubscriptionKey1Pane = rootView.findViewById(id);
      if (enterSubscriptionKey1Pane == null) {
        break missingId;
      }

      id = R.id.enter_subscription_key2;
      Button enterSubscriptionKey2 = rootView.findViewById(id);
      if (enterSubscriptionKey2 == null) {
        break missingId;
      }

      id = R.id.enter_subscription_key2_Pane;
      FrameLayout enterSubscriptionKey2Pane = rootView.findViewById(id);
      if (enterSubscriptionKey2Pane == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_info_container;
      LinearLayout footerInfoContainer = rootView.findViewById(id);
      if (footerInfoContainer == null) {
        break missingId;
      }

      id = R.id.op_mac;
      ImageView opMac = rootView.findViewById(id);
      if (opMac == null) {
        break missingId;
      }

      id = R.id.op_mobile;
      ImageView opMobile = rootView.findViewById(id);
      if (opMobile == null) {
        break missingId;
      }

      id = R.id.op_pc;
      ImageView opPc = rootView.findViewById(id);
      if (opPc == null) {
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

      id = R.id.pageTop;
      View pageTop = rootView.findViewById(id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.price_info_container;
      LinearLayout priceInfoContainer = rootView.findViewById(id);
      if (priceInfoContainer == null) {
        break missingId;
      }

      id = R.id.screen_holder;
      LinearLayout screenHolder = rootView.findViewById(id);
      if (screenHolder == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = rootView.findViewById(id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // There is no null check here, so a missing toolbar does not leave the block. The binding
      // still succeeds, with toolbar stored as null.
      Toolbar toolbar = rootView.findViewById(id);

      return new SubscriptionScreenFlexBinding(rootView, buyNow1, buyNow1Pane, buyNow2,
          buyNow2Pane, enterSubscriptionKey1, enterSubscriptionKey1Pane, enterSubscriptionKey2,
          enterSubscriptionKey2Pane, footer, footerInfoContainer, opMac, opMobile, opPc, pageBottom,
          pageNotch, pageTop, priceInfoContainer, screenHolder, titleMain, toolbar);
    }
    // Example: if op_mobile is absent, every check before it passes. The block then exits with id
    // equal to R.id.op_mobile, and the message carries its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
