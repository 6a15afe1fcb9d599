/*
 * Binds the lock_view layout, whose root is a LockFrameLayout holding PIN entry, fingerprint,
 * emergency call, error and banner views along with an AutoFitTextureView. Both inflate overloads
 * pass the inflated root to bind. bind finds each child by ID, tolerates one optional container,
 * and builds the binding through the private constructor. The root is exposed twice, through
 * getRoot and through the root field, because bind stores the cast root under both.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.activities.LockFrameLayout;
import com.ixsarix.core.services.AutoFitTextureView;

public final class LockViewBinding implements ViewBinding {
  @NonNull
  private final LockFrameLayout rootView;

  @NonNull
  public final Button ButtonSubmit;

  @NonNull
  public final EditText EditTextPIN;

  @NonNull
  public final TextView ForgotPIN;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final AutoFitTextureView autofittexture;

  /**
   * The only nullable field: bind does not null-check button_container, so this is null whenever
   * the inflated layout has no view with that ID, and callers must test it before use.
   */
  @Nullable
  public final LinearLayout buttonContainer;

  /**
   * Found by ID under the root rather than taken from the root, so it is the LockFrameLayout that
   * the layout tags with floatingViewHolder.
   */
  @NonNull
  public final LockFrameLayout floatingViewHolder;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final LinearLayout layoutFingerprint;

  @NonNull
  public final TextView lockMsg;

  @NonNull
  public final ScrollView lockPage;

  /**
   * Typed as plain View, so any view class under the msgBanner ID satisfies the lookup.
   */
  @NonNull
  public final View msgBanner;

  @NonNull
  public final TextView noNetworkMsg;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of a
   * lookup result.
   */
  @NonNull
  public final LockFrameLayout root;

  @NonNull
  public final TextView tvFingerprint;

  @NonNull
  public final LinearLayout wsCallPanel;

  @NonNull
  public final Button wsEmergencyCall;

  @NonNull
  public final Button wsHangupEmergencyCall;

  @NonNull
  public final LinearLayout wsLockError;

  @NonNull
  public final TextView wsLockErrorMsg;

  /**
   * Parameters arrive in the exact order bind passes them; since several share a type (Buttons,
   * TextViews, LinearLayouts), reordering them would still compile but silently swap fields.
   */
  private LockViewBinding(@NonNull LockFrameLayout rootView, @NonNull Button ButtonSubmit,
      @NonNull EditText EditTextPIN, @NonNull TextView ForgotPIN, @NonNull TextView actionButton,
      @NonNull AutoFitTextureView autofittexture, @Nullable LinearLayout buttonContainer,
      @NonNull LockFrameLayout floatingViewHolder, @NonNull ImageView imgBanner,
      @NonNull LinearLayout layoutFingerprint, @NonNull TextView lockMsg,
      @NonNull ScrollView lockPage, @NonNull View msgBanner, @NonNull TextView noNetworkMsg,
      @NonNull LockFrameLayout root, @NonNull TextView tvFingerprint,
      @NonNull LinearLayout wsCallPanel, @NonNull Button wsEmergencyCall,
      @NonNull Button wsHangupEmergencyCall, @NonNull LinearLayout wsLockError,
      @NonNull TextView wsLockErrorMsg) {
    this.rootView = rootView;
    this.ButtonSubmit = ButtonSubmit;
    this.EditTextPIN = EditTextPIN;
    this.ForgotPIN = ForgotPIN;
    this.actionButton = actionButton;
    this.autofittexture = autofittexture;
    this.buttonContainer = buttonContainer;
    this.floatingViewHolder = floatingViewHolder;
    this.imgBanner = imgBanner;
    this.layoutFingerprint = layoutFingerprint;
    this.lockMsg = lockMsg;
    this.lockPage = lockPage;
    this.msgBanner = msgBanner;
    this.noNetworkMsg = noNetworkMsg;
    this.root = root;
    this.tvFingerprint = tvFingerprint;
    this.wsCallPanel = wsCallPanel;
    this.wsEmergencyCall = wsEmergencyCall;
    this.wsHangupEmergencyCall = wsHangupEmergencyCall;
    this.wsLockError = wsLockError;
    this.wsLockErrorMsg = wsLockErrorMsg;
  }

  @Override
  @NonNull
  public LockFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment happens by hand below so
    // that root is the inflated LockFrameLayout itself.
    View root = inflater.inflate(R.layout.lock_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checks follow this fixed order, so with several IDs missing the exception names the
      // earliest, e.g. a layout lacking both EditTextPIN and lock_msg reports EditTextPIN.
      id = R.id.ButtonSubmit;
      Button ButtonSubmit = rootView.findViewById(id);
      if (ButtonSubmit == null) {
        break missingId;
      }

      id = R.id.EditTextPIN;
      EditText EditTextPIN = rootView.findViewById(id);
      if (EditTextPIN == null) {
        break missingId;
      }

      id = R.id.ForgotPIN;
      TextView ForgotPIN = rootView.findViewById(id);
      if (ForgotPIN == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.autofittexture;
      AutoFitTextureView autofittexture = rootView.findViewById(id);
      if (autofittexture == null) {
        break missingId;
      }

      id = R.id.button_container;
      // No null check here, so a missing button_container does not end the block; id is
      // overwritten on the next lookup and this ID is never reported.
      LinearLayout buttonContainer = rootView.findViewById(id);

      id = R.id.floatingViewHolder;
      LockFrameLayout floatingViewHolder = rootView.findViewById(id);
      if (floatingViewHolder == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.layout_fingerprint;
      LinearLayout layoutFingerprint = rootView.findViewById(id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.lock_msg;
      TextView lockMsg = rootView.findViewById(id);
      if (lockMsg == null) {
        break missingId;
      }

      id = R.id.lockPage;
      ScrollView lockPage = rootView.findViewById(id);
      if (lockPage == null) {
        break missingId;
      }

      id = R.id.msgBanner;
      View msgBanner = rootView.findViewById(id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.id.no_network_msg;
      TextView noNetworkMsg = rootView.findViewById(id);
      if (noNetworkMsg == null) {
        break missingId;
      }

      // The root is reused directly, not searched by ID, and id is left unchanged; a root of
      // another type throws ClassCastException here, before the remaining lookups run.
      LockFrameLayout root = (LockFrameLayout) rootView;

      id = R.id.tv_fingerprint;
      TextView tvFingerprint = rootView.findViewById(id);
      if (tvFingerprint == null) {
        break missingId;
      }

      id = R.id.ws_call_panel;
      LinearLayout wsCallPanel = rootView.findViewById(id);
      if (wsCallPanel == null) {
        break missingId;
      }

      id = R.id.ws_emergency_call;
      Button wsEmergencyCall = rootView.findViewById(id);
      if (wsEmergencyCall == null) {
        break missingId;
      }

      id = R.id.ws_hangup_emergency_call;
      Button wsHangupEmergencyCall = rootView.findViewById(id);
      if (wsHangupEmergencyCall == null) {
        break missingId;
      }

      id = R.id.ws_lock_error;
      LinearLayout wsLockError = rootView.findViewById(id);
      if (wsLockError == null) {
        break missingId;
      }

      id = R.id.ws_lock_error_msg;
      TextView wsLockErrorMsg = rootView.findViewById(id);
      if (wsLockErrorMsg == null) {
        break missingId;
      }

      // The same cast already succeeded above, so this one cannot fail; root and the first
      // constructor argument are the same object.
      return new LockViewBinding((LockFrameLayout) rootView, ButtonSubmit, EditTextPIN, ForgotPIN,
          actionButton, autofittexture, buttonContainer, floatingViewHolder, imgBanner,
          layoutFingerprint, lockMsg, lockPage, msgBanner, noNetworkMsg, root, tvFingerprint,
          wsCallPanel, wsEmergencyCall, wsHangupEmergencyCall, wsLockError, wsLockErrorMsg);
    }
    // The name of the last searched ID goes into the message, so it identifies the first required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
