/*
 * Holds typed references to the views of the upsell_view_list_item layout: a FrameLayout root with
 * three nested FrameLayouts, three ImageViews and three TextViews. Callers either use an inflate
 * overload, which delegates to bind, or call bind on a view that is already inflated. bind
 * resolves every field by ID before building the object, so a returned binding has no null fields;
 * if any lookup fails it throws instead of returning.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UpsellViewListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView chkFree;

  @NonNull
  public final ImageView chkPremium;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout freeContainer;

  @NonNull
  public final TextView labelFree;

  @NonNull
  public final TextView labelPremium;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView title;

  private UpsellViewListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView border,
      @NonNull ImageView chkFree, @NonNull ImageView chkPremium, @NonNull FrameLayout container,
      @NonNull FrameLayout freeContainer, @NonNull TextView labelFree,
      @NonNull TextView labelPremium, @NonNull FrameLayout mainContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.chkFree = chkFree;
    this.chkPremium = chkPremium;
    this.container = container;
    this.freeContainer = freeContainer;
    this.labelFree = labelFree;
    this.labelPremium = labelPremium;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the returned view
    // as the layout root rather than the parent. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.upsell_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellViewListItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call. id always
    // holds the ID of the view just searched, so the code after the block knows which one was
    // absent.
    missingId: {
      id = R.id.border;
      ImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.chk_free;
      ImageView chkFree = rootView.findViewById(id);
      if (chkFree == null) {
        break missingId;
      }

      id = R.id.chk_premium;
      ImageView chkPremium = rootView.findViewById(id);
      if (chkPremium == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.free_container;
      FrameLayout freeContainer = rootView.findViewById(id);
      if (freeContainer == null) {
        break missingId;
      }

      id = R.id.label_free;
      TextView labelFree = rootView.findViewById(id);
      if (labelFree == null) {
        break missingId;
      }

      id = R.id.label_premium;
      TextView labelPremium = rootView.findViewById(id);
      if (labelPremium == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the root is a FrameLayout
      // and throws ClassCastException otherwise.
      return new UpsellViewListItemBinding((FrameLayout) rootView, border, chkFree, chkPremium,
          container, freeContainer, labelFree, labelPremium, mainContainer, title);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing title
    // view is reported by the name of R.id.title rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
