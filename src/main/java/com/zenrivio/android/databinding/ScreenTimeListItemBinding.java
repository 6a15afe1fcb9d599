/*
 * Wraps the LinearLayout-rooted screen_time_list_item layout with typed references to its five
 * text views: activity, days, more, screen status and time. Both inflate overloads inflate without
 * attaching and then call bind. bind looks the five views up in that order and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore has every
 * field non-null.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class ScreenTimeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView screenStatusText;

  @NonNull
  public final TextView timeText;

  private ScreenTimeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityText, @NonNull TextView daysText, @NonNull TextView moreText,
      @NonNull TextView screenStatusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.daysText = daysText;
    this.moreText = moreText;
    this.screenStatusText = screenStatusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTimeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTimeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_time_list_item, parent, false);
    // parent must be non-null on this path, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenTimeListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a miss id names the view that failed; a layout
    // lacking more_text reports more_text even though the two earlier lookups succeeded.
    missingId: {
      id = R.id.activity_text;
      TextView activityText = rootView.findViewById(id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.screen_status_text;
      TextView screenStatusText = rootView.findViewById(id);
      if (screenStatusText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ScreenTimeListItemBinding((LinearLayout) rootView, activityText, daysText,
          moreText, screenStatusText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
