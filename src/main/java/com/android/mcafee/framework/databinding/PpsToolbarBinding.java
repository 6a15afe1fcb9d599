// View binding of res/layout/pps_toolbar.xml, in the form the view binding generator gives.
package com.android.mcafee.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.android.mcafee.framework.R;
import com.android.mcafee.widget.TextView;
import com.android.mcafee.widget.Toolbar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the layout's root Toolbar and its one required child, found by id once when bound.
 */
public final class PpsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarTitle;

  private PpsToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PpsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root itself, which
    // bind needs. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.pps_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpsToolbarBinding bind(@NonNull View rootView) {
    // The labelled block gives one exit for a missing view: break jumps past the return to the
    // exception.
    int id;
    missingId: {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The cast needs rootView to be this layout's root Toolbar, and any other view throws
      // ClassCastException.
      return new PpsToolbarBinding((Toolbar) rootView, toolbarTitle);
    }
    // getResourceName gives package:id/toolbarTitle, so the message names the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
