/*
 * Wraps the scan_completion_dialog_layout view tree in an object whose public final fields point
 * at nine views found under its root, so callers reach them without doing their own lookups.
 * Either inflate overload builds the tree and hands it to bind, or a caller passes an already
 * inflated tree straight to bind. bind looks up each required ID in a fixed order and then either
 * builds the object or throws a NullPointerException naming the first ID it could not find. The
 * root must be a RelativeLayout, since bind casts it to one.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class ScanCompletionDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same view object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final ImageView dialogCloseIcon;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogInfoMessage;

  @NonNull
  public final LinearLayout dialogMessageContainer;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout headToolbar;

  @NonNull
  public final ImageView imgActionbarHome;

  @NonNull
  public final LinearLayout partnerContainer;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private ScanCompletionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionbarTitle, @NonNull ImageView dialogCloseIcon,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogInfoMessage,
      @NonNull LinearLayout dialogMessageContainer, @NonNull TextView dialogTitle,
      @NonNull LinearLayout headToolbar, @NonNull ImageView imgActionbarHome,
      @NonNull LinearLayout partnerContainer) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
    this.dialogCloseIcon = dialogCloseIcon;
    this.dialogIcon = dialogIcon;
    this.dialogInfoMessage = dialogInfoMessage;
    this.dialogMessageContainer = dialogMessageContainer;
    this.dialogTitle = dialogTitle;
    this.headToolbar = headToolbar;
    this.imgActionbarHome = imgActionbarHome;
    this.partnerContainer = partnerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCompletionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because the view is added by calling
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ScanCompletionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed the parent but is never asked to attach, so it can still size the
    // root's layout params from that parent. With a null parent, as the one-argument overload
    // passes, the root gets no parent layout params.
    View root = inflater.inflate(R.layout.scan_completion_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCompletionDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the message names only
      // the earliest one, for example dialog_close_icon rather than dialog_title.
      id = R.id.actionbar_title;
      TextView actionbarTitle = rootView.findViewById(id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.dialog_close_icon;
      ImageView dialogCloseIcon = rootView.findViewById(id);
      if (dialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = rootView.findViewById(id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_info_message;
      TextView dialogInfoMessage = rootView.findViewById(id);
      if (dialogInfoMessage == null) {
        break missingId;
      }

      id = R.id.dialog_message_container;
      LinearLayout dialogMessageContainer = rootView.findViewById(id);
      if (dialogMessageContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.head_toolbar;
      LinearLayout headToolbar = rootView.findViewById(id);
      if (headToolbar == null) {
        break missingId;
      }

      id = R.id.img_actionbar_home;
      ImageView imgActionbarHome = rootView.findViewById(id);
      if (imgActionbarHome == null) {
        break missingId;
      }

      id = R.id.partner_container;
      LinearLayout partnerContainer = rootView.findViewById(id);
      if (partnerContainer == null) {
        break missingId;
      }

      // This line runs only when all nine lookups succeed, and the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ScanCompletionDialogLayoutBinding((RelativeLayout) rootView, actionbarTitle,
          dialogCloseIcon, dialogIcon, dialogInfoMessage, dialogMessageContainer, dialogTitle,
          headToolbar, imgActionbarHome, partnerContainer);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
