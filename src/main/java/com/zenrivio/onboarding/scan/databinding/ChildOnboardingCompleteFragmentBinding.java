/*
 * Binds the onboarding-complete screen's layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds six required child views by id and hands them, with the
 * root, to the private constructor. Every field is final and set once, and the root must be a
 * RelativeLayout. If any child is absent, bind throws instead of returning, and the exception
 * names the id that failed.
 */
package com.zenrivio.onboarding.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.onboarding.scan.R;

public final class ChildOnboardingCompleteFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from obCompleteParent, which bind looks up by id instead
   * of taking the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton goToDashboardButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout obCompleteParent;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ChildOnboardingCompleteFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull MaterialButton goToDashboardButton,
      @NonNull ImageView imageView, @NonNull RelativeLayout obCompleteParent,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.goToDashboardButton = goToDashboardButton;
    this.imageView = imageView;
    this.obCompleteParent = obCompleteParent;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildOnboardingCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildOnboardingCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching is left to addView below; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.child_onboarding_complete_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildOnboardingCompleteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each break jumps to the throw below; id always names the
    // last view tried.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.go_to_dashboard_button;
      MaterialButton goToDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (goToDashboardButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ob_complete_parent;
      RelativeLayout obCompleteParent = ViewBindings.findChildViewById(rootView, id);
      if (obCompleteParent == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ChildOnboardingCompleteFragmentBinding((RelativeLayout) rootView, description,
          goToDashboardButton, imageView, obCompleteParent, subtitle, title);
    }
    // Example: if description and go_to_dashboard_button are found but image_view is absent, id
    // holds R.id.image_view and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
