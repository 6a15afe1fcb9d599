/*
 * Holds the three child views of the sa_popup_auto_preference layout, whose root is a
 * LinearLayout, after checking that each exists. inflate creates the view tree and passes it to
 * bind. bind looks up details, msg_panel and preference_panel in that order and throws on the
 * first one absent, naming it, so every field of a returned instance is non-null.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaPopupAutoPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout msgPanel;

  @NonNull
  public final LinearLayout preferencePanel;

  private SaPopupAutoPreferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull LinearLayout msgPanel, @NonNull LinearLayout preferencePanel) {
    this.rootView = rootView;
    this.details = details;
    this.msgPanel = msgPanel;
    this.preferencePanel = preferencePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaPopupAutoPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaPopupAutoPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root that bind needs; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.sa_popup_auto_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaPopupAutoPreferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.msg_panel;
      LinearLayout msgPanel = rootView.findViewById(id);
      if (msgPanel == null) {
        break missingId;
      }

      id = R.id.preference_panel;
      LinearLayout preferencePanel = rootView.findViewById(id);
      if (preferencePanel == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, or ClassCastException is thrown.
      return new SaPopupAutoPreferenceBinding((LinearLayout) rootView, details, msgPanel,
          preferencePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
