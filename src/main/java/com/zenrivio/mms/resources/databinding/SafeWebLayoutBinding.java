/*
 * Binds the safe_web_layout resource, a RelativeLayout holding a logo, title, description
 * container, divider and action text. bind requires six of its views. Two more, the upgrade text
 * and the premium tile image, are looked up without a check, so layouts that lack them still bind.
 * The inflate overloads load the layout and delegate to bind as in the other bindings.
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

public final class SafeWebLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deepScanActionText;

  /**
   * Held as a plain View, so any widget type with id horizontal_line satisfies this lookup.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView imgSafewebLogo;

  @NonNull
  public final TextView safeWebDesc;

  @NonNull
  public final LinearLayout safeWebDescContainer;

  @NonNull
  public final TextView safeWebTitle;

  /**
   * May be null: bind stores whatever findViewById returns for text_tile_upgrade_text, so callers
   * must check this field before using it.
   */
  @Nullable
  public final TextView textTileUpgradeText;

  /**
   * May be null for the same reason as textTileUpgradeText; check it before use.
   */
  @Nullable
  public final ImageView tilePremium;

  private SafeWebLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deepScanActionText, @NonNull View horizontalLine,
      @NonNull ImageView imgSafewebLogo, @NonNull TextView safeWebDesc,
      @NonNull LinearLayout safeWebDescContainer, @NonNull TextView safeWebTitle,
      @Nullable TextView textTileUpgradeText, @Nullable ImageView tilePremium) {
    this.rootView = rootView;
    this.deepScanActionText = deepScanActionText;
    this.horizontalLine = horizontalLine;
    this.imgSafewebLogo = imgSafewebLogo;
    this.safeWebDesc = safeWebDesc;
    this.safeWebDescContainer = safeWebDescContainer;
    this.safeWebTitle = safeWebTitle;
    this.textTileUpgradeText = textTileUpgradeText;
    this.tilePremium = tilePremium;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true and then needs a non-null parent. Otherwise
    // the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.safe_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeWebLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.deep_scan_action_text;
      TextView deepScanActionText = rootView.findViewById(id);
      if (deepScanActionText == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.img_safeweb_logo;
      ImageView imgSafewebLogo = rootView.findViewById(id);
      if (imgSafewebLogo == null) {
        break missingId;
      }

      id = R.id.safe_web_desc;
      TextView safeWebDesc = rootView.findViewById(id);
      if (safeWebDesc == null) {
        break missingId;
      }

      id = R.id.safe_web_desc_container;
      LinearLayout safeWebDescContainer = rootView.findViewById(id);
      if (safeWebDescContainer == null) {
        break missingId;
      }

      id = R.id.safe_web_title;
      TextView safeWebTitle = rootView.findViewById(id);
      if (safeWebTitle == null) {
        break missingId;
      }

      // Unlike the six lookups above, this one has no null check and no break, so a missing view
      // leaves a null field instead of an exception.
      id = R.id.text_tile_upgrade_text;
      TextView textTileUpgradeText = rootView.findViewById(id);

      // Also unchecked. When both optional views are absent, the binding is still returned with
      // two null fields.
      id = R.id.tile_premium;
      ImageView tilePremium = rootView.findViewById(id);

      // At this point the six required views are non-null and the two optional ones may be null.
      // The root must be a RelativeLayout or this cast throws.
      return new SafeWebLayoutBinding((RelativeLayout) rootView, deepScanActionText,
          horizontalLine, imgSafewebLogo, safeWebDesc, safeWebDescContainer, safeWebTitle,
          textTileUpgradeText, tilePremium);
    }
    // Only the six required checks break out of the block, so the message always names one of
    // those six ids. For example, a missing safe_web_title gives a message ending in
    // id/safe_web_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
