/*
 * Wraps the taskstatuslistfragment tree, whose root must be a LinearLayout, and exposes a button,
 * a RecyclerView and four FrameLayout containers as public final fields. Callers either use an
 * inflate overload or pass an existing tree to bind. bind looks up the six IDs in a fixed order
 * and throws a NullPointerException naming the first one it cannot find, and it builds the object
 * only when every lookup succeeds. The class only holds these references and never changes the
 * views.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class TaskstatuslistfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoveAllIssues;

  /**
   * This container and the other three FrameLayout fields are only located by bind, and nothing
   * here adds content to them.
   */
  @NonNull
  public final FrameLayout deepScanContainer;

  @NonNull
  public final FrameLayout frameRemoveAdsContainer;

  /**
   * bind only locates this list, and no layout manager or adapter is set on it in this class.
   */
  @NonNull
  public final RecyclerView postSummaryTaskList;

  @NonNull
  public final FrameLayout taskMonetizationContainer;

  @NonNull
  public final FrameLayout webBlogExtrasContainer;

  private TaskstatuslistfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoveAllIssues, @NonNull FrameLayout deepScanContainer,
      @NonNull FrameLayout frameRemoveAdsContainer, @NonNull RecyclerView postSummaryTaskList,
      @NonNull FrameLayout taskMonetizationContainer,
      @NonNull FrameLayout webBlogExtrasContainer) {
    this.rootView = rootView;
    this.btnRemoveAllIssues = btnRemoveAllIssues;
    this.deepScanContainer = deepScanContainer;
    this.frameRemoveAdsContainer = frameRemoveAdsContainer;
    this.postSummaryTaskList = postSummaryTaskList;
    this.taskMonetizationContainer = taskMonetizationContainer;
    this.webBlogExtrasContainer = webBlogExtrasContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskstatuslistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskstatuslistfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.taskstatuslistfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskstatuslistfragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the message names only
      // the earliest one, for example btn_remove_all_issues before post_summary_task_list.
      id = R.id.btn_remove_all_issues;
      Button btnRemoveAllIssues = rootView.findViewById(id);
      if (btnRemoveAllIssues == null) {
        break missingId;
      }

      id = R.id.deep_scan_container;
      FrameLayout deepScanContainer = rootView.findViewById(id);
      if (deepScanContainer == null) {
        break missingId;
      }

      id = R.id.frame_remove_ads_container;
      FrameLayout frameRemoveAdsContainer = rootView.findViewById(id);
      if (frameRemoveAdsContainer == null) {
        break missingId;
      }

      id = R.id.post_summary_task_list;
      RecyclerView postSummaryTaskList = rootView.findViewById(id);
      if (postSummaryTaskList == null) {
        break missingId;
      }

      id = R.id.task_Monetization_container;
      FrameLayout taskMonetizationContainer = rootView.findViewById(id);
      if (taskMonetizationContainer == null) {
        break missingId;
      }

      id = R.id.web_blog_extras_container;
      FrameLayout webBlogExtrasContainer = rootView.findViewById(id);
      if (webBlogExtrasContainer == null) {
        break missingId;
      }

      // This line runs only when all six lookups return views, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new TaskstatuslistfragmentBinding((LinearLayout) rootView, btnRemoveAllIssues,
          deepScanContainer, frameRemoveAdsContainer, postSummaryTaskList, taskMonetizationContainer,
          webBlogExtrasContainer);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
