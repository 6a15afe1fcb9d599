/*
 * Binds the search_box_list layout. Its LinearLayout root contains a select button and its
 * RelativeLayout holder, a contact-number EditText, a ListView, a main RelativeLayout and a
 * FrameLayout progress area. inflate creates the tree and passes it to bind, which resolves the
 * six children in declaration order. bind then either constructs the binding or throws a
 * NullPointerException naming the first missing ID. Every field is assigned once in the private
 * constructor.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class SearchBoxListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonSelect;

  @NonNull
  public final EditText ContactNumber;

  /**
   * Resolved through the framework ID android.R.id.list rather than an ID from this module's R
   * class.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final FrameLayout progressingView;

  @NonNull
  public final RelativeLayout rlButtonSelect;

  private SearchBoxListBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonSelect,
      @NonNull EditText ContactNumber, @NonNull ListView list, @NonNull RelativeLayout mainView,
      @NonNull FrameLayout progressingView, @NonNull RelativeLayout rlButtonSelect) {
    this.rootView = rootView;
    this.ButtonSelect = ButtonSelect;
    this.ContactNumber = ContactNumber;
    this.list = list;
    this.mainView = mainView;
    this.progressingView = progressingView;
    this.rlButtonSelect = rlButtonSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so passing true for attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_box_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookup order matters only for error reporting. If ContactNumber and main_view are both
    // absent, the message names ContactNumber.
    missingId: {
      id = R.id.ButtonSelect;
      Button ButtonSelect = rootView.findViewById(id);
      if (ButtonSelect == null) {
        break missingId;
      }

      id = R.id.ContactNumber;
      EditText ContactNumber = rootView.findViewById(id);
      if (ContactNumber == null) {
        break missingId;
      }

      // Because this ID comes from android.R, the name reported on failure is a framework resource
      // name, not one from this app's package.
      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progressing_view;
      FrameLayout progressingView = rootView.findViewById(id);
      if (progressingView == null) {
        break missingId;
      }

      id = R.id.rl_ButtonSelect;
      RelativeLayout rlButtonSelect = rootView.findViewById(id);
      if (rlButtonSelect == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root even when all six children are present.
      return new SearchBoxListBinding((LinearLayout) rootView, ButtonSelect, ContactNumber, list,
          mainView, progressingView, rlButtonSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
