/*
 * Binds the first coach-mark layout: a RelativeLayout root with two RelativeLayout containers, a
 * middle-line View and two TextViews. Every inflate passes through bind, which checks the five
 * children in order and throws on the first absent one, so a returned binding never holds a null
 * field.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class CoachmarkView1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here dummyView and titleView are both RelativeLayouts. The second coach-mark binding types
   * titleView as a FrameLayout and newMsgTitle as a plain View, so each binding expects its own
   * widget types under the same IDs.
   */
  @NonNull
  public final RelativeLayout dummyView;

  @NonNull
  public final View horizontalMiddleLine;

  @NonNull
  public final TextView newMsgTitle;

  @NonNull
  public final TextView tapToScan;

  @NonNull
  public final RelativeLayout titleView;

  private CoachmarkView1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dummyView, @NonNull View horizontalMiddleLine,
      @NonNull TextView newMsgTitle, @NonNull TextView tapToScan,
      @NonNull RelativeLayout titleView) {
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
  public static CoachmarkView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachmarkView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; passing parent only lends its layout params to the root until
    // addView attaches it.
    View root = inflater.inflate(R.layout.coachmark_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachmarkView1Binding bind(@NonNull View rootView) {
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
      // findViewById is generic, so assigning its result to TextView is an implicit cast. A view
      // with this ID but of another type throws ClassCastException rather than taking the
      // missing-view path.
      TextView newMsgTitle = rootView.findViewById(id);
      if (newMsgTitle == null) {
        break missingId;
      }

      id = R.id.tap_to_scan;
      TextView tapToScan = rootView.findViewById(id);
      if (tapToScan == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new CoachmarkView1Binding((RelativeLayout) rootView, dummyView, horizontalMiddleLine,
          newMsgTitle, tapToScan, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
