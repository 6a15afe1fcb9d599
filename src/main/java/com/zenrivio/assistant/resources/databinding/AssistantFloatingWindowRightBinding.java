/*
 * Binds the assistant_floating_window_right layout, whose root is a LinearLayout, to fields for
 * the header, panel, divider, product name, slide content and toggle. Its field names match the
 * left-side binding. inflate creates the view tree and then calls bind. bind finds each child by
 * id, in the order declared, and stops with NullPointerException at the first id it cannot find.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.ui.StatusBarView;

/**
 * All six child references are final and checked non-null in bind, so a returned binding is
 * complete.
 */
public final class AssistantFloatingWindowRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private AssistantFloatingWindowRightBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantFloatingWindowRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFloatingWindowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by hand
    // below. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.assistant_floating_window_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFloatingWindowRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so the exception after the block names exactly
    // the view that failed. If toggle alone is missing, every earlier check passes and id ends as
    // R.id.toggle.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      return new AssistantFloatingWindowRightBinding((LinearLayout) rootView, header, panel,
          panelDivider, productName, slideContent, toggle);
    }
    // getResourceName converts id into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
