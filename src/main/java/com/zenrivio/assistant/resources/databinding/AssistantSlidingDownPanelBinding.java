/*
 * Binds the ten views of the assistant_sliding_down_panel layout, including its buttons, text
 * views and a HorizontalListView, to typed fields under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each field's view by ID
 * under that root and fails on the first view it cannot find. The finished instance holds final
 * references, and getRoot returns the root those views were found under.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.widget.HorizontalListView;

public final class AssistantSlidingDownPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalListView HorizontalList;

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

  private AssistantSlidingDownPanelBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListView HorizontalList, @NonNull TextView emptyPanel,
      @NonNull FrameLayout listPanel, @NonNull TextView listTitle,
      @NonNull LinearLayout loadingPanel, @NonNull TextView loadingText,
      @NonNull TextView moreinfo, @NonNull Button negative, @NonNull LinearLayout operationPanel,
      @NonNull Button positive) {
    this.rootView = rootView;
    this.HorizontalList = HorizontalList;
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

  @NonNull
  public static AssistantSlidingDownPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantSlidingDownPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root view instead of the parent; the parent,
    // when given, is used only for layout params here.
    View root = inflater.inflate(R.layout.assistant_sliding_down_panel, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView, so a parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantSlidingDownPanelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is set before each lookup so the code after the block can report it; lookups follow field
    // order, so if list_title and positive were both absent the message would name list_title.
    missingId: {
      id = R.id.HorizontalList;
      // findViewById infers its return type from this variable, so a view of another class under
      // this ID fails here with ClassCastException rather than later where it is used.
      HorizontalListView HorizontalList = rootView.findViewById(id);
      if (HorizontalList == null) {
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

      // The root must be a LinearLayout; any other class throws ClassCastException here after all
      // ten lookups have passed.
      return new AssistantSlidingDownPanelBinding((LinearLayout) rootView, HorizontalList,
          emptyPanel, listPanel, listTitle, loadingPanel, loadingText, moreinfo, negative,
          operationPanel, positive);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null; its full
    // resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
