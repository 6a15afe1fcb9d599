/*
 * Holds typed references to the views of the dws_coachmark_view layout, whose root is a
 * RelativeLayout. inflate creates the view tree and passes it to bind. bind looks up each required
 * child by id and builds the binding only if all four are present. If any child is missing, bind
 * throws instead of returning a partly filled binding.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.identity.R;

public final class DwsCoachmarkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final View horizontalMiddleLine;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView tvNewBreaches;

  private DwsCoachmarkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomInfo, @NonNull View horizontalMiddleLine,
      @NonNull ImageView imgRightArrow, @NonNull TextView tvNewBreaches) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.horizontalMiddleLine = horizontalMiddleLine;
    this.imgRightArrow = imgRightArrow;
    this.tvNewBreaches = tvNewBreaches;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DwsCoachmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DwsCoachmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added to the parent afterwards.
    // That way, root is the layout's own top view, which bind can cast to RelativeLayout.
    View root = inflater.inflate(R.layout.dws_coachmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DwsCoachmarkViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before checking for null. The first missing view breaks out of
    // the labelled block with id still naming that view.
    missingId: {
      id = R.id.bottom_info;
      LinearLayout bottomInfo = rootView.findViewById(id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.horizontal_middle_line;
      View horizontalMiddleLine = rootView.findViewById(id);
      if (horizontalMiddleLine == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_new_breaches;
      TextView tvNewBreaches = rootView.findViewById(id);
      if (tvNewBreaches == null) {
        break missingId;
      }

      return new DwsCoachmarkViewBinding((RelativeLayout) rootView, bottomInfo,
          horizontalMiddleLine, imgRightArrow, tvNewBreaches);
    }
    // The missing id is turned into its resource name for the exception message. For example, a
    // layout without tv_new_breaches yields an exception naming that id instead of the bottom_info
    // id checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
