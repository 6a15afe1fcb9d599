/*
 * Wraps the monetization_consent_content layout, a LinearLayout root holding a title and a content
 * TextView, so callers reach those views through typed fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, which resolves each child by ID once and builds the holder,
 * and getRoot hands back the root for placing in a parent or window.
 */
package com.zenrivio.monetization.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.monetization.resources.R;

public final class MonetizationConsentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monetizationConsentContent;

  @NonNull
  public final TextView monetizationConsentTitle;

  private MonetizationConsentContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView monetizationConsentContent, @NonNull TextView monetizationConsentTitle) {
    this.rootView = rootView;
    this.monetizationConsentContent = monetizationConsentContent;
    this.monetizationConsentTitle = monetizationConsentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonetizationConsentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonetizationConsentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root that parent's layout params;
    // attaching is done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.monetization_consent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonetizationConsentContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view, which the lines after the block turn into a resource name for the exception;
    // the root must itself be a LinearLayout or the cast fails.
    missingId: {
      id = R.id.monetization_consent_content;
      TextView monetizationConsentContent = (TextView) rootView.findViewById(id);
      if (monetizationConsentContent == null) {
        break missingId;
      }

      id = R.id.monetization_consent_title;
      TextView monetizationConsentTitle = (TextView) rootView.findViewById(id);
      if (monetizationConsentTitle == null) {
        break missingId;
      }

      return new MonetizationConsentContentBinding((LinearLayout) rootView,
          monetizationConsentContent, monetizationConsentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
