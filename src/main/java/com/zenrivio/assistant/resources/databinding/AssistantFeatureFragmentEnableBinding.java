/*
 * Binds the assistant_feature_fragment_enable layout, exposing seven required children of its
 * RelativeLayout root as final fields: an ImageView, a LinearLayout, a plain View and four
 * TextViews. inflate creates the tree, attaches it if asked, then defers to bind. bind checks
 * every child before building anything, so a returned binding never holds a null field. Callers
 * with a tree that is already inflated use bind directly and get the same checks.
 */
package com.zenrivio.assistant.resources.databinding;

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

import com.zenrivio.assistant.resources.R;

public final class AssistantFeatureFragmentEnableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWidgetLogo;

  @NonNull
  public final LinearLayout llUpgradeTitleBlock;

  @NonNull
  public final TextView textTileUpgradeText;

  /**
   * Because this field is typed as a plain View, any view class under view_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView widgetActionText;

  @NonNull
  public final TextView widgetDesc;

  @NonNull
  public final TextView widgetTitle;

  private AssistantFeatureFragmentEnableBinding(@NonNull RelativeLayout rootView,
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
  public static AssistantFeatureFragmentEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so it needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFeatureFragmentEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container, and the fixed false defers
    // attaching to the branch below.
    View root = inflater.inflate(R.layout.assistant_feature_fragment_enable, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFeatureFragmentEnableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the listed order, so when several ids are absent only the earliest one,
    // counting from img_widget_logo, appears in the error.
    missingId: {
      id = R.id.img_widget_logo;
      // findViewById takes its type from the assignment; a view of another class under this id
      // throws ClassCastException here, not the missing-view error.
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

      // widget_title is checked last, so a tree missing only this view still fails after six
      // successful lookups.
      id = R.id.widget_title;
      TextView widgetTitle = rootView.findViewById(id);
      if (widgetTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or this cast throws ClassCastException.
      return new AssistantFeatureFragmentEnableBinding((RelativeLayout) rootView, imgWidgetLogo,
          llUpgradeTitleBlock, textTileUpgradeText, viewDivider, widgetActionText, widgetDesc,
          widgetTitle);
    }
    // Only a break reaches this point, so id is the first child that returned null and is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
