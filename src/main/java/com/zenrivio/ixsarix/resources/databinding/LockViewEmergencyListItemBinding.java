/*
 * Wraps a layout whose root is a single TextView and looks up no other views, so the binding
 * carries only that root. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or call bind on a view they already have.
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

public final class LockViewEmergencyListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LockViewEmergencyListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockViewEmergencyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockViewEmergencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lock_view_emergency_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockViewEmergencyListItemBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so without this check a null root would give a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LockViewEmergencyListItemBinding((TextView) rootView);
  }
}
