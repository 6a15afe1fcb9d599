/*
 * Wraps the assistant_csf_screen layout so that its RelativeLayout root and the FrameLayout with
 * ID subPane are reached through typed fields instead of repeated lookups. Both inflate overloads
 * end in bind, which resolves the child view once and throws a NullPointerException naming the ID
 * if it is absent.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.wifisecurity.resources.R;

public final class AssistantCsfScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout subPane;

  private AssistantCsfScreenBinding(@NonNull RelativeLayout rootView,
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
  public static AssistantCsfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantCsfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and the view is
    // attached by hand below. Calling with attachToParent true and a null parent therefore throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.assistant_csf_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantCsfScreenBinding bind(@NonNull View rootView) {
    // The ID of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.subPane;
      FrameLayout subPane = rootView.findViewById(id);
      if (subPane == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AssistantCsfScreenBinding((RelativeLayout) rootView, subPane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
