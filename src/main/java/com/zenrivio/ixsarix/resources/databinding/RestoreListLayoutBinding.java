/*
 * Binds the restore_list_layout screen, a ScrollView holding a back button, a header view, a
 * LinearLayout for list content and a divider view. inflate creates the tree, and bind resolves
 * the four children in a fixed order. If one is not found, bind throws a NullPointerException that
 * names the first such view. The references are final and public, so callers read them directly
 * after a single bind.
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

public final class RestoreListLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button BtnBacktoManageDataMenu;

  /**
   * Typed as plain View, so the binding places no constraint on the header's widget class. The
   * same holds for divider.
   */
  @NonNull
  public final View backupHeader;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final View divider;

  private RestoreListLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Button BtnBacktoManageDataMenu, @NonNull View backupHeader,
      @NonNull LinearLayout contentList, @NonNull View divider) {
    this.rootView = rootView;
    this.BtnBacktoManageDataMenu = BtnBacktoManageDataMenu;
    this.backupHeader = backupHeader;
    this.contentList = contentList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is honoured by addView below rather than by the inflater, so parent must be present
    // whenever it is true.
    View root = inflater.inflate(R.layout.restore_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Checks run button, header, content list, divider. For example, a layout with neither
    // content_list nor divider reports content_list.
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

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, which requires a ScrollView.
      return new RestoreListLayoutBinding((ScrollView) rootView, BtnBacktoManageDataMenu,
          backupHeader, contentList, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
