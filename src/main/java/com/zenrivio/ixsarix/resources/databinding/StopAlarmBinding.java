/*
 * Binds the stop_alarm layout, holding its two images, the stop button and the RelativeLayout
 * root. inflate inflates the layout, attaches it to parent only when asked, and hands it to bind.
 * bind looks up the three children by id, stops at the first one that is absent, and then builds
 * the binding. The root is exposed both through getRoot and as stopAlarm.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class StopAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgAlarmBell;

  @NonNull
  public final ImageView imgBanner;

  /**
   * This is the same object as root; bind takes it from a cast of rootView rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout stopAlarm;

  @NonNull
  public final Button stopButton;

  private StopAlarmBinding(@NonNull RelativeLayout root, @NonNull ImageView imgAlarmBell,
      @NonNull ImageView imgBanner, @NonNull RelativeLayout stopAlarm, @NonNull Button stopButton) {
    this.root = root;
    this.imgAlarmBell = imgAlarmBell;
    this.imgBanner = imgBanner;
    this.stopAlarm = stopAlarm;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StopAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachToRoot is false; attaching happens below and needs
    // a non-null parent when requested.
    View root = inflater.inflate(R.layout.stop_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopAlarmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgAlarmBell;
      ImageView imgAlarmBell = rootView.findViewById(R.id.imgAlarmBell);
      if (imgAlarmBell == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = rootView.findViewById(R.id.imgBanner);
      if (imgBanner == null) {
        break missingId;
      }

      // The cast comes after the two image lookups. A root that is not a RelativeLayout but
      // contains both images throws ClassCastException here, while a missing image is reported
      // first.
      RelativeLayout stopAlarm = (RelativeLayout) rootView;

      id = R.id.stop_button;
      Button stopButton = rootView.findViewById(R.id.stop_button);
      if (stopButton == null) {
        break missingId;
      }

      return new StopAlarmBinding((RelativeLayout) rootView, imgAlarmBell, imgBanner, stopAlarm,
          stopButton);
    }
    // Converts the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
