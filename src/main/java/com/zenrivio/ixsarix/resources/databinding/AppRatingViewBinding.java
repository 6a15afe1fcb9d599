/*
 * Wraps the app_rating_view layout in typed references to its ScrollView root, a subtitle
 * TextView, three Buttons and a star ImageView. Callers either call inflate, which builds the view
 * tree and hands it to bind, or call bind on a tree they already have. bind looks up each child by
 * id and either returns a binding with every field set or throws, so no public field is ever null
 * once an instance exists.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class AppRatingViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final TextView ScreenSubTitle;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final Button buttonRate;

  @NonNull
  public final ImageView starGroup;

  @NonNull
  public final Button wsUserFeedbackNeverBtn;

  /**
   * Private so that bind is the only way to construct a binding, which keeps the rule that all
   * views were found first.
   */
  private AppRatingViewBinding(@NonNull ScrollView rootScrollView, @NonNull TextView ScreenSubTitle,
      @NonNull Button buttonLater, @NonNull Button buttonRate, @NonNull ImageView starGroup,
      @NonNull Button wsUserFeedbackNeverBtn) {
    this.rootScrollView = rootScrollView;
    this.ScreenSubTitle = ScreenSubTitle;
    this.buttonLater = buttonLater;
    this.buttonRate = buttonRate;
    this.starGroup = starGroup;
    this.wsUserFeedbackNeverBtn = wsUserFeedbackNeverBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that bind received, the top of the inflated tree, so this is what a
    // caller attaches or shows, not any child field.
    return rootScrollView;
  }

  @NonNull
  public static AppRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because inflating with
    // attachment would return the parent instead of the layout root; the parent only supplies
    // layout params here, and the explicit addView attaches afterwards so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.app_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // holding the one that failed; lookups run in this order and only the first missing view is
    // reported.
    missingId: {
      id = R.id.ScreenSubTitle;
      TextView ScreenSubTitle = rootView.findViewById(id);
      if (ScreenSubTitle == null) {
        break missingId;
      }

      id = R.id.button_later;
      Button buttonLater = rootView.findViewById(id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_rate;
      Button buttonRate = rootView.findViewById(id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.star_group;
      ImageView starGroup = rootView.findViewById(id);
      if (starGroup == null) {
        break missingId;
      }

      id = R.id.ws_user_feedback_never_btn;
      Button wsUserFeedbackNeverBtn = rootView.findViewById(id);
      if (wsUserFeedbackNeverBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when all five
      // children were found.
      return new AppRatingViewBinding((ScrollView) rootView, ScreenSubTitle, buttonLater,
          buttonRate, starGroup, wsUserFeedbackNeverBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
