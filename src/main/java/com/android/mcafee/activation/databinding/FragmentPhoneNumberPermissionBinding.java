/*
 * Holds typed references to the views of the phone number permission layout, so callers can reach
 * them without repeated id lookups. Either inflate overload turns the layout resource into a view
 * tree and passes its root to bind. bind looks up each required child by id and builds the binding
 * only when all twelve are found. The root is kept as a RelativeLayout and returned by getRoot,
 * and the toolbar is exposed as a nested binding rather than a raw view. A layout that lacks any
 * required id makes bind throw instead of returning a partial binding.
 */
package com.android.mcafee.activation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.activation.R;
import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public final class FragmentPhoneNumberPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnPanel;

  @NonNull
  public final MaterialButton btnPhoneNumberPerAllow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imgExploreNewFeatures;

  @NonNull
  public final LinearLayout layoutPscore;

  @NonNull
  public final TextView pscoreSubtitle1;

  @NonNull
  public final TextView pscoreSubtitle2;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Holds a binding built from the toolbar view rather than the view itself, so the toolbar's
   * contents are reached through this nested object.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentPhoneNumberPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnPanel, @NonNull MaterialButton btnPhoneNumberPerAllow,
      @NonNull LinearLayout container, @NonNull TextView desc,
      @NonNull ImageView imgExploreNewFeatures, @NonNull LinearLayout layoutPscore,
      @NonNull TextView pscoreSubtitle1, @NonNull TextView pscoreSubtitle2,
      @NonNull LinearLayout scrollContent, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull PpsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomBtnPanel = bottomBtnPanel;
    this.btnPhoneNumberPerAllow = btnPhoneNumberPerAllow;
    this.container = container;
    this.desc = desc;
    this.imgExploreNewFeatures = imgExploreNewFeatures;
    this.layoutPscore = layoutPscore;
    this.pscoreSubtitle1 = pscoreSubtitle1;
    this.pscoreSubtitle2 = pscoreSubtitle2;
    this.scrollContent = scrollContent;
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
  public static FragmentPhoneNumberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching matters: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search from the wrong view. The parent is
    // still given so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.fragment_phone_number_permission, parent, false);
    // Attaching needs a non-null parent; the root is added by hand after inflation instead of
    // through the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the missing view,
    // which skips the constructor and falls through to the throw. Lookups run in this fixed order,
    // so only the first missing view is reported: if both desc and title are absent, the message
    // names desc.
    missingId: {
      id = R.id.bottomBtnPanel;
      LinearLayout bottomBtnPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnPanel == null) {
        break missingId;
      }

      id = R.id.btnPhoneNumberPerAllow;
      MaterialButton btnPhoneNumberPerAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneNumberPerAllow == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_explore_new_features;
      ImageView imgExploreNewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (imgExploreNewFeatures == null) {
        break missingId;
      }

      id = R.id.layout_pscore;
      LinearLayout layoutPscore = ViewBindings.findChildViewById(rootView, id);
      if (layoutPscore == null) {
        break missingId;
      }

      id = R.id.pscore_subtitle1;
      TextView pscoreSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (pscoreSubtitle1 == null) {
        break missingId;
      }

      id = R.id.pscore_subtitle2;
      TextView pscoreSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (pscoreSubtitle2 == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the field keeps the PpsToolbarBinding built from it on
      // the next step, not the view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // given root is not this RelativeLayout type.
      return new FragmentPhoneNumberPermissionBinding((RelativeLayout) rootView, bottomBtnPanel,
          btnPhoneNumberPerAllow, container, desc, imgExploreNewFeatures, layoutPscore,
          pscoreSubtitle1, pscoreSubtitle2, scrollContent, scrollView, title, binding_toolbar);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
