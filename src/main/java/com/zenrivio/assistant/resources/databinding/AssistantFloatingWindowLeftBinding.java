/*
 * Binds the assistant_floating_window_left layout to typed fields for its header, panel, divider,
 * product name, slide content area and toggle image. The root of this layout is a RelativeLayout.
 * inflate builds the tree and passes it to bind. bind resolves the six children by id in field
 * order and throws NullPointerException naming the first one that is missing. The right-side
 * binding has the same field names and types; only its root type differs.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.ui.StatusBarView;

/**
 * Every field is final and non-null after bind, so a held binding always refers to the same views.
 */
public final class AssistantFloatingWindowLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StatusBarView header;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final View panelDivider;

  @NonNull
  public final TextView productName;

  @NonNull
  public final FrameLayout slideContent;

  @NonNull
  public final ImageView toggle;

  private AssistantFloatingWindowLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull StatusBarView header, @NonNull LinearLayout panel, @NonNull View panelDivider,
      @NonNull TextView productName, @NonNull FrameLayout slideContent, @NonNull ImageView toggle) {
    this.rootView = rootView;
    this.header = header;
    this.panel = panel;
    this.panelDivider = panelDivider;
    this.productName = productName;
    this.slideContent = slideContent;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantFloatingWindowLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFloatingWindowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent only provides layout
    // params. If attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.assistant_floating_window_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFloatingWindowLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    // With header present and panel absent, the message names panel.
    missingId: {
      id = R.id.header;
      StatusBarView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.panel_divider;
      View panelDivider = rootView.findViewById(id);
      if (panelDivider == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.slide_content;
      FrameLayout slideContent = rootView.findViewById(id);
      if (slideContent == null) {
        break missingId;
      }

      id = R.id.toggle;
      ImageView toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all six children were found.
      return new AssistantFloatingWindowLeftBinding((RelativeLayout) rootView, header, panel,
          panelDivider, productName, slideContent, toggle);
    }
    // Only reached after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
