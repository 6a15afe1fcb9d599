/*
 * Binds the enter_sub_key layout, a ScrollView root, and exposes five of its views: two buttons,
 * an EditText, a LinearLayout and a label. inflate builds the tree and bind resolves them in the
 * order ButtonCancel, ButtonOk, EditTextSubKey, buttonsLayout, key_label, throwing with the
 * resource name of the first one missing; otherwise it returns an unchanging holder of the six
 * references.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class EnterSubKeyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button ButtonCancel;

  @NonNull
  public final Button ButtonOk;

  @NonNull
  public final EditText EditTextSubKey;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView keyLabel;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been
   * confirmed non-null.
   */
  private EnterSubKeyBinding(@NonNull ScrollView rootView, @NonNull Button ButtonCancel,
      @NonNull Button ButtonOk, @NonNull EditText EditTextSubKey,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView keyLabel) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonOk = ButtonOk;
    this.EditTextSubKey = EditTextSubKey;
    this.buttonsLayout = buttonsLayout;
    this.keyLabel = keyLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterSubKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterSubKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.enter_sub_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterSubKeyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ButtonCancel;
      Button ButtonCancel = rootView.findViewById(id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonOk;
      Button ButtonOk = rootView.findViewById(id);
      if (ButtonOk == null) {
        break missingId;
      }

      id = R.id.EditTextSubKey;
      EditText EditTextSubKey = rootView.findViewById(id);
      if (EditTextSubKey == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // key_label is checked last, so if it alone is missing the four views found before it are
      // discarded when the exception is thrown.
      id = R.id.key_label;
      TextView keyLabel = rootView.findViewById(id);
      if (keyLabel == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups, so a wrong root type shows up as
      // ClassCastException only once every child is present.
      return new EnterSubKeyBinding((ScrollView) rootView, ButtonCancel, ButtonOk, EditTextSubKey,
          buttonsLayout, keyLabel);
    }
    // id holds whichever ID failed, for example key_label when the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
