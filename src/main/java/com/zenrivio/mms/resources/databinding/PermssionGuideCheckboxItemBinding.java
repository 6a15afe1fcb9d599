/*
 * Binds the checkbox variant of the permission guide item, a RelativeLayout root holding a
 * CheckBox, an ImageView and a TextView. It reads the same image and lable IDs as the plain item
 * binding, and bind checks cb_permission_guide before them. The two binding classes share no
 * common type beyond ViewBinding, so code that handles both must handle each class separately.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class PermssionGuideCheckboxItemBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the plain item's LinearLayout, so bind's cast at the return
   * throws ClassCastException if the inflated layout's root is of another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPermissionGuide;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lable;

  private PermssionGuideCheckboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbPermissionGuide, @NonNull ImageView image, @NonNull TextView lable) {
    this.rootView = rootView;
    this.cbPermissionGuide = cbPermissionGuide;
    this.image = image;
    this.lable = lable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermssionGuideCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermssionGuideCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to parent by hand, so attachToParent true needs a
    // non-null parent, and the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.permssion_guide_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermssionGuideCheckboxItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
    int id;
    // The lookup order is checkbox, image, label; when more than one is missing, the exception
    // names the first in that order.
    missingId: {
      id = R.id.cb_permission_guide;
      CheckBox cbPermissionGuide = rootView.findViewById(id);
      if (cbPermissionGuide == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lable;
      TextView lable = rootView.findViewById(id);
      if (lable == null) {
        break missingId;
      }

      return new PermssionGuideCheckboxItemBinding((RelativeLayout) rootView, cbPermissionGuide,
          image, lable);
    }
    // Reached only through a break; the resource name of the failed id gives the message a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
