/*
 * Binds the assistant_floating_remove layout, pairing its RelativeLayout root with the ImageView
 * remove and the FrameLayout removeContainer. inflate builds the tree and hands it to bind, which
 * resolves remove first, then removeContainer, and builds the binding only if both exist.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantFloatingRemoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final FrameLayout removeContainer;

  private AssistantFloatingRemoveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView remove, @NonNull FrameLayout removeContainer) {
    this.rootView = rootView;
    this.remove = remove;
    this.removeContainer = removeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantFloatingRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFloatingRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.assistant_floating_remove, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFloatingRemoveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.remove;
      // If both ids are absent the error names remove, because the removeContainer lookup is never
      // reached.
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.remove_container;
      FrameLayout removeContainer = rootView.findViewById(id);
      if (removeContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AssistantFloatingRemoveBinding((RelativeLayout) rootView, remove,
          removeContainer);
    }
    // This uses the resource name rather than the number, so when only removeContainer is missing,
    // the message ends with remove_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
