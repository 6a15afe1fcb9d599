/*
 * Binds the second coach-mark layout, which uses the same child IDs as the first coach-mark
 * binding but types the title container as a FrameLayout and the message title as a plain View.
 * Callers get a binding from inflate or bind; either path resolves the five children by ID in
 * order and throws NullPointerException naming the first missing one.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class CoachmarkView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dummyView;

  @NonNull
  public final View horizontalMiddleLine;

  /**
   * Typed as View, so callers must cast before using text methods; the lookup accepts whatever
   * widget carries new_msg_title.
   */
  @NonNull
  public final View newMsgTitle;

  @NonNull
  public final TextView tapToScan;

  @NonNull
  public final FrameLayout titleView;

  private CoachmarkView2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dummyView, @NonNull View horizontalMiddleLine,
      @NonNull View newMsgTitle, @NonNull TextView tapToScan, @NonNull FrameLayout titleView) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.horizontalMiddleLine = horizontalMiddleLine;
    this.newMsgTitle = newMsgTitle;
    this.tapToScan = tapToScan;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachmarkView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachmarkView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the inflated root. When attachToParent is true
    // the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.coachmark_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachmarkView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummyView;
      RelativeLayout dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.horizontal_middle_line;
      View horizontalMiddleLine = rootView.findViewById(id);
      if (horizontalMiddleLine == null) {
        break missingId;
      }

      id = R.id.new_msg_title;
      View newMsgTitle = rootView.findViewById(id);
      if (newMsgTitle == null) {
        break missingId;
      }

      id = R.id.tap_to_scan;
      TextView tapToScan = rootView.findViewById(id);
      if (tapToScan == null) {
        break missingId;
      }

      id = R.id.title_view;
      FrameLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only once all five children are found.
      return new CoachmarkView2Binding((RelativeLayout) rootView, dummyView, horizontalMiddleLine,
          newMsgTitle, tapToScan, titleView);
    }
    // If title_view is the absent one, the four earlier lookups have succeeded, id holds
    // R.id.title_view, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
