/*
 * Binds the edit_text_pin layout, a RelativeLayout root containing one EditText, and exposes that
 * field; inflate builds the tree and bind either returns the holder or throws naming edittext_pin.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class EditTextPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found anywhere below the root by findViewById, not only among its direct children.
   */
  @NonNull
  public final EditText edittextPin;

  private EditTextPinBinding(@NonNull RelativeLayout rootView, @NonNull EditText edittextPin) {
    this.rootView = rootView;
    this.edittextPin = edittextPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.edit_text_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.edittext_pin;
      EditText edittextPin = rootView.findViewById(id);
      if (edittextPin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even though the
      // EditText was found.
      return new EditTextPinBinding((RelativeLayout) rootView, edittextPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
