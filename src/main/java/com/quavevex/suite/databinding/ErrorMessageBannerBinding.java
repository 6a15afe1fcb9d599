/*
 * Binds the error_message_banner layout, a LinearLayout holding an error text and an exclamation
 * icon. inflate parses the layout and passes the root to bind. bind finds both children by id and
 * only then builds the instance. Other bindings, such as ConfirmMdnBinding, call bind directly on
 * an included banner view.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class ErrorMessageBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView pmErrorText;

  @NonNull
  public final ImageView pmExclamation;

  private ErrorMessageBannerBinding(@NonNull LinearLayout root, @NonNull TextView pmErrorText,
      @NonNull ImageView pmExclamation) {
    this.root = root;
    this.pmErrorText = pmErrorText;
    this.pmExclamation = pmExclamation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorMessageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMessageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is manual, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.error_message_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageBannerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If pm_errorText is missing, the error names it even when
    // pm_exclamation is missing too.
    missingId: {
      id = R.id.pm_errorText;
      TextView pmErrorText = rootView.findViewById(id);
      if (pmErrorText == null) {
        break missingId;
      }

      id = R.id.pm_exclamation;
      ImageView pmExclamation = rootView.findViewById(id);
      if (pmExclamation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Otherwise it throws ClassCastException.
      return new ErrorMessageBannerBinding((LinearLayout) rootView, pmErrorText, pmExclamation);
    }
    // The message is the prefix plus the missing id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
