/*
 * Wraps the edit_buddy_view layout, a LinearLayout root, and exposes fourteen of its descendants:
 * buttons, a ListView, text labels, image views and LinearLayout containers. The inflate overloads
 * turn the layout into a view tree and pass it to bind. bind resolves the fourteen IDs in a fixed
 * order and builds an unchanging holder, or throws with the resource name of the first ID not
 * found. Field names follow the IDs with underscores turned into camel case, so names such as
 * Button03 and dataChargeWarnning keep the IDs' spelling and capitals.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class EditBuddyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button Button03;

  @NonNull
  public final Button CancelBtn;

  @NonNull
  public final ListView ListView01;

  @NonNull
  public final TextView ScreenSubTitle;

  @NonNull
  public final LinearLayout addbuddyAddmanually;

  @NonNull
  public final LinearLayout addbuddyConfirmationBtns;

  @NonNull
  public final LinearLayout addbuddyFromcontacts;

  @NonNull
  public final TextView dataChargeWarnning;

  @NonNull
  public final TextView emptyBuddy;

  @NonNull
  public final ImageView iconAddmanually;

  @NonNull
  public final ImageView iconFromcontacts;

  @NonNull
  public final TextView titleAddmanually;

  @NonNull
  public final TextView titleFromcontacts;

  @NonNull
  public final LinearLayout titlePanel;

  /**
   * Private; takes the root and then the fourteen children in the order bind resolves them, which
   * is ASCII order of the IDs, so upper-case IDs such as ScreenSubTitle come before lower-case
   * ones such as addbuddy_addmanually.
   */
  private EditBuddyViewBinding(@NonNull LinearLayout rootView, @NonNull Button Button03,
      @NonNull Button CancelBtn, @NonNull ListView ListView01, @NonNull TextView ScreenSubTitle,
      @NonNull LinearLayout addbuddyAddmanually,
      @NonNull LinearLayout addbuddyConfirmationBtns,
      @NonNull LinearLayout addbuddyFromcontacts,
      @NonNull TextView dataChargeWarnning, @NonNull TextView emptyBuddy,
      @NonNull ImageView iconAddmanually, @NonNull ImageView iconFromcontacts,
      @NonNull TextView titleAddmanually, @NonNull TextView titleFromcontacts,
      @NonNull LinearLayout titlePanel) {
    this.rootView = rootView;
    this.Button03 = Button03;
    this.CancelBtn = CancelBtn;
    this.ListView01 = ListView01;
    this.ScreenSubTitle = ScreenSubTitle;
    this.addbuddyAddmanually = addbuddyAddmanually;
    this.addbuddyConfirmationBtns = addbuddyConfirmationBtns;
    this.addbuddyFromcontacts = addbuddyFromcontacts;
    this.dataChargeWarnning = dataChargeWarnning;
    this.emptyBuddy = emptyBuddy;
    this.iconAddmanually = iconAddmanually;
    this.iconFromcontacts = iconFromcontacts;
    this.titleAddmanually = titleAddmanually;
    this.titleFromcontacts = titleFromcontacts;
    this.titlePanel = titlePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBuddyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBuddyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true the root is attached
    // through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.edit_buddy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBuddyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Only the first missing ID is reported: a layout lacking both Button03 and title_panel
      // produces an error naming Button03 alone, and fixing it reveals the next.
      id = R.id.Button03;
      Button Button03 = rootView.findViewById(id);
      if (Button03 == null) {
        break missingId;
      }

      id = R.id.CancelBtn;
      Button CancelBtn = rootView.findViewById(id);
      if (CancelBtn == null) {
        break missingId;
      }

      id = R.id.ListView01;
      // findViewById searches the root and all its descendants; a view with this ID that is not a
      // ListView makes the assignment throw ClassCastException rather than the missing-view error.
      ListView ListView01 = rootView.findViewById(id);
      if (ListView01 == null) {
        break missingId;
      }

      id = R.id.ScreenSubTitle;
      TextView ScreenSubTitle = rootView.findViewById(id);
      if (ScreenSubTitle == null) {
        break missingId;
      }

      id = R.id.addbuddy_addmanually;
      LinearLayout addbuddyAddmanually = rootView.findViewById(id);
      if (addbuddyAddmanually == null) {
        break missingId;
      }

      id = R.id.addbuddy_confirmationBtns;
      LinearLayout addbuddyConfirmationBtns = rootView.findViewById(id);
      if (addbuddyConfirmationBtns == null) {
        break missingId;
      }

      id = R.id.addbuddy_fromcontacts;
      LinearLayout addbuddyFromcontacts = rootView.findViewById(id);
      if (addbuddyFromcontacts == null) {
        break missingId;
      }

      id = R.id.dataChargeWarnning;
      TextView dataChargeWarnning = rootView.findViewById(id);
      if (dataChargeWarnning == null) {
        break missingId;
      }

      id = R.id.emptyBuddy;
      TextView emptyBuddy = rootView.findViewById(id);
      if (emptyBuddy == null) {
        break missingId;
      }

      id = R.id.icon_addmanually;
      ImageView iconAddmanually = rootView.findViewById(id);
      if (iconAddmanually == null) {
        break missingId;
      }

      id = R.id.icon_fromcontacts;
      ImageView iconFromcontacts = rootView.findViewById(id);
      if (iconFromcontacts == null) {
        break missingId;
      }

      id = R.id.title_addmanually;
      TextView titleAddmanually = rootView.findViewById(id);
      if (titleAddmanually == null) {
        break missingId;
      }

      id = R.id.title_fromcontacts;
      TextView titleFromcontacts = rootView.findViewById(id);
      if (titleFromcontacts == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fourteen IDs were found.
      id = R.id.title_panel;
      LinearLayout titlePanel = rootView.findViewById(id);
      if (titlePanel == null) {
        break missingId;
      }

      // The root is cast after every lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException only once all children are present.
      return new EditBuddyViewBinding((LinearLayout) rootView, Button03, CancelBtn, ListView01,
          ScreenSubTitle, addbuddyAddmanually, addbuddyConfirmationBtns, addbuddyFromcontacts,
          dataChargeWarnning, emptyBuddy, iconAddmanually, iconFromcontacts, titleAddmanually,
          titleFromcontacts, titlePanel);
    }
    // getResourceName gives a qualified name of the form package:type/entry, for example one
    // ending in id/title_panel when that child is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
