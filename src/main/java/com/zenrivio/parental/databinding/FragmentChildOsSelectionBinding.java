/*
 * Binds the views of the fragment_child_os_selection layout to typed fields: an Android choice and
 * an iOS choice, each with an image, a label and a container, plus a next button, texts, a scroll
 * view and the included toolbar. inflate builds the view tree and passes its root to bind. bind
 * checks twelve children in a fixed order, stops at the first missing id and throws a
 * NullPointerException with that id's resource name. On success all views are held in final public
 * fields, and getRoot returns the root.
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

public final class FragmentChildOsSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView androidImg;

  @NonNull
  public final TextView androidTxt;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView descriptionDetailText;

  @NonNull
  public final ImageView iosImg;

  @NonNull
  public final TextView iosTxt;

  /**
   * Typed as the platform android.widget.RelativeLayout, unlike rlParent and the root, which use
   * the custom RelativeLayout imported at the top.
   */
  @NonNull
  public final android.widget.RelativeLayout rlAndroid;

  @NonNull
  public final android.widget.RelativeLayout rlIos;

  /**
   * A child found by the id rl_parent, held apart from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView titleTextView;

  /**
   * A binding of the included toolbar layout; its own views are reached through it, not through
   * this class.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  private FragmentChildOsSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView androidImg, @NonNull TextView androidTxt,
      @NonNull MaterialButton btnNext, @NonNull TextView descriptionDetailText,
      @NonNull ImageView iosImg, @NonNull TextView iosTxt,
      @NonNull android.widget.RelativeLayout rlAndroid,
      @NonNull android.widget.RelativeLayout rlIos, @NonNull RelativeLayout rlParent,
      @NonNull ScrollView scrollview, @NonNull TextView titleTextView,
      @NonNull PpsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.androidImg = androidImg;
    this.androidTxt = androidTxt;
    this.btnNext = btnNext;
    this.descriptionDetailText = descriptionDetailText;
    this.iosImg = iosImg;
    this.iosTxt = iosTxt;
    this.rlAndroid = rlAndroid;
    this.rlIos = rlIos;
    this.rlParent = rlParent;
    this.scrollview = scrollview;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildOsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildOsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and then added by hand, so bind gets the layout root rather than
    // the parent. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_child_os_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildOsSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.androidImg;
      ImageView androidImg = ViewBindings.findChildViewById(rootView, id);
      if (androidImg == null) {
        break missingId;
      }

      id = R.id.androidTxt;
      TextView androidTxt = ViewBindings.findChildViewById(rootView, id);
      if (androidTxt == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.descriptionDetailText;
      TextView descriptionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDetailText == null) {
        break missingId;
      }

      id = R.id.iosImg;
      ImageView iosImg = ViewBindings.findChildViewById(rootView, id);
      if (iosImg == null) {
        break missingId;
      }

      id = R.id.iosTxt;
      TextView iosTxt = ViewBindings.findChildViewById(rootView, id);
      if (iosTxt == null) {
        break missingId;
      }

      id = R.id.rlAndroid;
      // findChildViewById takes its type from the assignment, so a view of another class under
      // this id passes the null check and fails with ClassCastException here.
      android.widget.RelativeLayout rlAndroid = ViewBindings.findChildViewById(rootView, id);
      if (rlAndroid == null) {
        break missingId;
      }

      id = R.id.rlIos;
      android.widget.RelativeLayout rlIos = ViewBindings.findChildViewById(rootView, id);
      if (rlIos == null) {
        break missingId;
      }

      // The id is rl_parent while the field is rlParent; a missing-view message shows the id name.
      id = R.id.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and handed to PpsToolbarBinding.bind, which looks up the toolbar's
      // own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      // The cast needs the root to be the custom RelativeLayout; any other root type throws
      // ClassCastException after all twelve lookups succeeded.
      return new FragmentChildOsSelectionBinding((RelativeLayout) rootView, androidImg, androidTxt,
          btnNext, descriptionDetailText, iosImg, iosTxt, rlAndroid, rlIos, rlParent, scrollview,
          titleTextView, binding_toolbar);
    }
    // Only reached by a break, with id left at the failed lookup. For example, a layout lacking
    // iosImg passes androidImg, androidTxt, btnNext and descriptionDetailText, then reports
    // iosImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
