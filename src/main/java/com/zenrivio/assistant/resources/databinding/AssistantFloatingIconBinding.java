/*
 * Binds the assistant_floating_icon layout: a RelativeLayout root with twelve required children,
 * namely two ProgressBars, a ViewSwitcher, two LinearLayouts, two FrameLayouts, an ImageView, a
 * TextView and three plain Views. The inflate overloads build the tree and call bind, and bind
 * resolves each child by id before the private constructor stores them all in final public fields.
 * findViewById searches the whole subtree, so a child is found whether it sits directly under the
 * root or deeper inside another container.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantFloatingIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * left, right and shield are declared as plain View, so their ids may point at any view class
   * without a cast failure.
   */
  @NonNull
  public final View left;

  @NonNull
  public final ProgressBar leftScanProgress;

  @NonNull
  public final LinearLayout outlinePercentage;

  @NonNull
  public final LinearLayout outlineShield;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final View right;

  @NonNull
  public final ProgressBar rightScanProgress;

  @NonNull
  public final FrameLayout scanProgress;

  @NonNull
  public final View shield;

  @NonNull
  public final FrameLayout smallWindowLayout;

  @NonNull
  public final ViewSwitcher switcher;

  /**
   * Several parameters share a type, so the argument order in bind must match this order; swapping
   * left and right would still compile but would mix up the two views.
   */
  private AssistantFloatingIconBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull View left, @NonNull ProgressBar leftScanProgress,
      @NonNull LinearLayout outlinePercentage, @NonNull LinearLayout outlineShield,
      @NonNull ImageView placeHolder, @NonNull View right, @NonNull ProgressBar rightScanProgress,
      @NonNull FrameLayout scanProgress, @NonNull View shield,
      @NonNull FrameLayout smallWindowLayout, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.content = content;
    this.left = left;
    this.leftScanProgress = leftScanProgress;
    this.outlinePercentage = outlinePercentage;
    this.outlineShield = outlineShield;
    this.placeHolder = placeHolder;
    this.right = right;
    this.rightScanProgress = rightScanProgress;
    this.scanProgress = scanProgress;
    this.shield = shield;
    this.smallWindowLayout = smallWindowLayout;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantFloatingIconBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFloatingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the actual attach, if any, happens in the branch
    // that follows.
    View root = inflater.inflate(R.layout.assistant_floating_icon, parent, false);
    if (attachToParent) {
      // A null parent reaches this line only when attachToParent is true, and then it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFloatingIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Twelve lookups share one failure exit; id is rewritten before each one so the exit can name
    // the lookup that returned null.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_scan_progress;
      // If the view under left_scan_progress is not a ProgressBar, the implicit cast throws
      // ClassCastException before the null check runs.
      ProgressBar leftScanProgress = rootView.findViewById(id);
      if (leftScanProgress == null) {
        break missingId;
      }

      id = R.id.outline_percentage;
      LinearLayout outlinePercentage = rootView.findViewById(id);
      if (outlinePercentage == null) {
        break missingId;
      }

      id = R.id.outline_shield;
      LinearLayout outlineShield = rootView.findViewById(id);
      if (outlineShield == null) {
        break missingId;
      }

      id = R.id.place_holder;
      ImageView placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_scan_progress;
      ProgressBar rightScanProgress = rootView.findViewById(id);
      if (rightScanProgress == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      FrameLayout scanProgress = rootView.findViewById(id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.shield;
      View shield = rootView.findViewById(id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.small_window_layout;
      FrameLayout smallWindowLayout = rootView.findViewById(id);
      if (smallWindowLayout == null) {
        break missingId;
      }

      id = R.id.switcher;
      // This is the final lookup; a tree missing only switcher still fails after eleven successful
      // lookups, so the binding exists only when all twelve views are present.
      ViewSwitcher switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new AssistantFloatingIconBinding((RelativeLayout) rootView, content, left,
          leftScanProgress, outlinePercentage, outlineShield, placeHolder, right, rightScanProgress,
          scanProgress, shield, smallWindowLayout, switcher);
    }
    // The message names the resource, not the number; with both shield and switcher absent it
    // reports shield, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
