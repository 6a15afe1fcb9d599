/*
 * Binds the views of the fragment_child_download_link_success layout to typed fields, including
 * three buttons and the included toolbar. inflate builds the view tree and passes its root to
 * bind. bind checks the children in a fixed order and stops at the first missing id. It reports
 * that id by resource name in a NullPointerException, and on success wraps everything in one
 * immutable binding.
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

public final class FragmentChildDownloadLinkSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final MaterialButton goToDashboardBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton protectAnotherChild;

  @NonNull
  public final MaterialButton resendLink;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * A binding of the included toolbar layout, not a view, so its children are reached through this
   * object rather than found here.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  private FragmentChildDownloadLinkSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView desc, @NonNull MaterialButton goToDashboardBtn, @NonNull ImageView image,
      @NonNull MaterialButton protectAnotherChild, @NonNull MaterialButton resendLink,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull PpsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.desc = desc;
    this.goToDashboardBtn = goToDashboardBtn;
    this.image = image;
    this.protectAnotherChild = protectAnotherChild;
    this.resendLink = resendLink;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildDownloadLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildDownloadLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added with addView, so the returned binding always wraps the
    // layout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_child_download_link_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildDownloadLinkSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.goToDashboardBtn;
      MaterialButton goToDashboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToDashboardBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.protectAnotherChild;
      MaterialButton protectAnotherChild = ViewBindings.findChildViewById(rootView, id);
      if (protectAnotherChild == null) {
        break missingId;
      }

      id = R.id.resendLink;
      MaterialButton resendLink = ViewBindings.findChildViewById(rootView, id);
      if (resendLink == null) {
        break missingId;
      }

      // The resource id is scroll_view while the field is scrollView; a missing-view message shows
      // the id name, not the field name.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because PpsToolbarBinding.bind takes a View and performs the
      // lookups inside the included layout itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      // The cast requires the root to be the custom RelativeLayout; another root type throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentChildDownloadLinkSuccessBinding((RelativeLayout) rootView, desc,
          goToDashboardBtn, image, protectAnotherChild, resendLink, scrollView, title,
          binding_toolbar);
    }
    // id still holds the lookup that failed. If only title is absent, the seven earlier checks
    // before it pass and the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
