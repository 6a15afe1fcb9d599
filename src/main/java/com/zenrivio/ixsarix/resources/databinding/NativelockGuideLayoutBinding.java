/*
 * Binds the nativelock_guide_layout view tree: a LinearLayout root with two Buttons, btn_nl_cancel
 * and btn_nl_ok. Inflation leads into bind, which searches for both buttons. It either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class NativelockGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNlCancel;

  @NonNull
  public final Button btnNlOk;

  private NativelockGuideLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNlCancel,
      @NonNull Button btnNlOk) {
    this.rootView = rootView;
    this.btnNlCancel = btnNlCancel;
    this.btnNlOk = btnNlOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativelockGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativelockGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params without attaching; the manual addView follows, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nativelock_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativelockGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is looked up before OK, so when both are missing the error names btn_nl_cancel.
      id = R.id.btn_nl_cancel;
      Button btnNlCancel = rootView.findViewById(id);
      if (btnNlCancel == null) {
        break missingId;
      }

      id = R.id.btn_nl_ok;
      Button btnNlOk = rootView.findViewById(id);
      if (btnNlOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NativelockGuideLayoutBinding((LinearLayout) rootView, btnNlCancel, btnNlOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
