/*
 * Binds the assistant_sc_screen layout, whose root must be a RelativeLayout, to a holder for its
 * single subPane FrameLayout. The inflate overloads end in bind, which throws an exception naming
 * subPane if that view is absent.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantScScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout subPane;

  /**
   * Private, so the holder is built only by bind once subPane has been found.
   */
  private AssistantScScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout subPane) {
    this.rootView = rootView;
    this.subPane = subPane;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantScScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantScScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but unattached; addView attaches it afterwards when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.assistant_sc_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantScScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.subPane;
      FrameLayout subPane = rootView.findViewById(id);
      if (subPane == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new AssistantScScreenBinding((RelativeLayout) rootView, subPane);
    }
    // The message names the id by its resource name, ending in :id/subPane.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
