/*
 * A view binding. inflate always inflates activity_base unattached and adds it to the parent
 * itself when asked. bind then looks up each required child by id. A missing child makes bind
 * throw, so a binding only exists with all of its views present.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.ui.framework.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed references to the views of the activity_base layout (BaseActivity): the navigation host
 * above the two bottom navigation bars.
 */
public final class ActivityBaseBinding implements ViewBinding {
  /**
   * The layout's root, assumed to be a LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final BottomNavigationView northStarBottomNavView;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull BottomNavigationView northStarBottomNavView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.northStarBottomNavView = northStarBottomNavView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here and the root is added below instead; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // missing.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      // With a missing bottom_nav_view, the error names that id.
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.north_star_bottom_nav_view;
      BottomNavigationView northStarBottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (northStarBottomNavView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBaseBinding((LinearLayout) rootView, bottomNavView,
          northStarBottomNavView);
    }
    // Turns the int id into its resource name, such as "…:id/north_star_bottom_nav_view", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
