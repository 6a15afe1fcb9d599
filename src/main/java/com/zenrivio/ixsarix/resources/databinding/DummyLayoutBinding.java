/*
 * Binds the dummy_layout layout, a LinearLayout root wrapping one AutoFitTextureView, and exposes
 * that view; inflate creates the tree and bind resolves the single child or throws naming its ID.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.core.services.AutoFitTextureView;

public final class DummyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view carrying this ID is of another class, the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AutoFitTextureView autofittexture;

  private DummyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextureView autofittexture) {
    this.rootView = rootView;
    this.autofittexture = autofittexture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.autofittexture;
      AutoFitTextureView autofittexture = rootView.findViewById(id);
      if (autofittexture == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new DummyLayoutBinding((LinearLayout) rootView, autofittexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
