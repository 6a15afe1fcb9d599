/*
 * Binds the track_data_usage_layout tree, rooted at a RelativeLayout, to a holder of seven typed
 * child views. The inflate overloads create the tree and pass its root to bind. bind searches each
 * id in turn and only then calls the private constructor, so every public field is non-null once a
 * holder exists. The failure for a missing view names the first id that could not be found, not
 * all of them.
 */
package com.zenrivio.mms.resources.databinding;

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

import com.zenrivio.mms.resources.R;

public final class TrackDataUsageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWidgetLogo;

  /**
   * Typed as LinearLayout, so callers can add or reach its children through ViewGroup methods
   * without a cast.
   */
  @NonNull
  public final LinearLayout llUpgradeTitleBlock;

  @NonNull
  public final TextView textTileUpgradeText;

  /**
   * Held only as a View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView widgetActionText;

  @NonNull
  public final TextView widgetDesc;

  @NonNull
  public final TextView widgetTitle;

  private TrackDataUsageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgWidgetLogo, @NonNull LinearLayout llUpgradeTitleBlock,
      @NonNull TextView textTileUpgradeText, @NonNull View viewDivider,
      @NonNull TextView widgetActionText, @NonNull TextView widgetDesc,
      @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.imgWidgetLogo = imgWidgetLogo;
    this.llUpgradeTitleBlock = llUpgradeTitleBlock;
    this.textTileUpgradeText = textTileUpgradeText;
    this.viewDivider = viewDivider;
    this.widgetActionText = widgetActionText;
    this.widgetDesc = widgetDesc;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackDataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackDataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // the layout's own top view is returned for bind; attachment, if asked for, follows through
    // addView.
    View root = inflater.inflate(R.layout.track_data_usage_layout, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here, so attachment requires
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the layout's top view; a tree whose top is not a RelativeLayout fails the
   * final cast with ClassCastException even when all seven ids resolve.
   */
  @NonNull
  public static TrackDataUsageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If the first four ids resolve but widget_action_text does not, the break leaves id at
      // R.id.widget_action_text, widget_desc and widget_title are never searched, and the message
      // names widget_action_text.
      id = R.id.img_widget_logo;
      ImageView imgWidgetLogo = rootView.findViewById(id);
      if (imgWidgetLogo == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_title_block;
      LinearLayout llUpgradeTitleBlock = rootView.findViewById(id);
      if (llUpgradeTitleBlock == null) {
        break missingId;
      }

      id = R.id.text_tile_upgrade_text;
      TextView textTileUpgradeText = rootView.findViewById(id);
      if (textTileUpgradeText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.widget_action_text;
      TextView widgetActionText = rootView.findViewById(id);
      if (widgetActionText == null) {
        break missingId;
      }

      id = R.id.widget_desc;
      TextView widgetDesc = rootView.findViewById(id);
      if (widgetDesc == null) {
        break missingId;
      }

      id = R.id.widget_title;
      TextView widgetTitle = rootView.findViewById(id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new TrackDataUsageLayoutBinding((RelativeLayout) rootView, imgWidgetLogo,
          llUpgradeTitleBlock, textTileUpgradeText, viewDivider, widgetActionText, widgetDesc,
          widgetTitle);
    }
    // Turns the stored id into its package:id/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
