/*
 * Gives typed access to the views of the activity_identity layout: a RelativeLayout root with a
 * SwipeRefreshLayout and an AppBarLayout inside it. The inflate methods inflate the layout and
 * hand the root to bind, which looks up both child views by id and fails fast when either is
 * absent.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenrivio.identity.R;

/**
 * This class is a view bindings for activity_identity layout resource file.
 */
public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarLayout toolbarLayout;

  private ActivityIdentityBinding(@NonNull RelativeLayout root,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarLayout toolbarLayout) {
    this.root = root;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read layout params from the parent while still
    // returning the layout's own root, which bind needs; the view is attached by hand just below.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so when the break leaves the
    // block, id names the first view that was missing.
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityIdentityBinding((RelativeLayout) rootView, swipeRefreshLayout,
          toolbarLayout);
    }
    // Turns the numeric id into its resource name, for example the one for swipe_refresh_layout,
    // so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
