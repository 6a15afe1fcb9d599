/*
 * Binds the confirm_mdn layout, whose root is a ScrollView, to typed fields for its required
 * views. inflate parses the layout and passes the root to bind. bind checks each id in turn, turns
 * the two included layouts into their own binding objects, and builds the instance only when every
 * lookup succeeds. A failed lookup skips construction and throws a NullPointerException naming the
 * first missing id.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class ConfirmMdnBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final View enterMobileView;

  @NonNull
  public final LinearLayout errorDescWidget;

  /**
   * Two fields hold nested bindings rather than views. Their children are reached through those
   * objects.
   */
  @NonNull
  public final MobileNumberWidgetBinding mobileNumberWidget;

  @NonNull
  public final ErrorMessageBannerBinding msgBanner;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView titleMdnDesc;

  @NonNull
  public final TextView titleMdnText;

  @NonNull
  public final TextView tvPrivacyNotice;

  private ConfirmMdnBinding(@NonNull ScrollView root, @NonNull View enterMobileView,
      @NonNull LinearLayout errorDescWidget, @NonNull MobileNumberWidgetBinding mobileNumberWidget,
      @NonNull ErrorMessageBannerBinding msgBanner, @NonNull Button primaryButton,
      @NonNull TextView titleMdnDesc, @NonNull TextView titleMdnText,
      @NonNull TextView tvPrivacyNotice) {
    this.root = root;
    this.enterMobileView = enterMobileView;
    this.errorDescWidget = errorDescWidget;
    this.mobileNumberWidget = mobileNumberWidget;
    this.msgBanner = msgBanner;
    this.primaryButton = primaryButton;
    this.titleMdnDesc = titleMdnDesc;
    this.titleMdnText = titleMdnText;
    this.tvPrivacyNotice = tvPrivacyNotice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmMdnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmMdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.confirm_mdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmMdnBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.enterMobileView;
      View enterMobileView = rootView.findViewById(id);
      if (enterMobileView == null) {
        break missingId;
      }

      id = R.id.error_desc_widget;
      LinearLayout errorDescWidget = rootView.findViewById(id);
      if (errorDescWidget == null) {
        break missingId;
      }

      id = R.id.mobile_number_widget;
      View mobileNumberWidget = rootView.findViewById(id);
      if (mobileNumberWidget == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found, so any checks inside
      // MobileNumberWidgetBinding.bind run before the later lookups.
      MobileNumberWidgetBinding binding_mobileNumberWidget = MobileNumberWidgetBinding.bind(mobileNumberWidget);

      id = R.id.msgBanner;
      View msgBanner = rootView.findViewById(id);
      if (msgBanner == null) {
        break missingId;
      }
      // ErrorMessageBannerBinding.bind then looks up pm_errorText and pm_exclamation inside this
      // banner. If either is missing, it throws with that inner id, not with msgBanner.
      ErrorMessageBannerBinding binding_msgBanner = ErrorMessageBannerBinding.bind(msgBanner);

      id = R.id.primary_button;
      Button primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title_mdn_desc;
      TextView titleMdnDesc = rootView.findViewById(id);
      if (titleMdnDesc == null) {
        break missingId;
      }

      id = R.id.title_mdn_text;
      TextView titleMdnText = rootView.findViewById(id);
      if (titleMdnText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_notice;
      TextView tvPrivacyNotice = rootView.findViewById(id);
      if (tvPrivacyNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new ConfirmMdnBinding((ScrollView) rootView, enterMobileView, errorDescWidget,
          binding_mobileNumberWidget, binding_msgBanner, primaryButton, titleMdnDesc, titleMdnText,
          tvPrivacyNotice);
    }
    // For example, a missing tv_privacy_notice leaves id at R.id.tv_privacy_notice, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
