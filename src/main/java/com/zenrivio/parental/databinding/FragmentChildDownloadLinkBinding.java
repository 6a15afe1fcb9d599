/*
 * Binds the views of the fragment_child_download_link layout to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id and wraps the
 * included toolbar in its own binding. It throws a NullPointerException naming the first id it
 * cannot find. Callers reach the views through the public fields and the root through getRoot.
 */
package com.zenrivio.parental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.parental.R;

public final class FragmentChildDownloadLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionDetailText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton sendLinkBtn;

  @NonNull
  public final TextView titleTextView;

  /**
   * A binding of the included toolbar layout rather than a view; the toolbar's own children are
   * reached through this object.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  private FragmentChildDownloadLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionDetailText, @NonNull ImageView img,
      @NonNull ScrollView scrollView, @NonNull MaterialButton sendLinkBtn,
      @NonNull TextView titleTextView, @NonNull PpsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.descriptionDetailText = descriptionDetailText;
    this.img = img;
    this.scrollView = scrollView;
    this.sendLinkBtn = sendLinkBtn;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildDownloadLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildDownloadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added by hand, so bind receives the layout
    // root and not the parent. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_child_download_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildDownloadLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.descriptionDetailText;
      TextView descriptionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDetailText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendLinkBtn;
      MaterialButton sendLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendLinkBtn == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the included layout is handed to its own binding class,
      // which does its own child lookups.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      // The cast needs the bound root to be the custom RelativeLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new FragmentChildDownloadLinkBinding((RelativeLayout) rootView, descriptionDetailText,
          img, scrollView, sendLinkBtn, titleTextView, binding_toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a layout
    // lacking sendLinkBtn passes descriptionDetailText, img and scroll_view, then reports the full
    // resource name of sendLinkBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
