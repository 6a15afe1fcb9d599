/*
 * Binds the fragment_metro layout, a LinearLayout with three text views and a primary button, to
 * final fields. inflate parses the layout and passes its root to bind. bind finds each child in a
 * fixed order and constructs the instance only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class FragmentMetroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView desc2Metro;

  @NonNull
  public final TextView descMetro;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView titleMetro;

  private FragmentMetroBinding(@NonNull LinearLayout root, @NonNull TextView desc2Metro,
      @NonNull TextView descMetro, @NonNull Button primaryButton, @NonNull TextView titleMetro) {
    this.root = root;
    this.desc2Metro = desc2Metro;
    this.descMetro = descMetro;
    this.primaryButton = primaryButton;
    this.titleMetro = titleMetro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMetroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_metro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMetroBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, which drives the error
    // message after the block.
    missingId: {
      id = R.id.desc2_metro;
      TextView desc2Metro = rootView.findViewById(id);
      if (desc2Metro == null) {
        break missingId;
      }

      id = R.id.desc_metro;
      TextView descMetro = rootView.findViewById(id);
      if (descMetro == null) {
        break missingId;
      }

      // ConfirmMdnBinding looks up the same primary_button id. Lookups search only within
      // rootView, so each layout resolves its own button.
      id = R.id.primary_button;
      Button primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title_metro;
      TextView titleMetro = rootView.findViewById(id);
      if (titleMetro == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMetroBinding((LinearLayout) rootView, desc2Metro, descMetro,
          primaryButton, titleMetro);
    }
    // For example, if title_metro is missing, id equals R.id.title_metro, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
