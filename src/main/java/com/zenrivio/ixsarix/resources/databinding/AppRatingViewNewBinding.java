/*
 * Wraps the app_rating_view_new layout in typed references to its RelativeLayout root and five
 * children: a rate Button, a dismiss ImageButton, title and description TextViews and a star
 * ImageView. inflate builds the tree and passes its root to bind, and bind resolves each child by
 * id and either returns a binding with every field non-null or throws naming the first id it could
 * not find. Instances come only from these static factories, and each holds its views for its
 * whole life.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class AppRatingViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button buttonRate;

  @NonNull
  public final ImageButton dismiss;

  @NonNull
  public final TextView ratingDialogDescription;

  @NonNull
  public final TextView ratingDialogTitle;

  @NonNull
  public final ImageView starGroup;

  private AppRatingViewNewBinding(@NonNull RelativeLayout rootLayout, @NonNull Button buttonRate,
      @NonNull ImageButton dismiss, @NonNull TextView ratingDialogDescription,
      @NonNull TextView ratingDialogTitle, @NonNull ImageView starGroup) {
    this.rootLayout = rootLayout;
    this.buttonRate = buttonRate;
    this.dismiss = dismiss;
    this.ratingDialogDescription = ratingDialogDescription;
    this.ratingDialogTitle = ratingDialogTitle;
    this.starGroup = starGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from rootView, which is the top of the inflated
    // layout and the view a caller should attach.
    return rootLayout;
  }

  @NonNull
  public static AppRatingViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated with no parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would hand back the parent rather than the layout's root,
    // so attachment is kept false and done by hand below; bind therefore always gets the
    // RelativeLayout itself, and the parent still supplies layout params when one is given.
    View root = inflater.inflate(R.layout.app_rating_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingViewNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_rate, dismiss, rating_dialog_description,
    // rating_dialog_title, star_group; id always holds the id being tried, so a break reports
    // exactly that one.
    missingId: {
      id = R.id.button_rate;
      Button buttonRate = rootView.findViewById(id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageButton dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.rating_dialog_description;
      TextView ratingDialogDescription = rootView.findViewById(id);
      if (ratingDialogDescription == null) {
        break missingId;
      }

      id = R.id.rating_dialog_title;
      TextView ratingDialogTitle = rootView.findViewById(id);
      if (ratingDialogTitle == null) {
        break missingId;
      }

      id = R.id.star_group;
      ImageView starGroup = rootView.findViewById(id);
      if (starGroup == null) {
        break missingId;
      }

      // If every child was found but rootView is not a RelativeLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      return new AppRatingViewNewBinding((RelativeLayout) rootView, buttonRate, dismiss,
          ratingDialogDescription, ratingDialogTitle, starGroup);
    }
    // Resolves the failing integer id to its resource name so the exception text identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
