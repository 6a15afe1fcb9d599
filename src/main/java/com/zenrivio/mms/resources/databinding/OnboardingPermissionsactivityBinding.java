/*
 * Binds the onboarding permissions layout to typed fields so that callers reach its views without
 * doing their own lookups. A caller either calls inflate, which inflates
 * R.layout.onboarding_permissionsactivity and hands the root to bind, or calls bind directly on a
 * view tree that is already inflated. bind looks up each of the twenty-eight required child views
 * by ID in a fixed order. It then passes them, with the root cast to LinearLayout, to the private
 * constructor, so every public field of a built instance is non-null. The first ID that is not
 * found stops the lookup and raises an exception naming that ID.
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

/**
 * Holds one final reference per bound view, and instances come only from bind because the
 * constructor is private, so the views behind the fields never change after binding.
 */
public final class OnboardingPermissionsactivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds whatever view was passed to bind, after
   * bind has checked all child IDs and cast the view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accessibilityButton;

  @NonNull
  public final RelativeLayout accessibilityContainer;

  /**
   * The four divider fields are typed as plain View, so bind accepts any view class under those
   * IDs, whereas a typed field such as a RelativeLayout button fails if its ID belongs to a view
   * of another class.
   */
  @NonNull
  public final View dividerDrawOverlay;

  @NonNull
  public final View dividerLocation;

  @NonNull
  public final View dividerNotification;

  @NonNull
  public final View dividerStorage;

  @NonNull
  public final RelativeLayout drawOverlayButton;

  @NonNull
  public final RelativeLayout drawOverlayContainer;

  @NonNull
  public final ImageView imageAccessibility;

  @NonNull
  public final ImageView imageDrawOverlay;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final ImageView imageStorage;

  @NonNull
  public final RelativeLayout locationButton;

  @NonNull
  public final RelativeLayout locationContainer;

  @NonNull
  public final TextView locationInfoDesc;

  @NonNull
  public final RelativeLayout notificationButton;

  @NonNull
  public final RelativeLayout notificationContainer;

  @NonNull
  public final TextView onboardingPermissionTitle;

  @NonNull
  public final TextView onboardingReselectProfileText;

  @NonNull
  public final LinearLayout selectProfileLayout;

  @NonNull
  public final RelativeLayout storageButton;

  @NonNull
  public final RelativeLayout storageContainer;

  @NonNull
  public final TextView textviewAccessibility;

  @NonNull
  public final TextView textviewDrawOverlay;

  @NonNull
  public final TextView textviewLocation;

  @NonNull
  public final TextView textviewNotification;

  @NonNull
  public final TextView textviewStorage;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so the non-null
   * fields rest on bind having tested every lookup before calling it.
   */
  private OnboardingPermissionsactivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accessibilityButton, @NonNull RelativeLayout accessibilityContainer,
      @NonNull View dividerDrawOverlay, @NonNull View dividerLocation,
      @NonNull View dividerNotification, @NonNull View dividerStorage,
      @NonNull RelativeLayout drawOverlayButton, @NonNull RelativeLayout drawOverlayContainer,
      @NonNull ImageView imageAccessibility, @NonNull ImageView imageDrawOverlay,
      @NonNull ImageView imageLocation, @NonNull ImageView imageNotification,
      @NonNull ImageView imageStorage, @NonNull RelativeLayout locationButton,
      @NonNull RelativeLayout locationContainer, @NonNull TextView locationInfoDesc,
      @NonNull RelativeLayout notificationButton, @NonNull RelativeLayout notificationContainer,
      @NonNull TextView onboardingPermissionTitle, @NonNull TextView onboardingReselectProfileText,
      @NonNull LinearLayout selectProfileLayout, @NonNull RelativeLayout storageButton,
      @NonNull RelativeLayout storageContainer, @NonNull TextView textviewAccessibility,
      @NonNull TextView textviewDrawOverlay, @NonNull TextView textviewLocation,
      @NonNull TextView textviewNotification, @NonNull TextView textviewStorage) {
    this.rootView = rootView;
    this.accessibilityButton = accessibilityButton;
    this.accessibilityContainer = accessibilityContainer;
    this.dividerDrawOverlay = dividerDrawOverlay;
    this.dividerLocation = dividerLocation;
    this.dividerNotification = dividerNotification;
    this.dividerStorage = dividerStorage;
    this.drawOverlayButton = drawOverlayButton;
    this.drawOverlayContainer = drawOverlayContainer;
    this.imageAccessibility = imageAccessibility;
    this.imageDrawOverlay = imageDrawOverlay;
    this.imageLocation = imageLocation;
    this.imageNotification = imageNotification;
    this.imageStorage = imageStorage;
    this.locationButton = locationButton;
    this.locationContainer = locationContainer;
    this.locationInfoDesc = locationInfoDesc;
    this.notificationButton = notificationButton;
    this.notificationContainer = notificationContainer;
    this.onboardingPermissionTitle = onboardingPermissionTitle;
    this.onboardingReselectProfileText = onboardingReselectProfileText;
    this.selectProfileLayout = selectProfileLayout;
    this.storageButton = storageButton;
    this.storageContainer = storageContainer;
    this.textviewAccessibility = textviewAccessibility;
    this.textviewDrawOverlay = textviewDrawOverlay;
    this.textviewLocation = textviewLocation;
    this.textviewNotification = textviewNotification;
    this.textviewStorage = textviewStorage;
  }

  /**
   * Returns the same view that bind received, which is the view a caller adds to the screen; the
   * child fields all sit somewhere inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and LayoutInflater drops any layout
   * params the XML gives the root; the caller must place getRoot() itself.
   */
  @NonNull
  public static OnboardingPermissionsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPermissionsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, while still passing parent so that LayoutInflater
    // can build layout params of the parent's type for the root; attaching is done by hand below,
    // which keeps root as the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.onboarding_permissionsactivity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child view is missing, the inflated layout has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, rootView included, and the lookups run in
   * field order, so when several IDs are absent the exception names only the first of them.
   */
  @NonNull
  public static OnboardingPermissionsactivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
    int id;
    // For example, if only divider_location is missing, the first four lookups succeed, id holds
    // R.id.divider_location when the break runs, and the message ends with that ID's resource name
    // in package:id/divider_location form.
    missingId: {
      id = R.id.accessibility_button;
      // The generic findViewById casts to the declared type on assignment, so a view that has this
      // ID but a different class throws ClassCastException here instead of taking the missing-ID
      // path.
      RelativeLayout accessibilityButton = rootView.findViewById(id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.accessibility_container;
      RelativeLayout accessibilityContainer = rootView.findViewById(id);
      if (accessibilityContainer == null) {
        break missingId;
      }

      id = R.id.divider_draw_overlay;
      View dividerDrawOverlay = rootView.findViewById(id);
      if (dividerDrawOverlay == null) {
        break missingId;
      }

      id = R.id.divider_location;
      View dividerLocation = rootView.findViewById(id);
      if (dividerLocation == null) {
        break missingId;
      }

      id = R.id.divider_notification;
      View dividerNotification = rootView.findViewById(id);
      if (dividerNotification == null) {
        break missingId;
      }

      id = R.id.divider_storage;
      View dividerStorage = rootView.findViewById(id);
      if (dividerStorage == null) {
        break missingId;
      }

      id = R.id.draw_overlay_button;
      RelativeLayout drawOverlayButton = rootView.findViewById(id);
      if (drawOverlayButton == null) {
        break missingId;
      }

      id = R.id.draw_overlay_container;
      RelativeLayout drawOverlayContainer = rootView.findViewById(id);
      if (drawOverlayContainer == null) {
        break missingId;
      }

      id = R.id.image_accessibility;
      ImageView imageAccessibility = rootView.findViewById(id);
      if (imageAccessibility == null) {
        break missingId;
      }

      id = R.id.image_draw_overlay;
      ImageView imageDrawOverlay = rootView.findViewById(id);
      if (imageDrawOverlay == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_notification;
      ImageView imageNotification = rootView.findViewById(id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.image_storage;
      ImageView imageStorage = rootView.findViewById(id);
      if (imageStorage == null) {
        break missingId;
      }

      id = R.id.location_button;
      RelativeLayout locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_container;
      RelativeLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_info_desc;
      TextView locationInfoDesc = rootView.findViewById(id);
      if (locationInfoDesc == null) {
        break missingId;
      }

      id = R.id.notification_button;
      RelativeLayout notificationButton = rootView.findViewById(id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notification_container;
      RelativeLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_permission_title;
      TextView onboardingPermissionTitle = rootView.findViewById(id);
      if (onboardingPermissionTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_reselect_profile_text;
      TextView onboardingReselectProfileText = rootView.findViewById(id);
      if (onboardingReselectProfileText == null) {
        break missingId;
      }

      id = R.id.select_profile_layout;
      LinearLayout selectProfileLayout = rootView.findViewById(id);
      if (selectProfileLayout == null) {
        break missingId;
      }

      id = R.id.storage_button;
      RelativeLayout storageButton = rootView.findViewById(id);
      if (storageButton == null) {
        break missingId;
      }

      id = R.id.storage_container;
      RelativeLayout storageContainer = rootView.findViewById(id);
      if (storageContainer == null) {
        break missingId;
      }

      id = R.id.textview_accessibility;
      TextView textviewAccessibility = rootView.findViewById(id);
      if (textviewAccessibility == null) {
        break missingId;
      }

      id = R.id.textview_draw_overlay;
      TextView textviewDrawOverlay = rootView.findViewById(id);
      if (textviewDrawOverlay == null) {
        break missingId;
      }

      id = R.id.textview_location;
      TextView textviewLocation = rootView.findViewById(id);
      if (textviewLocation == null) {
        break missingId;
      }

      id = R.id.textview_notification;
      TextView textviewNotification = rootView.findViewById(id);
      if (textviewNotification == null) {
        break missingId;
      }

      id = R.id.textview_storage;
      TextView textviewStorage = rootView.findViewById(id);
      if (textviewStorage == null) {
        break missingId;
      }

      // The root cast runs only once every lookup has succeeded, so a root that is not a
      // LinearLayout but also lacks a child still gets the missing-ID error first.
      return new OnboardingPermissionsactivityBinding((LinearLayout) rootView, accessibilityButton,
          accessibilityContainer, dividerDrawOverlay, dividerLocation, dividerNotification,
          dividerStorage, drawOverlayButton, drawOverlayContainer, imageAccessibility,
          imageDrawOverlay, imageLocation, imageNotification, imageStorage, locationButton,
          locationContainer, locationInfoDesc, notificationButton, notificationContainer,
          onboardingPermissionTitle, onboardingReselectProfileText, selectProfileLayout,
          storageButton, storageContainer, textviewAccessibility, textviewDrawOverlay,
          textviewLocation, textviewNotification, textviewStorage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so that the message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
