/*
 * Binds one main-menu row: a RelativeLayout root with nine required children. They are an
 * ImageButton, a ProgressBar, a LinearLayout, two RelativeLayouts, two ImageViews and two
 * TextViews. Inflation always happens detached and the view is handed to bind, which finds each
 * child with findViewById and stops at the first absent one. The resulting object only holds final
 * references and keeps no state of its own, so callers change text, icons and visibility directly
 * on the public fields.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class MainMenuListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton CancelButton;

  @NonNull
  public final ProgressBar MenuProgressBar;

  @NonNull
  public final ImageView MenuRightIcon;

  @NonNull
  public final LinearLayout ProgressLayout;

  @NonNull
  public final RelativeLayout entry;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout idItemTitlesView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subLabel;

  private MainMenuListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton CancelButton, @NonNull ProgressBar MenuProgressBar,
      @NonNull ImageView MenuRightIcon, @NonNull LinearLayout ProgressLayout,
      @NonNull RelativeLayout entry, @NonNull ImageView icon,
      @NonNull RelativeLayout idItemTitlesView, @NonNull TextView label,
      @NonNull TextView subLabel) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.MenuProgressBar = MenuProgressBar;
    this.MenuRightIcon = MenuRightIcon;
    this.ProgressLayout = ProgressLayout;
    this.entry = entry;
    this.icon = icon;
    this.idItemTitlesView = idItemTitlesView;
    this.label = label;
    this.subLabel = subLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. A null
    // parent with attachToParent true reaches parent.addView and throws.
    View root = inflater.inflate(R.layout.main_menu_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuListRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the id that failed. For example, if label and subLabel are both absent, the search
    // stops at R.id.label and the message names label.
    missingId: {
      id = R.id.CancelButton;
      ImageButton CancelButton = rootView.findViewById(id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.MenuProgressBar;
      ProgressBar MenuProgressBar = rootView.findViewById(id);
      if (MenuProgressBar == null) {
        break missingId;
      }

      id = R.id.MenuRightIcon;
      ImageView MenuRightIcon = rootView.findViewById(id);
      if (MenuRightIcon == null) {
        break missingId;
      }

      id = R.id.ProgressLayout;
      LinearLayout ProgressLayout = rootView.findViewById(id);
      if (ProgressLayout == null) {
        break missingId;
      }

      id = R.id.entry;
      RelativeLayout entry = rootView.findViewById(id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_item_titles_view;
      RelativeLayout idItemTitlesView = rootView.findViewById(id);
      if (idItemTitlesView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subLabel;
      TextView subLabel = rootView.findViewById(id);
      if (subLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all nine children were found.
      return new MainMenuListRowBinding((RelativeLayout) rootView, CancelButton, MenuProgressBar,
          MenuRightIcon, ProgressLayout, entry, icon, idItemTitlesView, label, subLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // with the readable id name, such as id/label, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
