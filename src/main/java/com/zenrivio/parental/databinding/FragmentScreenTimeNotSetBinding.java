/*
 * Wraps the fragment_screen_time_not_set layout in an object with one typed, final reference per
 * required view. Callers reach it in one of two ways: they call inflate to create the layout, or
 * they pass an already inflated root to bind. Both inflate methods end in bind. bind looks up
 * every required child by id and wraps the two included layouts, imgProgress and toolbar, in their
 * own binding objects. Only when all lookups succeed does it build the instance through the
 * private constructor, so a returned binding never holds a null view.
 */
package com.zenrivio.parental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivio.identity.databinding.AnimationLayoutBinding;
import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.ConstraintLayout;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.parental.R;

@SuppressWarnings("ALL")
public final class FragmentScreenTimeNotSetBinding implements ViewBinding {
  /**
   * The outer layout that getRoot returns; it is the same View object that was passed to bind,
   * cast to this ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView appCategoryCardView;

  @NonNull
  public final TextView childName;

  @NonNull
  public final TextView domainAllowed;

  @NonNull
  public final TextView domainBlocked;

  /**
   * Not a View but the binding of an included layout; bind builds it from the view found under
   * R.id.imgProgress, so its own fields are already looked up.
   */
  @NonNull
  public final AnimationLayoutBinding imgProgress;

  @NonNull
  public final ImageView ivAppCategory;

  /**
   * Declared as a TextView, so the view in the layout under R.id.ivProfile must be a TextView or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivProfile;

  @NonNull
  public final ImageView ivProtectAnotherDevice;

  @NonNull
  public final ImageView ivScreenTimeScheduler;

  @NonNull
  public final ImageView ivWebCategory;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final ConstraintLayout profileConstarintLayout;

  @NonNull
  public final CardView protectAnotherDeviceCardView;

  /**
   * A different RelativeLayout class from the android.widget one used by layoutBackground; the two
   * fields are not interchangeable.
   */
  @NonNull
  public final com.android.mcafee.widget.RelativeLayout rlProgressLayout;

  @NonNull
  public final RecyclerView rvScreenActiveList;

  @NonNull
  public final CardView screenTimeCardView;

  @NonNull
  public final View screenTimeViewLine;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Binding of the included toolbar layout, built in bind from the view found under R.id.toolbar,
   * so its inner views are reached through this object rather than through this class.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddSchedule;

  @NonNull
  public final TextView tvAllowed;

  @NonNull
  public final TextView tvAppCategoryFilters;

  @NonNull
  public final TextView tvBlocked;

  @NonNull
  public final TextView tvDownloadLink;

  @NonNull
  public final TextView tvNotSet;

  @NonNull
  public final TextView tvProtectDevice;

  @NonNull
  public final TextView tvSeeDetails;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTimeSchedule;

  @NonNull
  public final TextView tvViewEditFilters;

  @NonNull
  public final TextView tvWebCategory;

  @NonNull
  public final View viewLine;

  @NonNull
  public final CardView webCategoryCardView;

  @NonNull
  public final View webCategoryViewLine;

  @NonNull
  public final View webViewLine;

  private FragmentScreenTimeNotSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView appCategoryCardView, @NonNull TextView childName,
      @NonNull TextView domainAllowed, @NonNull TextView domainBlocked,
      @NonNull AnimationLayoutBinding imgProgress, @NonNull ImageView ivAppCategory,
      @NonNull TextView ivProfile, @NonNull ImageView ivProtectAnotherDevice,
      @NonNull ImageView ivScreenTimeScheduler, @NonNull ImageView ivWebCategory,
      @NonNull RelativeLayout layoutBackground, @NonNull ConstraintLayout profileConstarintLayout,
      @NonNull CardView protectAnotherDeviceCardView,
      @NonNull com.android.mcafee.widget.RelativeLayout rlProgressLayout,
      @NonNull RecyclerView rvScreenActiveList, @NonNull CardView screenTimeCardView,
      @NonNull View screenTimeViewLine, @NonNull ScrollView scrollview,
      @NonNull PpsToolbarBinding toolbar, @NonNull TextView tvAddSchedule,
      @NonNull TextView tvAllowed, @NonNull TextView tvAppCategoryFilters,
      @NonNull TextView tvBlocked, @NonNull TextView tvDownloadLink, @NonNull TextView tvNotSet,
      @NonNull TextView tvProtectDevice, @NonNull TextView tvSeeDetails, @NonNull TextView tvSend,
      @NonNull TextView tvText, @NonNull TextView tvTimeSchedule,
      @NonNull TextView tvViewEditFilters, @NonNull TextView tvWebCategory,
      @NonNull View viewLine, @NonNull CardView webCategoryCardView,
      @NonNull View webCategoryViewLine, @NonNull View webViewLine) {
    this.rootView = rootView;
    this.appCategoryCardView = appCategoryCardView;
    this.childName = childName;
    this.domainAllowed = domainAllowed;
    this.domainBlocked = domainBlocked;
    this.imgProgress = imgProgress;
    this.ivAppCategory = ivAppCategory;
    this.ivProfile = ivProfile;
    this.ivProtectAnotherDevice = ivProtectAnotherDevice;
    this.ivScreenTimeScheduler = ivScreenTimeScheduler;
    this.ivWebCategory = ivWebCategory;
    this.layoutBackground = layoutBackground;
    this.profileConstarintLayout = profileConstarintLayout;
    this.protectAnotherDeviceCardView = protectAnotherDeviceCardView;
    this.rlProgressLayout = rlProgressLayout;
    this.rvScreenActiveList = rvScreenActiveList;
    this.screenTimeCardView = screenTimeCardView;
    this.screenTimeViewLine = screenTimeViewLine;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.tvAddSchedule = tvAddSchedule;
    this.tvAllowed = tvAllowed;
    this.tvAppCategoryFilters = tvAppCategoryFilters;
    this.tvBlocked = tvBlocked;
    this.tvDownloadLink = tvDownloadLink;
    this.tvNotSet = tvNotSet;
    this.tvProtectDevice = tvProtectDevice;
    this.tvSeeDetails = tvSeeDetails;
    this.tvSend = tvSend;
    this.tvText = tvText;
    this.tvTimeSchedule = tvTimeSchedule;
    this.tvViewEditFilters = tvViewEditFilters;
    this.tvWebCategory = tvWebCategory;
    this.viewLine = viewLine;
    this.webCategoryCardView = webCategoryCardView;
    this.webCategoryViewLine = webCategoryViewLine;
    this.webViewLine = webViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup; the binding keeps no state besides these final
    // references.
    return rootView;
  }

  @NonNull
  public static FragmentScreenTimeNotSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root's layout_width and layout_height
    // against a container, so the caller must set or supply layout params if those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenTimeNotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false because inflating with true returns the parent,
    // not the new root, and bind needs the root itself; when requested, attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.fragment_screen_time_not_set, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException from addView before any binding is made.
    if (attachToParent) {
      // The root is added to parent before bind runs. If bind then throws for a missing view, the
      // root stays attached to parent.
      parent.addView(root);
    }
    // The inflated root goes through the same lookup path as a caller-supplied root, so both entry
    // points fail in the same way for a layout that lacks a required id.
    return bind(root);
  }

  @NonNull
  public static FragmentScreenTimeNotSetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and is reported by its resource name.
    int id;
    // Lookups run in field order and id is overwritten before each one. For example, if both
    // childName and tvSend are absent, the block breaks at childName and tvSend is never checked,
    // so only childName is named in the error.
    missingId: {
      id = R.id.appCategoryCardView;
      // findChildViewById searches the views beneath rootView for the id; the generic return type
      // is cast at this assignment, so a view of the wrong class throws ClassCastException rather
      // than breaking to the error path.
      CardView appCategoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (appCategoryCardView == null) {
        break missingId;
      }

      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.domainAllowed;
      TextView domainAllowed = ViewBindings.findChildViewById(rootView, id);
      if (domainAllowed == null) {
        break missingId;
      }

      id = R.id.domainBlocked;
      TextView domainBlocked = ViewBindings.findChildViewById(rootView, id);
      if (domainBlocked == null) {
        break missingId;
      }

      id = R.id.imgProgress;
      View imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on the included layout. A view missing inside it
      // throws from that call, naming the inner id, before any later lookup here.
      AnimationLayoutBinding binding_imgProgress = AnimationLayoutBinding.bind(imgProgress);

      id = R.id.ivAppCategory;
      ImageView ivAppCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAppCategory == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      TextView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProtectAnotherDevice;
      ImageView ivProtectAnotherDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivProtectAnotherDevice == null) {
        break missingId;
      }

      id = R.id.ivScreenTimeScheduler;
      ImageView ivScreenTimeScheduler = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenTimeScheduler == null) {
        break missingId;
      }

      id = R.id.ivWebCategory;
      ImageView ivWebCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivWebCategory == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      RelativeLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.profileConstarintLayout;
      ConstraintLayout profileConstarintLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileConstarintLayout == null) {
        break missingId;
      }

      id = R.id.protectAnotherDeviceCardView;
      CardView protectAnotherDeviceCardView = ViewBindings.findChildViewById(rootView, id);
      if (protectAnotherDeviceCardView == null) {
        break missingId;
      }

      // The resource id is rl_progress_layout while the field is rlProgressLayout; a layout change
      // must keep this id name, not the field name.
      id = R.id.rl_progress_layout;
      com.android.mcafee.widget.RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.rvScreenActiveList;
      RecyclerView rvScreenActiveList = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenActiveList == null) {
        break missingId;
      }

      id = R.id.screenTimeCardView;
      CardView screenTimeCardView = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeCardView == null) {
        break missingId;
      }

      id = R.id.screenTimeViewLine;
      View screenTimeViewLine = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeViewLine == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its binding is kept; PpsToolbarBinding.bind below
      // does the typed lookups inside the included toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like imgProgress, a missing view inside the toolbar layout surfaces from this call, not
      // from the missingId path of this method.
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      id = R.id.tvAddSchedule;
      TextView tvAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSchedule == null) {
        break missingId;
      }

      id = R.id.tvAllowed;
      TextView tvAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowed == null) {
        break missingId;
      }

      id = R.id.tvAppCategoryFilters;
      TextView tvAppCategoryFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCategoryFilters == null) {
        break missingId;
      }

      id = R.id.tvBlocked;
      TextView tvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvBlocked == null) {
        break missingId;
      }

      id = R.id.tvDownloadLink;
      TextView tvDownloadLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLink == null) {
        break missingId;
      }

      id = R.id.tvNotSet;
      TextView tvNotSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSet == null) {
        break missingId;
      }

      id = R.id.tvProtectDevice;
      TextView tvProtectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectDevice == null) {
        break missingId;
      }

      id = R.id.tvSeeDetails;
      TextView tvSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetails == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTimeSchedule;
      TextView tvTimeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSchedule == null) {
        break missingId;
      }

      id = R.id.tvViewEditFilters;
      TextView tvViewEditFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvViewEditFilters == null) {
        break missingId;
      }

      id = R.id.tvWebCategory;
      TextView tvWebCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvWebCategory == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.webCategoryCardView;
      CardView webCategoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (webCategoryCardView == null) {
        break missingId;
      }

      id = R.id.webCategoryViewLine;
      View webCategoryViewLine = ViewBindings.findChildViewById(rootView, id);
      if (webCategoryViewLine == null) {
        break missingId;
      }

      id = R.id.webViewLine;
      View webViewLine = ViewBindings.findChildViewById(rootView, id);
      if (webViewLine == null) {
        break missingId;
      }

      // Reached only when every check above has passed. The cast requires the root to be this
      // ConstraintLayout class; any other root type throws ClassCastException even though every
      // child was found.
      return new FragmentScreenTimeNotSetBinding((ConstraintLayout) rootView, appCategoryCardView,
          childName, domainAllowed, domainBlocked, binding_imgProgress, ivAppCategory, ivProfile,
          ivProtectAnotherDevice, ivScreenTimeScheduler, ivWebCategory, layoutBackground,
          profileConstarintLayout, protectAnotherDeviceCardView, rlProgressLayout, rvScreenActiveList,
          screenTimeCardView, screenTimeViewLine, scrollview, binding_toolbar, tvAddSchedule,
          tvAllowed, tvAppCategoryFilters, tvBlocked, tvDownloadLink, tvNotSet, tvProtectDevice,
          tvSeeDetails, tvSend, tvText, tvTimeSchedule, tvViewEditFilters, tvWebCategory, viewLine,
          webCategoryCardView, webCategoryViewLine, webViewLine);
    }
    // id still holds the id of the lookup that failed, because each check sets it just before
    // searching. For example, a missing tvSend gives a message ending in a name of the form
    // "<package>:id/tvSend", as getResourceName formats it.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing required view fails at bind time, not later when
    // the caller first touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
