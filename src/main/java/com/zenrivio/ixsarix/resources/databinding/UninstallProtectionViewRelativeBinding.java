/*
 * Binds an uninstall-protection layout: a RelativeLayout root containing a ScrollView and nine
 * TextViews whose IDs name a title, steps 1 to 3, sub-steps 3_1 to 3_4 and a summary. bind
 * resolves them in a fixed order and either returns a fully populated binding or throws for the
 * first ID not found. The root is exposed both through getRoot and as
 * uninstallProtectionViewLayout, and these are the same object.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UninstallProtectionViewRelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView content;

  /**
   * Not a separate child: this field holds the same reference as rootView, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final RelativeLayout uninstallProtectionViewLayout;

  /**
   * The four sub-step fields correspond to the IDs upDesc_step_3_1 through upDesc_step_3_4. The
   * Java names drop the underscores, so upDescStep31 is sub-step 3_1, not step 31.
   */
  @NonNull
  public final TextView upDescStep31;

  @NonNull
  public final TextView upDescStep32;

  @NonNull
  public final TextView upDescStep33;

  @NonNull
  public final TextView upDescStep34;

  @NonNull
  public final TextView upDescriptionStep1;

  @NonNull
  public final TextView upDescriptionStep2;

  @NonNull
  public final TextView upDescriptionStep3;

  @NonNull
  public final TextView upDescriptionSummary;

  @NonNull
  public final TextView upTitle;

  private UninstallProtectionViewRelativeBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView content, @NonNull RelativeLayout uninstallProtectionViewLayout,
      @NonNull TextView upDescStep31, @NonNull TextView upDescStep32, @NonNull TextView upDescStep33,
      @NonNull TextView upDescStep34, @NonNull TextView upDescriptionStep1,
      @NonNull TextView upDescriptionStep2, @NonNull TextView upDescriptionStep3,
      @NonNull TextView upDescriptionSummary, @NonNull TextView upTitle) {
    this.rootView = rootView;
    this.content = content;
    this.uninstallProtectionViewLayout = uninstallProtectionViewLayout;
    this.upDescStep31 = upDescStep31;
    this.upDescStep32 = upDescStep32;
    this.upDescStep33 = upDescStep33;
    this.upDescStep34 = upDescStep34;
    this.upDescriptionStep1 = upDescriptionStep1;
    this.upDescriptionStep2 = upDescriptionStep2;
    this.upDescriptionStep3 = upDescriptionStep3;
    this.upDescriptionSummary = upDescriptionSummary;
    this.upTitle = upTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UninstallProtectionViewRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallProtectionViewRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view equal to the layout root, which bind then casts
    // to RelativeLayout twice: once for the private root and once for the exposed layout field.
    View root = inflater.inflate(R.layout.uninstall_protection_view_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallProtectionViewRelativeBinding bind(@NonNull View rootView) {
    // No lookup is made for uninstallProtectionViewLayout, so id is never set for it and it cannot
    // trigger the missing-view error; only the ScrollView and the nine TextViews can.
    int id;
    missingId: {
      id = R.id.content;
      ScrollView content = (ScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root view itself is the uninstall protection layout
      RelativeLayout uninstallProtectionViewLayout = (RelativeLayout) rootView;

      // The sub-steps of step three are looked up before steps 1 to 3. If both a sub-step and step
      // 1 are missing, the message names the sub-step ID.
      id = R.id.upDesc_step_3_1;
      TextView upDescStep31 = (TextView) rootView.findViewById(id);
      if (upDescStep31 == null) {
        break missingId;
      }

      id = R.id.upDesc_step_3_2;
      TextView upDescStep32 = (TextView) rootView.findViewById(id);
      if (upDescStep32 == null) {
        break missingId;
      }

      id = R.id.upDesc_step_3_3;
      TextView upDescStep33 = (TextView) rootView.findViewById(id);
      if (upDescStep33 == null) {
        break missingId;
      }

      id = R.id.upDesc_step_3_4;
      TextView upDescStep34 = (TextView) rootView.findViewById(id);
      if (upDescStep34 == null) {
        break missingId;
      }

      id = R.id.upDescription_step_1;
      TextView upDescriptionStep1 = (TextView) rootView.findViewById(id);
      if (upDescriptionStep1 == null) {
        break missingId;
      }

      id = R.id.upDescription_step_2;
      TextView upDescriptionStep2 = (TextView) rootView.findViewById(id);
      if (upDescriptionStep2 == null) {
        break missingId;
      }

      id = R.id.upDescription_step_3;
      TextView upDescriptionStep3 = (TextView) rootView.findViewById(id);
      if (upDescriptionStep3 == null) {
        break missingId;
      }

      id = R.id.upDescription_summary;
      TextView upDescriptionSummary = (TextView) rootView.findViewById(id);
      if (upDescriptionSummary == null) {
        break missingId;
      }

      // The title is the last lookup, so a missing title is reported only when all other views are
      // present.
      id = R.id.upTitle;
      TextView upTitle = (TextView) rootView.findViewById(id);
      if (upTitle == null) {
        break missingId;
      }

      return new UninstallProtectionViewRelativeBinding((RelativeLayout) rootView, content,
          uninstallProtectionViewLayout, upDescStep31, upDescStep32, upDescStep33, upDescStep34,
          upDescriptionStep1, upDescriptionStep2, upDescriptionStep3, upDescriptionSummary, upTitle);
    }
    // Resolves the numeric id to its resource name for the exception text, for example the upTitle
    // entry when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
