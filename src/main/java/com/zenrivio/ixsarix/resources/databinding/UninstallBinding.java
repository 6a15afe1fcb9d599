/*
 * Binds an uninstall confirmation layout with a LinearLayout root, two Buttons and a title
 * TextView. Callers either inflate through one of the overloads or bind an existing view, and both
 * paths end in bind. Bind checks the cancel button, then the OK button, then the title, and throws
 * for the first one absent. A returned binding therefore always has all three fields non-null.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UninstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button uninstallCancelBtn;

  @NonNull
  public final Button uninstallOKBtn;

  @NonNull
  public final TextView uninstallTitle;

  private UninstallBinding(@NonNull LinearLayout rootView, @NonNull Button uninstallCancelBtn,
      @NonNull Button uninstallOKBtn, @NonNull TextView uninstallTitle) {
    this.rootView = rootView;
    this.uninstallCancelBtn = uninstallCancelBtn;
    this.uninstallOKBtn = uninstallOKBtn;
    this.uninstallTitle = uninstallTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent is given, so the root gets no parent-derived
    // layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uninstallCancelBtn;
      // Each lookup searches the root's subtree. Because of the cast, an ID that matches a view of
      // another type throws ClassCastException instead of breaking out to the missing-view error.
      Button uninstallCancelBtn = (Button) rootView.findViewById(id);
      if (uninstallCancelBtn == null) {
        break missingId;
      }

      id = R.id.uninstallOKBtn;
      Button uninstallOKBtn = (Button) rootView.findViewById(id);
      if (uninstallOKBtn == null) {
        break missingId;
      }

      id = R.id.uninstall_title;
      TextView uninstallTitle = (TextView) rootView.findViewById(id);
      if (uninstallTitle == null) {
        break missingId;
      }

      return new UninstallBinding((LinearLayout) rootView, uninstallCancelBtn, uninstallOKBtn,
          uninstallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
