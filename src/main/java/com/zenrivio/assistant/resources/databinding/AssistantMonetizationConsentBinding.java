/*
 * Binds the assistant_monetization_consent layout, whose root must be a LinearLayout, to a typed
 * holder for its one button, monetization_consent_allow. Both inflate overloads end in bind, which
 * either returns the holder or throws an exception naming the missing id.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantMonetizationConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button monetizationConsentAllow;

  /**
   * Only bind calls this, after the button lookup has succeeded.
   */
  private AssistantMonetizationConsentBinding(@NonNull LinearLayout rootView,
      @NonNull Button monetizationConsentAllow) {
    this.rootView = rootView;
    this.monetizationConsentAllow = monetizationConsentAllow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantMonetizationConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantMonetizationConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it gives the root layout params that suit the
    // parent. Attachment, when requested, happens through addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.assistant_monetization_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantMonetizationConsentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.monetization_consent_allow;
      Button monetizationConsentAllow = rootView.findViewById(id);
      if (monetizationConsentAllow == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      return new AssistantMonetizationConsentBinding((LinearLayout) rootView,
          monetizationConsentAllow);
    }
    // Converts the failed id into its resource name, so the message ends in
    // :id/monetization_consent_allow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
