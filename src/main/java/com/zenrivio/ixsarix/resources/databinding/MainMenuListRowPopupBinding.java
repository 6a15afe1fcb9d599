/*
 * Binds a compact popup-menu row: a LinearLayout root with an ImageView and two TextViews. The
 * inflate overloads inflate the layout detached, add the root to parent when asked, then call
 * bind. bind checks the three children in the order detail, label, subLabel and throws a
 * NullPointerException naming the first one not found.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class MainMenuListRowPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subLabel;

  private MainMenuListRowPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView detail,
      @NonNull TextView label, @NonNull TextView subLabel) {
    this.rootView = rootView;
    this.detail = detail;
    this.label = label;
    this.subLabel = subLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuListRowPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuListRowPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the root stays detached here.
    View root = inflater.inflate(R.layout.main_menu_list_row_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuListRowPopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // label and subLabel use the same id names as the row in MainMenuListRowBinding. Each lookup
    // only searches this binding's rootView and its descendants, so the two layouts do not clash.
    missingId: {
      id = R.id.detail;
      ImageView detail = rootView.findViewById(id);
      if (detail == null) {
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

      // This is reached only when all three lookups returned non-null; the root must be a
      // LinearLayout for the cast to succeed.
      return new MainMenuListRowPopupBinding((LinearLayout) rootView, detail, label, subLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
