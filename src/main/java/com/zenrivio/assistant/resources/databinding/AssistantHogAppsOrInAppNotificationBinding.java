/*
 * Inflates a layout straight into a caller-supplied parent and uses that parent as the binding
 * root, exposing the hog apps, notable apps and in-app notification views. There is no parentless
 * inflate here. The views are always added to parent, and bind then searches parent for them. bind
 * throws NullPointerException naming the first of the three ids it cannot find.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.ui.HogAppsView;
import com.zenrivio.assistant.ui.InAppNotificationView;
import com.zenrivio.assistant.ui.NotableAppsView;

public final class AssistantHogAppsOrInAppNotificationBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, because the root is whatever container the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HogAppsView hogapps;

  @NonNull
  public final NotableAppsView notableapps;

  @NonNull
  public final InAppNotificationView notificationview;

  private AssistantHogAppsOrInAppNotificationBinding(@NonNull View rootView,
      @NonNull HogAppsView hogapps, @NonNull NotableAppsView notableapps,
      @NonNull InAppNotificationView notificationview) {
    this.rootView = rootView;
    this.hogapps = hogapps;
    this.notableapps = notableapps;
    this.notificationview = notificationview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantHogAppsOrInAppNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required: the views are added to it and bind searches it. A null parent is
    // rejected before inflating, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views to parent. Its return value is ignored and parent is
    // bound instead, so if parent already holds a view with one of these ids, findViewById may
    // return that view.
    inflater.inflate(R.layout.assistant_hog_apps_or_in_app_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static AssistantHogAppsOrInAppNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows the current lookup, so the exception names the first missing view among hogapps,
    // notableapps and notificationview.
    missingId: {
      id = R.id.hogapps;
      HogAppsView hogapps = rootView.findViewById(id);
      if (hogapps == null) {
        break missingId;
      }

      id = R.id.notableapps;
      NotableAppsView notableapps = rootView.findViewById(id);
      if (notableapps == null) {
        break missingId;
      }

      id = R.id.notificationview;
      InAppNotificationView notificationview = rootView.findViewById(id);
      if (notificationview == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View can serve as root once the three children are
      // found.
      return new AssistantHogAppsOrInAppNotificationBinding(rootView, hogapps, notableapps,
          notificationview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
