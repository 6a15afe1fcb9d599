/*
 * Binds one row layout that holds two text views and a selection checkbox under a LinearLayout
 * root. inflate delegates to bind, which finds the three children by id in a fixed order. If any
 * is absent, bind throws an error naming the first absent id rather than returning an incomplete
 * row binding.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class ContactRowBinding implements ViewBinding {
  /**
   * The row's LinearLayout root, returned by getRoot so callers can add it to a list or container.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView ContactRowName;

  @NonNull
  public final TextView ContactRowNum;

  @NonNull
  public final CheckBox selectcheckbox;

  private ContactRowBinding(@NonNull LinearLayout root, @NonNull TextView ContactRowName,
      @NonNull TextView ContactRowNum, @NonNull CheckBox selectcheckbox) {
    this.root = root;
    this.ContactRowName = ContactRowName;
    this.ContactRowNum = ContactRowNum;
    this.selectcheckbox = selectcheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false and adding the view afterward keeps the return
    // value the row itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is ContactRowName, then ContactRowNum, then selectcheckbox; if both the name and
    // the checkbox were absent, the error would name ContactRowName.
    missingId: {
      id = R.id.ContactRowName;
      TextView ContactRowName = rootView.findViewById(id);
      if (ContactRowName == null) {
        break missingId;
      }

      id = R.id.ContactRowNum;
      TextView ContactRowNum = rootView.findViewById(id);
      if (ContactRowNum == null) {
        break missingId;
      }

      id = R.id.selectcheckbox;
      CheckBox selectcheckbox = rootView.findViewById(id);
      if (selectcheckbox == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after the children are found, so a root of another
      // type throws ClassCastException here.
      return new ContactRowBinding((LinearLayout) rootView, ContactRowName, ContactRowNum,
          selectcheckbox);
    }
    // id holds the last value assigned before the break, which is the id of the view that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
