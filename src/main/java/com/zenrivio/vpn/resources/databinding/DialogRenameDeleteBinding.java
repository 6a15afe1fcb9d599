/*
 * Wraps a LinearLayout that holds two buttons, so callers can reach btnRemove and btnRename
 * without looking them up by hand. Both inflate overloads load R.layout.dialog_rename_delete and
 * pass the new view to bind. bind finds each child by ID and builds the holder, and callers can
 * also use it directly on a view that is already inflated.
 */
package com.zenrivio.vpn.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.vpn.resources.R;

public final class DialogRenameDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnRename;

  private DialogRenameDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemove,
      @NonNull Button btnRename) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout parameters
    // for the root. The addView call below does the attaching, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still names the view
    // that was not found. If both buttons are absent, btnRemove is the one reported because it is
    // checked first.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnRename;
      Button btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      return new DialogRenameDeleteBinding((LinearLayout) rootView, btnRemove, btnRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing resource rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
