/*
 * Binds the assistant_bo_sliding_down_panel layout, a LinearLayout panel with list, loading,
 * empty, operation and sensor areas, to one field per view. inflate creates the tree and calls
 * bind. bind looks up twelve ids in order and turns the remain_time include into an
 * AssistantBaTimeBinding, which in turn nests five AnimNumberBindings. Because every nested bind
 * runs inside this one, a single call here checks the whole time subtree and throws if any
 * required view at any depth is absent.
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

public final class AssistantBoSlidingDownPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout HorizontalList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyPanel;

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
   * A nested binding rather than a view: the panel's TimePanel is remainTime.getRoot(), and its
   * clock parts are remainTime's own fields.
   */
  @NonNull
  public final AssistantBaTimeBinding remainTime;

  @NonNull
  public final FrameLayout sensorsPannel;

  private AssistantBoSlidingDownPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout HorizontalList, @NonNull View divider, @NonNull TextView emptyPanel,
      @NonNull TextView listTitle, @NonNull LinearLayout loadingPanel,
      @NonNull TextView loadingText, @NonNull TextView moreinfo, @NonNull Button negative,
      @NonNull LinearLayout operationPanel, @NonNull Button positive,
      @NonNull AssistantBaTimeBinding remainTime, @NonNull FrameLayout sensorsPannel) {
    this.rootView = rootView;
    this.HorizontalList = HorizontalList;
    this.divider = divider;
    this.emptyPanel = emptyPanel;
    this.listTitle = listTitle;
    this.loadingPanel = loadingPanel;
    this.loadingText = loadingText;
    this.moreinfo = moreinfo;
    this.negative = negative;
    this.operationPanel = operationPanel;
    this.positive = positive;
    this.remainTime = remainTime;
    this.sensorsPannel = sensorsPannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantBoSlidingDownPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantBoSlidingDownPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, when asked for, comes from addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.assistant_bo_sliding_down_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantBoSlidingDownPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups stop at the first miss; if HorizontalList through positive exist but remain_time
    // does not, id is left at R.id.remain_time and sensors_pannel is never checked.
    missingId: {
      id = R.id.HorizontalList;
      LinearLayout HorizontalList = rootView.findViewById(id);
      if (HorizontalList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_panel;
      TextView emptyPanel = rootView.findViewById(id);
      if (emptyPanel == null) {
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

      id = R.id.remain_time;
      // Fetched as a plain View because AssistantBaTimeBinding.bind does its own cast to
      // TimePanel.
      View remainTime = rootView.findViewById(id);
      if (remainTime == null) {
        break missingId;
      }
      // Errors from the nested bind carry the inner id, such as ba_battery or an AnimNumber's
      // base, not remain_time, so a message naming an id absent from this layout points into the
      // time subtree.
      AssistantBaTimeBinding binding_remainTime = AssistantBaTimeBinding.bind(remainTime);

      id = R.id.sensors_pannel;
      FrameLayout sensorsPannel = rootView.findViewById(id);
      if (sensorsPannel == null) {
        break missingId;
      }

      // The cast makes bind valid only on a LinearLayout root; any other root type raises
      // ClassCastException.
      return new AssistantBoSlidingDownPanelBinding((LinearLayout) rootView, HorizontalList,
          divider, emptyPanel, listTitle, loadingPanel, loadingText, moreinfo, negative,
          operationPanel, positive, binding_remainTime, sensorsPannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
