/*
 * Binds the assistant_status_bar_view_left layout, whose RelativeLayout root also serves as the
 * status bar, to typed fields. inflate creates the layout and passes its root to bind. bind looks
 * up two click areas and a TextSwitcher by ID and takes the status bar from the root itself. If a
 * lookup fails it throws with the name of the first absent ID; otherwise it returns an instance
 * whose final fields keep those views.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantStatusBarViewLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class under shield_click_area satisfies the binding.
   */
  @NonNull
  public final View shieldClickArea;

  /**
   * The same object as rootView, offered under its own field name.
   */
  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final View titleClickArea;

  private AssistantStatusBarViewLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull View shieldClickArea, @NonNull RelativeLayout statusBar,
      @NonNull TextSwitcher switcher, @NonNull View titleClickArea) {
    this.rootView = rootView;
    this.shieldClickArea = shieldClickArea;
    this.statusBar = statusBar;
    this.switcher = switcher;
    this.titleClickArea = titleClickArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantStatusBarViewLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantStatusBarViewLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root rather than the parent, and a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.assistant_status_bar_view_left, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantStatusBarViewLeftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.shield_click_area;
      View shieldClickArea = rootView.findViewById(id);
      if (shieldClickArea == null) {
        break missingId;
      }

      // No lookup here: the root is the status bar, so this step cannot break out, but the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout statusBar = (RelativeLayout) rootView;

      id = R.id.switcher;
      TextSwitcher switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title_click_area;
      View titleClickArea = rootView.findViewById(id);
      if (titleClickArea == null) {
        break missingId;
      }

      return new AssistantStatusBarViewLeftBinding((RelativeLayout) rootView, shieldClickArea,
          statusBar, switcher, titleClickArea);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
