/*
 * Binds the views of the threat protection layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root straight to bind. bind looks up five child views by ID in a fixed order
 * and fails on the first one that is absent. The container field is the root itself rather than a
 * looked-up child. Once built, the binding only holds references and never looks anything up
 * again.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class LayoutThreatProtection24Bar7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView threatProtectionDesc;

  @NonNull
  public final LinearLayout threatProtectionDialog;

  @NonNull
  public final RelativeLayout threatProtectionDialogContainer;

  @NonNull
  public final ImageView threatProtectionDialogImage;

  @NonNull
  public final TextView threatProtectionTitle;

  @NonNull
  public final Button turnOnButton;

  /**
   * Only bind calls this, and only after every view has been found, so each field is non-null for
   * the binding's lifetime.
   */
  private LayoutThreatProtection24Bar7Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView threatProtectionDesc, @NonNull LinearLayout threatProtectionDialog,
      @NonNull RelativeLayout threatProtectionDialogContainer,
      @NonNull ImageView threatProtectionDialogImage, @NonNull TextView threatProtectionTitle,
      @NonNull Button turnOnButton) {
    this.rootView = rootView;
    this.threatProtectionDesc = threatProtectionDesc;
    this.threatProtectionDialog = threatProtectionDialog;
    this.threatProtectionDialogContainer = threatProtectionDialogContainer;
    this.threatProtectionDialogImage = threatProtectionDialogImage;
    this.threatProtectionTitle = threatProtectionTitle;
    this.turnOnButton = turnOnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreatProtection24Bar7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreatProtection24Bar7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. The parent is still passed so the root gets layout
    // parameters from it. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_threat_protection_24_bar_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreatProtection24Bar7Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, leaving id set
    // to the missing view. For example, if the description is found but the dialog is not, the
    // message names threat_protection_dialog and the later lookups never run.
    missingId: {
      id = R.id.threat_protection_desc;
      TextView threatProtectionDesc = rootView.findViewById(id);
      if (threatProtectionDesc == null) {
        break missingId;
      }

      id = R.id.threat_protection_dialog;
      LinearLayout threatProtectionDialog = rootView.findViewById(id);
      if (threatProtectionDialog == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout threatProtectionDialogContainer = (RelativeLayout) rootView;

      id = R.id.threat_protection_dialog_image;
      ImageView threatProtectionDialogImage = rootView.findViewById(id);
      if (threatProtectionDialogImage == null) {
        break missingId;
      }

      id = R.id.threat_protection_title;
      TextView threatProtectionTitle = rootView.findViewById(id);
      if (threatProtectionTitle == null) {
        break missingId;
      }

      id = R.id.turn_on_button;
      Button turnOnButton = rootView.findViewById(id);
      if (turnOnButton == null) {
        break missingId;
      }

      return new LayoutThreatProtection24Bar7Binding((RelativeLayout) rootView,
          threatProtectionDesc, threatProtectionDialog, threatProtectionDialogContainer,
          threatProtectionDialogImage, threatProtectionTitle, turnOnButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
