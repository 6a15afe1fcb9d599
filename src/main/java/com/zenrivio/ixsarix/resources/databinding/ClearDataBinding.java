/*
 * Holds typed references to the clear_data screen: an included PIN entry section, a link view, a
 * label, submit and cancel buttons, a texture view, a logo, a banner and container layouts. Both
 * inflate paths end in bind, which looks up eleven views under a RelativeLayout root and wraps the
 * included PIN section in its own EditTextPinBinding before creating the instance. bind returns
 * only once every id has been found; the first absent id stops it with an exception that names
 * that id.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.activities.ForgotPinTextView;
import com.ixsarix.core.services.AutoFitTextureView;

public final class ClearDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as ForgotPinTextView, so the view declared under this id in the layout must be of that
   * type, or the implicit cast in the lookup fails.
   */
  @NonNull
  public final ForgotPinTextView ForgotPinLink;

  /**
   * Holds a binding for the included PIN section rather than its View; its widgets are reached
   * through this object.
   */
  @NonNull
  public final EditTextPinBinding IncEditTextPIN;

  @NonNull
  public final TextView LabelClearData;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final AutoFitTextureView autofittexture;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout floatingViewHolder;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View msgBanner;

  @NonNull
  public final RelativeLayout outerParentManageSpaceLayout;

  private ClearDataBinding(@NonNull RelativeLayout root, @NonNull ForgotPinTextView ForgotPinLink,
      @NonNull EditTextPinBinding IncEditTextPIN, @NonNull TextView LabelClearData,
      @NonNull LinearLayout LinearLayout01, @NonNull AutoFitTextureView autofittexture,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull FrameLayout floatingViewHolder,
      @NonNull ImageView logo, @NonNull View msgBanner,
      @NonNull RelativeLayout outerParentManageSpaceLayout) {
    this.root = root;
    this.ForgotPinLink = ForgotPinLink;
    this.IncEditTextPIN = IncEditTextPIN;
    this.LabelClearData = LabelClearData;
    this.LinearLayout01 = LinearLayout01;
    this.autofittexture = autofittexture;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.floatingViewHolder = floatingViewHolder;
    this.logo = logo;
    this.msgBanner = msgBanner;
    this.outerParentManageSpaceLayout = outerParentManageSpaceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens below through addView, so
    // the returned View is the layout root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.clear_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ForgotPinLink;
      ForgotPinTextView ForgotPinLink = rootView.findViewById(id);
      if (ForgotPinLink == null) {
        break missingId;
      }

      id = R.id.IncEditTextPIN;
      // Held as a plain View because only the included section's root is needed here; the null
      // check comes before the nested bind, so a missing include is reported under this id.
      View IncEditTextPIN = rootView.findViewById(id);
      if (IncEditTextPIN == null) {
        break missingId;
      }
      // Built right away, before the remaining lookups; the field later stores the
      // EditTextPinBinding returned here rather than the raw View.
      EditTextPinBinding bindingIncEditTextPIN = EditTextPinBinding.bind(IncEditTextPIN);

      id = R.id.LabelClearData;
      TextView LabelClearData = rootView.findViewById(id);
      if (LabelClearData == null) {
        break missingId;
      }

      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = rootView.findViewById(id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.autofittexture;
      // Like ForgotPinLink, this is a custom view type, so the class declared under this id in the
      // layout must match it for the assignment to work.
      AutoFitTextureView autofittexture = rootView.findViewById(id);
      if (autofittexture == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.floatingViewHolder;
      FrameLayout floatingViewHolder = rootView.findViewById(id);
      if (floatingViewHolder == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.msgBanner;
      View msgBanner = rootView.findViewById(id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.id.outerParentManageSpaceLayout;
      RelativeLayout outerParentManageSpaceLayout = rootView.findViewById(id);
      if (outerParentManageSpaceLayout == null) {
        break missingId;
      }

      // Passes the nested binding, not the found View, in the IncEditTextPIN position; the
      // RelativeLayout cast on rootView runs only here, after all lookups have succeeded.
      return new ClearDataBinding((RelativeLayout) rootView, ForgotPinLink, bindingIncEditTextPIN,
          LabelClearData, LinearLayout01, autofittexture, btnCancel, btnSubmit, floatingViewHolder,
          logo, msgBanner, outerParentManageSpaceLayout);
    }
    // Reached only through a break; id still holds the lookup that returned null, for example
    // R.id.btn_cancel if the cancel button were the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
