/*
 * Wraps the taskstatusactivity layout, whose root must be a LinearLayout, and exposes only that
 * root because no child views are bound. Both inflate overloads create the tree and then go
 * through bind, which checks for null and casts the root.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class TaskstatusactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TaskstatusactivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskstatusactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskstatusactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attachToParent set to true requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.taskstatusactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskstatusactivityBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, even though the parameter
    // is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is anything other than a
    // LinearLayout.
    return new TaskstatusactivityBinding((LinearLayout) rootView);
  }
}
