/*
 * Binds the subscription_contextual_help layout, whose LinearLayout root contains four TextViews
 * with ids subscription_summary_1, _3, _4 and _5. inflate inflates the layout, attaches it to
 * parent only on request, and passes it to bind. bind looks up each TextView in turn and stores
 * the id before each lookup so that a missing view can be named. It constructs the binding only
 * after all four are found, and the result exposes the views as public final fields.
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

public final class SubscriptionContextualHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView subscriptionSummary1;

  @NonNull
  public final TextView subscriptionSummary3;

  @NonNull
  public final TextView subscriptionSummary4;

  @NonNull
  public final TextView subscriptionSummary5;

  /**
   * The constructor is private; bind is the only caller, and only after all four lookups returned
   * non-null.
   */
  private SubscriptionContextualHelpBinding(@NonNull LinearLayout root,
      @NonNull TextView subscriptionSummary1, @NonNull TextView subscriptionSummary3,
      @NonNull TextView subscriptionSummary4, @NonNull TextView subscriptionSummary5) {
    this.root = root;
    this.subscriptionSummary1 = subscriptionSummary1;
    this.subscriptionSummary3 = subscriptionSummary3;
    this.subscriptionSummary4 = subscriptionSummary4;
    this.subscriptionSummary5 = subscriptionSummary5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionContextualHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionContextualHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.subscription_contextual_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionContextualHelpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order 1, 3, 4, 5. If both 3 and 5 are missing, id still holds
      // subscription_summary_3 at the break, so that is the view reported.
      id = R.id.subscription_summary_1;
      TextView subscriptionSummary1 = rootView.findViewById(R.id.subscription_summary_1);
      if (subscriptionSummary1 == null) {
        break missingId;
      }

      id = R.id.subscription_summary_3;
      TextView subscriptionSummary3 = rootView.findViewById(R.id.subscription_summary_3);
      if (subscriptionSummary3 == null) {
        break missingId;
      }

      id = R.id.subscription_summary_4;
      TextView subscriptionSummary4 = rootView.findViewById(R.id.subscription_summary_4);
      if (subscriptionSummary4 == null) {
        break missingId;
      }

      id = R.id.subscription_summary_5;
      TextView subscriptionSummary5 = rootView.findViewById(R.id.subscription_summary_5);
      if (subscriptionSummary5 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all lookups. A root of another type that
      // still holds the four views throws ClassCastException at this point.
      return new SubscriptionContextualHelpBinding((LinearLayout) rootView, subscriptionSummary1,
          subscriptionSummary3, subscriptionSummary4, subscriptionSummary5);
    }
    // Builds the message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
