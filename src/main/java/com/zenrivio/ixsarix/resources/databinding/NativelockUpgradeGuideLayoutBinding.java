/*
 * Binds the nativelock_upgrade_guide_layout tree: a LinearLayout root with two Buttons and three
 * TextViews for a title and upper and lower descriptions. It uses the same btn_nl_cancel and
 * btn_nl_ok ids as the plain guide layout binding, but its lookups search only this tree. Both
 * inflate overloads lead to bind, the one place the five views are found and checked.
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

public final class NativelockUpgradeGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNlCancel;

  @NonNull
  public final Button btnNlOk;

  @NonNull
  public final TextView tvNlDialogDescDown;

  @NonNull
  public final TextView tvNlDialogDescUp;

  @NonNull
  public final TextView tvNlDialogTitle;

  private NativelockUpgradeGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNlCancel, @NonNull Button btnNlOk, @NonNull TextView tvNlDialogDescDown,
      @NonNull TextView tvNlDialogDescUp, @NonNull TextView tvNlDialogTitle) {
    this.rootView = rootView;
    this.btnNlCancel = btnNlCancel;
    this.btnNlOk = btnNlOk;
    this.tvNlDialogDescDown = tvNlDialogDescDown;
    this.tvNlDialogDescUp = tvNlDialogDescUp;
    this.tvNlDialogTitle = tvNlDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativelockUpgradeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativelockUpgradeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens below, so passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.nativelock_upgrade_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativelockUpgradeGuideLayoutBinding bind(@NonNull View rootView) {
    // Inside the block, id holds the id of the latest lookup. After a break, the message names
    // exactly the view that came back null.
    int id;
    missingId: {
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

      // The order is cancel, OK, desc_down, desc_up, title. If desc_up and title were both absent,
      // the break happens at desc_up and title is never searched.
      id = R.id.tv_nl_dialog_desc_down;
      TextView tvNlDialogDescDown = rootView.findViewById(id);
      if (tvNlDialogDescDown == null) {
        break missingId;
      }

      id = R.id.tv_nl_dialog_desc_up;
      TextView tvNlDialogDescUp = rootView.findViewById(id);
      if (tvNlDialogDescUp == null) {
        break missingId;
      }

      id = R.id.tv_nl_dialog_title;
      TextView tvNlDialogTitle = rootView.findViewById(id);
      if (tvNlDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NativelockUpgradeGuideLayoutBinding((LinearLayout) rootView, btnNlCancel, btnNlOk,
          tvNlDialogDescDown, tvNlDialogDescUp, tvNlDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
