/*
 * Binds the views of the assistant_memory_sliding_down_panel_v24 layout to typed final fields, so
 * callers can reach each child without looking it up again. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root to bind. bind looks up eleven child ids in a fixed order. It builds the instance only when
 * every one is found, and otherwise throws an exception that names the first missing id. The root
 * itself must be a LinearLayout, because bind casts it.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.widget.HorizontalListView;

public final class AssistantMemorySlidingDownPanelV24Binding implements ViewBinding {
  /**
   * Holds the inflated or supplied root that getRoot returns; it is private, so callers reach it
   * only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under its id. All of them are set once in
   * the constructor and are non-null after a successful bind.
   */
  @NonNull
  public final HorizontalListView HorizontalList;

  @NonNull
  public final ImageView cleanMemV24;

  @NonNull
  public final TextView emptyPanel;

  @NonNull
  public final FrameLayout listPanel;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView moreinfo;

  @NonNull
  public final Button negative;

  @NonNull
  public final LinearLayout operationPanel;

  @NonNull
  public final Button positive;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AssistantMemorySlidingDownPanelV24Binding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListView HorizontalList, @NonNull ImageView cleanMemV24,
      @NonNull TextView emptyPanel, @NonNull FrameLayout listPanel, @NonNull TextView listTitle,
      @NonNull LinearLayout loadingPanel, @NonNull TextView loadingText,
      @NonNull TextView moreinfo, @NonNull Button negative, @NonNull LinearLayout operationPanel,
      @NonNull Button positive) {
    this.rootView = rootView;
    this.HorizontalList = HorizontalList;
    this.cleanMemV24 = cleanMemV24;
    this.emptyPanel = emptyPanel;
    this.listPanel = listPanel;
    this.listTitle = listTitle;
    this.loadingPanel = loadingPanel;
    this.loadingText = loadingText;
    this.moreinfo = moreinfo;
    this.negative = negative;
    this.operationPanel = operationPanel;
    this.positive = positive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AssistantMemorySlidingDownPanelV24Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static AssistantMemorySlidingDownPanelV24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // type while leaving attachment to the addView below. The view returned is therefore always
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.assistant_memory_sliding_down_panel_v24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantMemorySlidingDownPanelV24Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the lookup that failed.
    // For example, if negative is absent, id is R.id.negative when control reaches the throw.
    missingId: {
      id = R.id.HorizontalList;
      HorizontalListView HorizontalList = rootView.findViewById(id);
      if (HorizontalList == null) {
        break missingId;
      }

      id = R.id.clean_mem_v24;
      ImageView cleanMemV24 = rootView.findViewById(id);
      if (cleanMemV24 == null) {
        break missingId;
      }

      id = R.id.empty_panel;
      TextView emptyPanel = rootView.findViewById(id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = R.id.list_panel;
      FrameLayout listPanel = rootView.findViewById(id);
      if (listPanel == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      LinearLayout loadingPanel = rootView.findViewById(id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.moreinfo;
      TextView moreinfo = rootView.findViewById(id);
      if (moreinfo == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.operation_panel;
      LinearLayout operationPanel = rootView.findViewById(id);
      if (operationPanel == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AssistantMemorySlidingDownPanelV24Binding((LinearLayout) rootView, HorizontalList,
          cleanMemV24, emptyPanel, listPanel, listTitle, loadingPanel, loadingText, moreinfo,
          negative, operationPanel, positive);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like :id/negative rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
