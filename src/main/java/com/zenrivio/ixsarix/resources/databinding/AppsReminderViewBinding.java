/*
 * Wraps the apps_reminder_view layout with typed references to its RelativeLayout root and five
 * children: a LinearLayout held as DismissButton, an inner RelativeLayout, a subtitle TextView, a
 * done Button and a ListView. inflate produces the tree and passes its root to bind, and bind
 * finds each child by id and either returns a binding whose fields are all non-null or throws.
 * Field types follow the layout's view classes rather than their names; DismissButton, for
 * example, is a LinearLayout, so only LinearLayout and View methods are available on it.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class AppsReminderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout DismissButton;

  @NonNull
  public final RelativeLayout RelativeLayoutInside;

  @NonNull
  public final TextView ScreenSubTitle;

  @NonNull
  public final Button actionDone;

  @NonNull
  public final ListView appsList;

  /**
   * Private, so bind is the only path to an instance and each field has been found before it is
   * stored.
   */
  private AppsReminderViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout DismissButton, @NonNull RelativeLayout RelativeLayoutInside,
      @NonNull TextView ScreenSubTitle, @NonNull Button actionDone, @NonNull ListView appsList) {
    this.rootLayout = rootLayout;
    this.DismissButton = DismissButton;
    this.RelativeLayoutInside = RelativeLayoutInside;
    this.ScreenSubTitle = ScreenSubTitle;
    this.actionDone = actionDone;
    this.appsList = appsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outer RelativeLayout, which is distinct from the RelativeLayoutInside field
    // found by id below it.
    return rootLayout;
  }

  @NonNull
  public static AppsReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsReminderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent; the parent
    // still provides layout params, and addView attaches only when asked, so bind always sees the
    // root it expects.
    View root = inflater.inflate(R.layout.apps_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsReminderViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is Dismiss_Button, RelativeLayoutInside, ScreenSubTitle, action_done,
    // apps_list, and id is set before each so a failed lookup reports that exact id.
    missingId: {
      id = R.id.Dismiss_Button;
      LinearLayout DismissButton = rootView.findViewById(id);
      if (DismissButton == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutInside;
      RelativeLayout RelativeLayoutInside = rootView.findViewById(id);
      if (RelativeLayoutInside == null) {
        break missingId;
      }

      id = R.id.ScreenSubTitle;
      TextView ScreenSubTitle = rootView.findViewById(id);
      if (ScreenSubTitle == null) {
        break missingId;
      }

      id = R.id.action_done;
      Button actionDone = rootView.findViewById(id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.apps_list;
      ListView appsList = rootView.findViewById(id);
      if (appsList == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; any other root type throws ClassCastException at this
      // point.
      return new AppsReminderViewBinding((RelativeLayout) rootView, DismissButton,
          RelativeLayoutInside, ScreenSubTitle, actionDone, appsList);
    }
    // getResourceName turns the integer into a readable resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
