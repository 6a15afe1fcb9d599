/*
 * Wraps the bkup_list_layout layout with typed references to its ScrollView root, a Button, a
 * header view and a LinearLayout. inflate builds the tree and calls bind, which finds the three
 * children by id and returns a binding only when all are present, otherwise throwing with the
 * first missing id. Every public field is therefore non-null on any instance.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class BkupListLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final Button BtnBacktoManageDataMenu;

  /**
   * Typed as plain View, so any view class under backup_header satisfies the check, and callers
   * reach only View methods unless they cast.
   */
  @NonNull
  public final View backupHeader;

  @NonNull
  public final LinearLayout contentList;

  private BkupListLayoutBinding(@NonNull ScrollView rootScrollView,
      @NonNull Button BtnBacktoManageDataMenu, @NonNull View backupHeader,
      @NonNull LinearLayout contentList) {
    this.rootScrollView = rootScrollView;
    this.BtnBacktoManageDataMenu = BtnBacktoManageDataMenu;
    this.backupHeader = backupHeader;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static BkupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkupListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the ScrollView root instead of the parent; the parent
    // still supplies layout params, and addView attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.bkup_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkupListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result leaves id naming the missing view, checked in
    // the order button, header, content list.
    missingId: {
      id = R.id.BtnBacktoManageDataMenu;
      Button BtnBacktoManageDataMenu = rootView.findViewById(id);
      if (BtnBacktoManageDataMenu == null) {
        break missingId;
      }

      id = R.id.backup_header;
      View backupHeader = rootView.findViewById(id);
      if (backupHeader == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayout contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new BkupListLayoutBinding((ScrollView) rootView, BtnBacktoManageDataMenu,
          backupHeader, contentList);
    }
    // getResourceName converts the failing integer id to a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
