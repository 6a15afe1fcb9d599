/*
 * Gives callers typed fields for the views of the mainscreen_ui layout, whose root is a
 * ScrollView. Most fields are FrameLayout slots; there is also one LinearLayout, one RecyclerView
 * and the root itself. Callers get an instance from inflate, which inflates the layout and passes
 * the root to bind, or by calling bind on an existing tree. bind checks each required id in turn
 * and either returns a complete binding or throws an exception naming the first absent id. No
 * field can be null in a returned object, and none can be reassigned.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class MainscreenUiBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind and returned by getRoot(); mainscreenContainer points to the
   * same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout appPrivacyContainer;

  @NonNull
  public final FrameLayout discountContainer;

  @NonNull
  public final FrameLayout featuresContainer;

  @NonNull
  public final FrameLayout frameCaptureCamContainer;

  @NonNull
  public final FrameLayout frameKidsModeContainer;

  @NonNull
  public final FrameLayout frameRemoveAdsContainer;

  @NonNull
  public final FrameLayout frameTrackDataUsageContainer;

  @NonNull
  public final FrameLayout frameVpnContainer;

  @NonNull
  public final LinearLayout mainscreen;

  /**
   * Filled from the root by bind rather than by an id lookup, so it is the same ScrollView that
   * getRoot() returns.
   */
  @NonNull
  public final ScrollView mainscreenContainer;

  @NonNull
  public final FrameLayout monetizationContainer;

  @NonNull
  public final FrameLayout monetizationContainerSecond;

  /**
   * The only RecyclerView in the binding; bind only finds it and does no other setup on it.
   */
  @NonNull
  public final RecyclerView postSummaryTaskList;

  @NonNull
  public final FrameLayout safeFamilyContainer;

  @NonNull
  public final FrameLayout safeWebHomeContainer;

  @NonNull
  public final FrameLayout scanContainer;

  @NonNull
  public final FrameLayout webBlogExtrasContainer;

  @NonNull
  public final FrameLayout widgetContainer;

  /**
   * Private, so the only way to get an instance is bind, which checks that each view exists before
   * calling here.
   */
  private MainscreenUiBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout appPrivacyContainer, @NonNull FrameLayout discountContainer,
      @NonNull FrameLayout featuresContainer, @NonNull FrameLayout frameCaptureCamContainer,
      @NonNull FrameLayout frameKidsModeContainer, @NonNull FrameLayout frameRemoveAdsContainer,
      @NonNull FrameLayout frameTrackDataUsageContainer, @NonNull FrameLayout frameVpnContainer,
      @NonNull LinearLayout mainscreen, @NonNull ScrollView mainscreenContainer,
      @NonNull FrameLayout monetizationContainer, @NonNull FrameLayout monetizationContainerSecond,
      @NonNull RecyclerView postSummaryTaskList, @NonNull FrameLayout safeFamilyContainer,
      @NonNull FrameLayout safeWebHomeContainer, @NonNull FrameLayout scanContainer,
      @NonNull FrameLayout webBlogExtrasContainer, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.appPrivacyContainer = appPrivacyContainer;
    this.discountContainer = discountContainer;
    this.featuresContainer = featuresContainer;
    this.frameCaptureCamContainer = frameCaptureCamContainer;
    this.frameKidsModeContainer = frameKidsModeContainer;
    this.frameRemoveAdsContainer = frameRemoveAdsContainer;
    this.frameTrackDataUsageContainer = frameTrackDataUsageContainer;
    this.frameVpnContainer = frameVpnContainer;
    this.mainscreen = mainscreen;
    this.mainscreenContainer = mainscreenContainer;
    this.monetizationContainer = monetizationContainer;
    this.monetizationContainerSecond = monetizationContainerSecond;
    this.postSummaryTaskList = postSummaryTaskList;
    this.safeFamilyContainer = safeFamilyContainer;
    this.safeWebHomeContainer = safeWebHomeContainer;
    this.scanContainer = scanContainer;
    this.webBlogExtrasContainer = webBlogExtrasContainer;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root receives no LayoutParams derived from a parent and is returned
   * unattached.
   */
  @NonNull
  public static MainscreenUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainscreenUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so inflate returns the ScrollView
    // root and not parent; parent still determines the root's LayoutParams before it is added
    // below.
    View root = inflater.inflate(R.layout.mainscreen_ui, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainscreenUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run top to bottom, so only the first missing id is reported; for example, if
    // discount_container and widget_container are both absent, the message names
    // discount_container.
    missingId: {
      id = R.id.app_privacy_container;
      // findViewById searches the whole subtree under rootView, root included, and gives null when
      // the id is not present.
      FrameLayout appPrivacyContainer = rootView.findViewById(id);
      if (appPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.discount_container;
      FrameLayout discountContainer = rootView.findViewById(id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.features_container;
      FrameLayout featuresContainer = rootView.findViewById(id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.frame_capture_cam_container;
      FrameLayout frameCaptureCamContainer = rootView.findViewById(id);
      if (frameCaptureCamContainer == null) {
        break missingId;
      }

      id = R.id.frame_kids_mode_container;
      FrameLayout frameKidsModeContainer = rootView.findViewById(id);
      if (frameKidsModeContainer == null) {
        break missingId;
      }

      id = R.id.frame_remove_ads_container;
      FrameLayout frameRemoveAdsContainer = rootView.findViewById(id);
      if (frameRemoveAdsContainer == null) {
        break missingId;
      }

      id = R.id.frame_track_data_usage_container;
      FrameLayout frameTrackDataUsageContainer = rootView.findViewById(id);
      if (frameTrackDataUsageContainer == null) {
        break missingId;
      }

      id = R.id.frame_vpn_container;
      FrameLayout frameVpnContainer = rootView.findViewById(id);
      if (frameVpnContainer == null) {
        break missingId;
      }

      id = R.id.mainscreen;
      LinearLayout mainscreen = rootView.findViewById(id);
      if (mainscreen == null) {
        break missingId;
      }

      // The root stands in for this field with no lookup; because the cast comes before the
      // monetization_container lookup, a root that is not a ScrollView fails with
      // ClassCastException before the remaining ids are checked.
      ScrollView mainscreenContainer = (ScrollView) rootView;

      id = R.id.monetization_container;
      FrameLayout monetizationContainer = rootView.findViewById(id);
      if (monetizationContainer == null) {
        break missingId;
      }

      id = R.id.monetization_container_second;
      FrameLayout monetizationContainerSecond = rootView.findViewById(id);
      if (monetizationContainerSecond == null) {
        break missingId;
      }

      id = R.id.post_summary_task_list;
      RecyclerView postSummaryTaskList = rootView.findViewById(id);
      if (postSummaryTaskList == null) {
        break missingId;
      }

      id = R.id.safe_family_container;
      FrameLayout safeFamilyContainer = rootView.findViewById(id);
      if (safeFamilyContainer == null) {
        break missingId;
      }

      id = R.id.safe_web_home_container;
      FrameLayout safeWebHomeContainer = rootView.findViewById(id);
      if (safeWebHomeContainer == null) {
        break missingId;
      }

      id = R.id.scan_container;
      FrameLayout scanContainer = rootView.findViewById(id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.web_blog_extras_container;
      FrameLayout webBlogExtrasContainer = rootView.findViewById(id);
      if (webBlogExtrasContainer == null) {
        break missingId;
      }

      id = R.id.widget_container;
      FrameLayout widgetContainer = rootView.findViewById(id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the root is cast a second time to fill the
      // private rootView field.
      return new MainscreenUiBinding((ScrollView) rootView, appPrivacyContainer, discountContainer,
          featuresContainer, frameCaptureCamContainer, frameKidsModeContainer,
          frameRemoveAdsContainer, frameTrackDataUsageContainer, frameVpnContainer, mainscreen,
          mainscreenContainer, monetizationContainer, monetizationContainerSecond,
          postSummaryTaskList, safeFamilyContainer, safeWebHomeContainer, scanContainer,
          webBlogExtrasContainer, widgetContainer);
    }
    // getResourceName maps the int id to its package:id/entry name, so the exception text
    // identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
