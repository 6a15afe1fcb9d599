/*
 * Binds the mobile_number_widget layout: a LinearLayout root with an EditText under id
 * mdn_edit_text and a LinearLayout under id mdn_widget_layout. bind checks both in that order and
 * reports the first absent one by resource name in a NullPointerException. inflate builds the tree
 * and then calls bind.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class MobileNumberWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mdnEditText;

  /**
   * Found by id under the root, so it is the root itself if the root carries mdn_widget_layout,
   * because findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout mdnWidgetLayout;

  private MobileNumberWidgetBinding(@NonNull LinearLayout rootView, @NonNull EditText mdnEditText,
      @NonNull LinearLayout mdnWidgetLayout) {
    this.rootView = rootView;
    this.mdnEditText = mdnEditText;
    this.mdnWidgetLayout = mdnWidgetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileNumberWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileNumberWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_number_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileNumberWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If mdn_edit_text is found but mdn_widget_layout is not, id ends at R.id.mdn_widget_layout
    // and that name goes into the message.
    missingId: {
      id = R.id.mdn_edit_text;
      EditText mdnEditText = (EditText) rootView.findViewById(id);
      if (mdnEditText == null) {
        break missingId;
      }

      id = R.id.mdn_widget_layout;
      LinearLayout mdnWidgetLayout = (LinearLayout) rootView.findViewById(id);
      if (mdnWidgetLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree's top view is not a LinearLayout.
      return new MobileNumberWidgetBinding((LinearLayout) rootView, mdnEditText, mdnWidgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
