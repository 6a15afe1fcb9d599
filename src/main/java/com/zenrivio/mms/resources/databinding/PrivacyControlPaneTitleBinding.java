/*
 * Binds the privacy_control_pane_title layout, whose root is itself a TextView, so the binding
 * holds only that root. inflate loads the layout and delegates to bind, which performs no id
 * lookups.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class PrivacyControlPaneTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PrivacyControlPaneTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyControlPaneTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyControlPaneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_control_pane_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyControlPaneTitleBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation; a null view fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException at this cast.
    return new PrivacyControlPaneTitleBinding((TextView) rootView);
  }
}
