/*
 * Wraps the LinearLayout-rooted safe_family_app_lock_view layout and holds typed references to its
 * four child views: the permission text, details text, icon and title. Both inflate overloads end
 * in bind, and bind can also be called directly on a view that already holds this layout. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find,
 * so a returned binding has every field set.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class SafeFamilyAppLockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView askPermission;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private SafeFamilyAppLockViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView askPermission, @NonNull AppCompatTextView details,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.askPermission = askPermission;
    this.details = details;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeFamilyAppLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeFamilyAppLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaches by
    // hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.safe_family_app_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeFamilyAppLockViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block, and id still holds the id that failed; if
    // details is absent, the message names the details id even though ask_permission was found.
    missingId: {
      id = R.id.ask_permission;
      AppCompatTextView askPermission = rootView.findViewById(id);
      if (askPermission == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws a ClassCastException.
      return new SafeFamilyAppLockViewBinding((LinearLayout) rootView, askPermission, details,
          icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
