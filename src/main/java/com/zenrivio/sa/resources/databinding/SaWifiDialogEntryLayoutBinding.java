/*
 * Wraps an inflated sa_wifi_dialog_entry_layout view tree, whose root is a RelativeLayout, and
 * holds typed references to nine of its child views. Both inflate overloads end in bind. bind
 * looks up each child once by id and passes all of them to the private constructor, so callers
 * read final fields instead of calling findViewById again. An instance only exists when every
 * required child was found; otherwise bind throws before anything is built.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaWifiDialogEntryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView baseline2;

  @NonNull
  public final RelativeLayout entry;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView summary;

  @NonNull
  public final RelativeLayout summaryPane;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * each view argument is non-null.
   */
  private SaWifiDialogEntryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView baseline2, @NonNull RelativeLayout entry, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull ImageView next, @NonNull TextView prompt,
      @NonNull TextView summary, @NonNull RelativeLayout summaryPane, @NonNull TextView title) {
    this.rootView = rootView;
    this.baseline2 = baseline2;
    this.entry = entry;
    this.icon = icon;
    this.indicator = indicator;
    this.next = next;
    this.prompt = prompt;
    this.summary = summary;
    this.summaryPane = summaryPane;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaWifiDialogEntryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the layout's top element are not
    // resolved against any container, and the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaWifiDialogEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching through the inflater would make it return parent rather than the inflated root,
    // and bind needs the inflated root.
    View root = inflater.inflate(R.layout.sa_wifi_dialog_entry_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaWifiDialogEntryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in this fixed order and the first failure wins. For example, if both icon
    // and title are absent, id still holds R.id.icon when the block exits, so the message names
    // icon and title is never looked up.
    missingId: {
      id = R.id.baseline2;
      TextView baseline2 = rootView.findViewById(id);
      if (baseline2 == null) {
        break missingId;
      }

      id = R.id.entry;
      RelativeLayout entry = rootView.findViewById(id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.summaryPane;
      RelativeLayout summaryPane = rootView.findViewById(id);
      if (summaryPane == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Even when all nine children are found, this cast throws ClassCastException if the view
      // handed to bind is not a RelativeLayout.
      return new SaWifiDialogEntryLayoutBinding((RelativeLayout) rootView, baseline2, entry, icon,
          indicator, next, prompt, summary, summaryPane, title);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
