/*
 * Binds the wipe_list_item layout, a LinearLayout row with a checkbox, an image and a text view,
 * to typed fields. The inflate overloads inflate the row and pass it to bind. bind resolves the
 * three children by ID in order and throws with the resource name of the first one missing.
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
import com.zenrivio.widget.CheckBox;

public final class WipeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This CheckBox is the com.zenrivio.widget type imported above, not android.widget.CheckBox; the
   * layout must use that class or the assignment fails.
   */
  @NonNull
  public final CheckBox wipecheckbox;

  @NonNull
  public final ImageView wipeimage;

  @NonNull
  public final TextView wipetxt;

  private WipeListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox wipecheckbox,
      @NonNull ImageView wipeimage, @NonNull TextView wipetxt) {
    this.rootView = rootView;
    this.wipecheckbox = wipecheckbox;
    this.wipeimage = wipeimage;
    this.wipetxt = wipetxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WipeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are not applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WipeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wipe_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WipeListItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.wipecheckbox;
      // A missing view and a view of the wrong type fail differently. A missing one reaches the
      // resource-name message below. A wrong type throws ClassCastException at this assignment,
      // without that message.
      CheckBox wipecheckbox = rootView.findViewById(id);
      if (wipecheckbox == null) {
        break missingId;
      }

      id = R.id.wipeimage;
      ImageView wipeimage = rootView.findViewById(id);
      if (wipeimage == null) {
        break missingId;
      }

      id = R.id.wipetxt;
      TextView wipetxt = rootView.findViewById(id);
      if (wipetxt == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a LinearLayout for the
      // cast to succeed.
      return new WipeListItemBinding((LinearLayout) rootView, wipecheckbox, wipeimage, wipetxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
