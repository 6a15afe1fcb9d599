/*
 * Connects the anim_number layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the two required TextViews by id and throws if either is absent. The root
 * must be an AnimNumber, because bind casts it, and other bindings in this package call bind
 * directly on an included AnimNumber view.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.widget.AnimNumber;

public final class AnimNumberBinding implements ViewBinding {
  @NonNull
  private final AnimNumber rootView;

  @NonNull
  public final TextView base;

  @NonNull
  public final TextView next;

  private AnimNumberBinding(@NonNull AnimNumber rootView, @NonNull TextView base,
      @NonNull TextView next) {
    this.rootView = rootView;
    this.base = base;
    this.next = next;
  }

  @Override
  @NonNull
  public AnimNumber getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching, so attachment
    // happens only once, below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.anim_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in a fixed order and stop at the first miss: with base found but next absent, id
    // still holds R.id.next when the block exits.
    missingId: {
      id = R.id.base;
      TextView base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      return new AnimNumberBinding((AnimNumber) rootView, base, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
