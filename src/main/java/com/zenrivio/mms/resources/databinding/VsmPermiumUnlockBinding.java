/*
 * Binds the vsm_permium_unlock layout, rooted at a LinearLayout, to a holder for its submit Button
 * and its Toolbar. inflate creates the tree and bind confirms both ids before the private
 * constructor stores the views. Once a holder exists, neither field can be null.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class VsmPermiumUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Toolbar toolbar;

  private VsmPermiumUnlockBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsmPermiumUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsmPermiumUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params, so the layout's own top view is returned
    // for bind; attachment, when asked for, follows through addView.
    View root = inflater.inflate(R.layout.vsm_permium_unlock, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsmPermiumUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {

      // btn_submit is sought first, so a tree lacking both views reports btn_submit, and toolbar
      // is searched only after the button is found.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top view is not a LinearLayout, even if both
      // ids resolved.
      return new VsmPermiumUnlockBinding((LinearLayout) rootView, btnSubmit, toolbar);
    }
    // Expands the id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
