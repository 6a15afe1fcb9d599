/*
 * Gives typed access to the views of an error screen layout: a close-app button, two descriptions,
 * a title and two images. The inflate overloads build the layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only if every lookup succeeds.
 * The root doubles as the parentView field, so the same object is held under two names. A missing
 * view ends binding with an exception that names that view's id.
 */
package com.android.mcafee.activation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.activation.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.TextView;

public final class FragmentVerifyTmobileErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseApp;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView imageView4;

  /**
   * Same object as rootView; bind takes it from the root rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vpnHorizontalView;

  private FragmentVerifyTmobileErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseApp, @NonNull TextView desc, @NonNull TextView desc2,
      @NonNull ImageView imageView4, @NonNull LinearLayout parentView, @NonNull TextView title,
      @NonNull ImageView vpnHorizontalView) {
    this.rootView = rootView;
    this.btnCloseApp = btnCloseApp;
    this.desc = desc;
    this.desc2 = desc2;
    this.imageView4 = imageView4;
    this.parentView = parentView;
    this.title = title;
    this.vpnHorizontalView = vpnHorizontalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyTmobileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyTmobileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent, so bind searches from the
    // layout's own top view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_verify_tmobile_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyTmobileErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id naming the missing view, which skips construction and
    // reaches the throw.
    missingId: {
      id = R.id.btnCloseApp;
      MaterialButton btnCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseApp == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is this view, so it cannot be missing,
      // but the cast fails with ClassCastException if the root is a different type.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vpn_horizontal_view;
      ImageView vpnHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (vpnHorizontalView == null) {
        break missingId;
      }

      return new FragmentVerifyTmobileErrorBinding((LinearLayout) rootView, btnCloseApp, desc,
          desc2, imageView4, parentView, title, vpnHorizontalView);
    }
    // Converts the id held at the moment of the break into its resource name, e.g. the one for
    // vpn_horizontal_view if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
