/*
 * Binds the intermediate_lock_screen layout, a RelativeLayout root whose descendants include two
 * ImageViews. Both inflate overloads pass the inflated tree to bind. bind returns a binding only
 * when both images are found and the root casts to RelativeLayout.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class IntermediateLockScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Banner;

  @NonNull
  public final ImageView image;

  private IntermediateLockScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Banner,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.Banner = Banner;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntermediateLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root gets no container layout params; the
    // caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntermediateLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intermediate_lock_screen, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntermediateLockScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Banner is checked first, so a layout lacking both images reports Banner in the exception
      // message.
      id = R.id.Banner;
      ImageView Banner = rootView.findViewById(id);
      if (Banner == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing view.
      return new IntermediateLockScreenBinding((RelativeLayout) rootView, Banner, image);
    }
    // The failing ID is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
