/*
 * Binds the views of the assistant_share_detail_window layout to typed fields so callers need not
 * look them up by ID. Either inflate overload creates the layout and passes its root to bind. bind
 * looks for seven child views under that root and builds an instance only if it finds all of them;
 * otherwise it throws with the name of the first ID it could not find. Fields are final, so an
 * instance keeps the views it was built with, and getRoot returns the RelativeLayout they were
 * found under.
 */
package com.zenrivio.assistant.resources.databinding;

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

import com.zenrivio.assistant.resources.R;

public final class AssistantShareDetailWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assistantShareClose;

  @NonNull
  public final TextView assistantShareDisable;

  @NonNull
  public final TextView assistantShareSummary;

  @NonNull
  public final TextView assistantShareTips;

  @NonNull
  public final LinearLayout assistantShareTipsContainer;

  @NonNull
  public final TextView assistantShareTitle;

  @NonNull
  public final ImageView icon;

  private AssistantShareDetailWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assistantShareClose, @NonNull TextView assistantShareDisable,
      @NonNull TextView assistantShareSummary, @NonNull TextView assistantShareTips,
      @NonNull LinearLayout assistantShareTipsContainer, @NonNull TextView assistantShareTitle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.assistantShareClose = assistantShareClose;
    this.assistantShareDisable = assistantShareDisable;
    this.assistantShareSummary = assistantShareSummary;
    this.assistantShareTips = assistantShareTips;
    this.assistantShareTipsContainer = assistantShareTipsContainer;
    this.assistantShareTitle = assistantShareTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static AssistantShareDetailWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantShareDetailWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // while a non-null parent still supplies matching layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.assistant_share_detail_window, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantShareDetailWindowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // The lookups run in field order and id is overwritten before each one, so when several views
    // are absent the error names the first; e.g. with both the close and title views absent, the
    // message names assistant_share_close.
    missingId: {
      id = R.id.assistant_share_close;
      ImageView assistantShareClose = rootView.findViewById(id);
      if (assistantShareClose == null) {
        break missingId;
      }

      id = R.id.assistant_share_disable;
      TextView assistantShareDisable = rootView.findViewById(id);
      if (assistantShareDisable == null) {
        break missingId;
      }

      id = R.id.assistant_share_summary;
      TextView assistantShareSummary = rootView.findViewById(id);
      if (assistantShareSummary == null) {
        break missingId;
      }

      id = R.id.assistant_share_tips;
      TextView assistantShareTips = rootView.findViewById(id);
      if (assistantShareTips == null) {
        break missingId;
      }

      id = R.id.assistant_share_tips_container;
      LinearLayout assistantShareTipsContainer = rootView.findViewById(id);
      if (assistantShareTipsContainer == null) {
        break missingId;
      }

      id = R.id.assistant_share_title;
      TextView assistantShareTitle = rootView.findViewById(id);
      if (assistantShareTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is handed a root that is not a RelativeLayout,
      // even when every child lookup succeeded.
      return new AssistantShareDetailWindowBinding((RelativeLayout) rootView, assistantShareClose,
          assistantShareDisable, assistantShareSummary, assistantShareTips,
          assistantShareTipsContainer, assistantShareTitle, icon);
    }
    // getResourceName yields the full package:type/entry name of the last ID tried, which is the
    // one whose lookup failed, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
