/*
 * Wraps the root of the activity_sfchild_app_list layout so callers get it as a
 * com.zenrivio.widget.RelativeLayout. Inflating always goes through bind, which only null-checks
 * the root and casts it.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;
import com.zenrivio.widget.RelativeLayout;

/**
 * View binding for a layout whose root is a com.zenrivio.widget.RelativeLayout with no other
 * id-bound views.
 */
public final class ActivitySfchildAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivitySfchildAppListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySfchildAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySfchildAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, but attachment is always
    // false here; the addView below does the attaching, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sfchild_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySfchildAppListBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the message
    // rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails if the root is not a com.zenrivio.widget.RelativeLayout.
    return new ActivitySfchildAppListBinding((RelativeLayout) rootView);
  }
}
