/*
 * Wraps a layout whose FrameLayout root has no ID-bearing children to bind, so the binding holds
 * only the root. inflate creates the view, and bind just checks for null and casts.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UploadMediaMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private UploadMediaMenuBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_media_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMediaMenuBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the child lookups the other bindings use. It throws a
    // NullPointerException with the message "rootView" instead of storing a null root, which the
    // cast alone would allow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UploadMediaMenuBinding((FrameLayout) rootView);
  }
}
