/*
 * Binds the payment_subscription_plan_item layout, a LinearLayout root with three TextViews for
 * bill duration, plan duration and price. Inflating and binding follow one path: either inflate
 * overload creates the tree and hands it to bind. bind looks up the three views and returns a
 * binding only if all three exist.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class PaymentSubscriptionPlanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentPlanBillDuration;

  @NonNull
  public final TextView paymentPlanDuration;

  @NonNull
  public final TextView paymentPlanPrice;

  private PaymentSubscriptionPlanItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentPlanBillDuration, @NonNull TextView paymentPlanDuration,
      @NonNull TextView paymentPlanPrice) {
    this.rootView = rootView;
    this.paymentPlanBillDuration = paymentPlanBillDuration;
    this.paymentPlanDuration = paymentPlanDuration;
    this.paymentPlanPrice = paymentPlanPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSubscriptionPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams until the view is added
    // to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSubscriptionPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_subscription_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSubscriptionPlanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go bill duration, duration, price. If price alone is missing, the first two
      // succeed, id ends as payment_plan_price, and the error names it.
      id = R.id.payment_plan_bill_duration;
      TextView paymentPlanBillDuration = rootView.findViewById(id);
      if (paymentPlanBillDuration == null) {
        break missingId;
      }

      id = R.id.payment_plan_duration;
      TextView paymentPlanDuration = rootView.findViewById(id);
      if (paymentPlanDuration == null) {
        break missingId;
      }

      id = R.id.payment_plan_price;
      TextView paymentPlanPrice = rootView.findViewById(id);
      if (paymentPlanPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PaymentSubscriptionPlanItemBinding((LinearLayout) rootView, paymentPlanBillDuration,
          paymentPlanDuration, paymentPlanPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
