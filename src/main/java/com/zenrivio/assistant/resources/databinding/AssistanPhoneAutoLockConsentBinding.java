/*
 * Wraps the assistan_phone_auto_lock_consent layout, a LinearLayout holding a title, a summary and
 * two buttons, in a binding whose fields are resolved once, so callers avoid repeated findViewById
 * calls. Both inflate overloads funnel into bind, which is also the entry point for a view tree
 * inflated elsewhere. bind either returns a binding with all four views set or throws, so every
 * public field is non-null on any instance that exists.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistanPhoneAutoLockConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button phoneAutoLockConsentNotNow;

  @NonNull
  public final TextView phoneAutoLockConsentSummary;

  @NonNull
  public final TextView phoneAutoLockConsentTitle;

  @NonNull
  public final Button phoneAutoLockConsentTurnOn;

  /**
   * The constructor is private; instances come only from bind, after each lookup has succeeded.
   */
  private AssistanPhoneAutoLockConsentBinding(@NonNull LinearLayout rootView,
      @NonNull Button phoneAutoLockConsentNotNow,
      @NonNull TextView phoneAutoLockConsentSummary, @NonNull TextView phoneAutoLockConsentTitle,
      @NonNull Button phoneAutoLockConsentTurnOn) {
    this.rootView = rootView;
    this.phoneAutoLockConsentNotNow = phoneAutoLockConsentNotNow;
    this.phoneAutoLockConsentSummary = phoneAutoLockConsentSummary;
    this.phoneAutoLockConsentTitle = phoneAutoLockConsentTitle;
    this.phoneAutoLockConsentTurnOn = phoneAutoLockConsentTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistanPhoneAutoLockConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistanPhoneAutoLockConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, execution would reach parent.addView, so callers
    // that attach must pass a parent.
    View root = inflater.inflate(R.layout.assistan_phone_auto_lock_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistanPhoneAutoLockConsentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The four ids are checked in the order shown; with the not-now button present but the summary
    // missing, the block exits with id set to the summary id, and the title and turn-on lookups
    // are skipped.
    missingId: {
      id = R.id.phone_auto_lock_consent_not_now;
      Button phoneAutoLockConsentNotNow = rootView.findViewById(id);
      if (phoneAutoLockConsentNotNow == null) {
        break missingId;
      }

      id = R.id.phone_auto_lock_consent_summary;
      TextView phoneAutoLockConsentSummary = rootView.findViewById(id);
      if (phoneAutoLockConsentSummary == null) {
        break missingId;
      }

      id = R.id.phone_auto_lock_consent_title;
      TextView phoneAutoLockConsentTitle = rootView.findViewById(id);
      if (phoneAutoLockConsentTitle == null) {
        break missingId;
      }

      id = R.id.phone_auto_lock_consent_turn_on;
      Button phoneAutoLockConsentTurnOn = rootView.findViewById(id);
      if (phoneAutoLockConsentTurnOn == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout; any other type raises
      // ClassCastException instead of the missing-view error.
      return new AssistanPhoneAutoLockConsentBinding((LinearLayout) rootView,
          phoneAutoLockConsentNotNow, phoneAutoLockConsentSummary, phoneAutoLockConsentTitle,
          phoneAutoLockConsentTurnOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
