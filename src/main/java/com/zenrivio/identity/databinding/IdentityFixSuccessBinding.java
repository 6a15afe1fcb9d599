/*
 * Gives typed access to the four child views of the identity_fix_success layout and to its
 * RelativeLayout root, with no bound expressions or dirty tracking. inflate creates the layout and
 * hands the view to bind, which finds each child by id in a fixed order and builds the binding
 * only when all are present; otherwise it throws, naming the first id not found.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrivio.identity.R;

/**
 * Built only through bind, so every instance holds four non-null views found under one root.
 */
public final class IdentityFixSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView imgSuccessIcon;

  @NonNull
  public final MaterialButton thanksButton;

  @NonNull
  public final AppCompatTextView title;

  private IdentityFixSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView imgSuccessIcon,
      @NonNull MaterialButton thanksButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.imgSuccessIcon = imgSuccessIcon;
    this.thanksButton = thanksButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityFixSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityFixSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, which is what bind needs; the view is then added by hand. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.identity_fix_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityFixSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error below.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = (AppCompatTextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imgSuccessIcon;
      AppCompatImageView imgSuccessIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imgSuccessIcon == null) {
        break missingId;
      }

      id = R.id.thanksButton;
      MaterialButton thanksButton = (MaterialButton) rootView.findViewById(id);
      if (thanksButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException.
      return new IdentityFixSuccessBinding((RelativeLayout) rootView, desc, imgSuccessIcon,
          thanksButton, title);
    }
    // id still holds the last id tried, so the message names the first view not found; if desc,
    // imgSuccessIcon and thanksButton are found but title is not, it names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
