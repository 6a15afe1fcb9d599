/*
 * Binds a list-item layout whose entire content is one TextView, so no lookup by id is needed:
 * bind only checks the root for null and casts it.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class BuddyListItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Refers to the same object as root, because the layout's root view is itself the description
   * text view.
   */
  @NonNull
  public final TextView idTextviewDescription;

  private BuddyListItemBinding(@NonNull TextView root,
      @NonNull TextView idTextviewDescription) {
    this.root = root;
    this.idTextviewDescription = idTextviewDescription;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BuddyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuddyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buddy_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuddyListItemBinding bind(@NonNull View rootView) {
    // Without this check a null would pass through both casts and produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView idTextviewDescription = (TextView) rootView;

    return new BuddyListItemBinding((TextView) rootView, idTextviewDescription);
  }
}
