/*
 * Holds typed references to the views of the google_subscriptions layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind, and both routes end in bind. bind looks up each child by ID and
 * fails fast if any is absent. The fields are final and set once in the private constructor, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class GoogleSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buyNowBottom;

  @NonNull
  public final LinearLayout featuresPane;

  @NonNull
  public final LinearLayout googleSubscriptionsLayout;

  /**
   * The binding only finds this list; setting an adapter or layout manager on it is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView paymentSubscriptionPlansList;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final Button updateNow;

  @NonNull
  public final TextView wsGoogleSubscriptionsTitle;

  private GoogleSubscriptionsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout02, @NonNull Button buttonContinue,
      @NonNull Button buyNowBottom, @NonNull LinearLayout featuresPane,
      @NonNull LinearLayout googleSubscriptionsLayout,
      @NonNull RecyclerView paymentSubscriptionPlansList, @NonNull ImageView progress,
      @NonNull Button updateNow, @NonNull TextView wsGoogleSubscriptionsTitle) {
    this.rootView = rootView;
    this.LinearLayout02 = LinearLayout02;
    this.buttonContinue = buttonContinue;
    this.buyNowBottom = buyNowBottom;
    this.featuresPane = featuresPane;
    this.googleSubscriptionsLayout = googleSubscriptionsLayout;
    this.paymentSubscriptionPlansList = paymentSubscriptionPlansList;
    this.progress = progress;
    this.updateNow = updateNow;
    this.wsGoogleSubscriptionsTitle = wsGoogleSubscriptionsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attachment is always false
    // here and done by hand below, so root stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.google_subscriptions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleSubscriptionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The label lets each failed check jump past the constructor call with id still holding the ID
    // just searched, for example R.id.featuresPane if that lookup returns null.
    missingId: {
      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buyNowBottom;
      Button buyNowBottom = rootView.findViewById(id);
      if (buyNowBottom == null) {
        break missingId;
      }

      id = R.id.featuresPane;
      LinearLayout featuresPane = rootView.findViewById(id);
      if (featuresPane == null) {
        break missingId;
      }

      id = R.id.google_subscriptions_layout;
      LinearLayout googleSubscriptionsLayout = rootView.findViewById(id);
      if (googleSubscriptionsLayout == null) {
        break missingId;
      }

      id = R.id.payment_subscription_plans_list;
      RecyclerView paymentSubscriptionPlansList = rootView.findViewById(id);
      if (paymentSubscriptionPlansList == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.updateNow;
      Button updateNow = rootView.findViewById(id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.ws_google_subscriptions_title;
      TextView wsGoogleSubscriptionsTitle = rootView.findViewById(id);
      if (wsGoogleSubscriptionsTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of the wrong type shows up
      // as ClassCastException rather than as a missing view.
      return new GoogleSubscriptionsBinding((ScrollView) rootView, LinearLayout02, buttonContinue,
          buyNowBottom, featuresPane, googleSubscriptionsLayout, paymentSubscriptionPlansList,
          progress, updateNow, wsGoogleSubscriptionsTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
