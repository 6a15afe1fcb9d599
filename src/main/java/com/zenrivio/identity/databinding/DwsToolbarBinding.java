/*
 * Wraps the root RelativeLayout of dws_toolbar. inflate creates the view and hands it to bind,
 * which only checks and casts it, since the layout exposes no child views.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.identity.R;

/**
 * View binding of dws_toolbar.
 */
public final class DwsToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DwsToolbarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DwsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DwsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind can cast it; the parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.dws_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DwsToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a RelativeLayout.
    return new DwsToolbarBinding((RelativeLayout) rootView);
  }
}
