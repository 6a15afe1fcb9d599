/*
 * Binds the assistant_ba_time layout, whose root is a TimePanel, to typed fields for its status,
 * battery, tip and clock views. The hour1 to hour3, min1 and min2 slots are included anim_number
 * layouts, so bind finds each slot's root view and hands it to AnimNumberBinding.bind, storing a
 * full child binding rather than a raw view. bind walks fifteen ids in a fixed order and either
 * returns a binding with every field set or throws for the first id it cannot resolve. The
 * remain_time slot of AssistantBoSlidingDownPanelBinding is bound through this class's bind, so
 * these rules apply there too.
 */
package com.zenrivio.assistant.resources.databinding;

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

import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.ui.TimePanel;

public final class AssistantBaTimeBinding implements ViewBinding {
  @NonNull
  private final TimePanel rootView;

  @NonNull
  public final ImageView baBattery;

  @NonNull
  public final TextView baStatus;

  @NonNull
  public final RelativeLayout baTime;

  @NonNull
  public final TextView baTip;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextView hour;

  /**
   * Holds a nested binding, not a view; its root is reached through hour1.getRoot() and its digit
   * TextViews through base and next.
   */
  @NonNull
  public final AnimNumberBinding hour1;

  @NonNull
  public final AnimNumberBinding hour2;

  @NonNull
  public final AnimNumberBinding hour3;

  @NonNull
  public final LinearLayout hours;

  @NonNull
  public final TextView min;

  /**
   * min1 and min2 follow the same nested pattern as the hour slots, each a separate
   * AnimNumberBinding with its own base and next views.
   */
  @NonNull
  public final AnimNumberBinding min1;

  @NonNull
  public final AnimNumberBinding min2;

  @NonNull
  public final LinearLayout mins;

  @NonNull
  public final TextView placeHolder;

  private AssistantBaTimeBinding(@NonNull TimePanel rootView, @NonNull ImageView baBattery,
      @NonNull TextView baStatus, @NonNull RelativeLayout baTime, @NonNull TextView baTip,
      @NonNull TextView colon, @NonNull TextView hour, @NonNull AnimNumberBinding hour1,
      @NonNull AnimNumberBinding hour2, @NonNull AnimNumberBinding hour3,
      @NonNull LinearLayout hours, @NonNull TextView min, @NonNull AnimNumberBinding min1,
      @NonNull AnimNumberBinding min2, @NonNull LinearLayout mins,
      @NonNull TextView placeHolder) {
    this.rootView = rootView;
    this.baBattery = baBattery;
    this.baStatus = baStatus;
    this.baTime = baTime;
    this.baTip = baTip;
    this.colon = colon;
    this.hour = hour;
    this.hour1 = hour1;
    this.hour2 = hour2;
    this.hour3 = hour3;
    this.hours = hours;
    this.min = min;
    this.min1 = min1;
    this.min2 = min2;
    this.mins = mins;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public TimePanel getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantBaTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantBaTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while leaving
    // attachment to the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.assistant_ba_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantBaTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The block exits at the first null lookup, so with everything up to hour present but hour1
    // absent, id holds R.id.hour1 and the later lookups are never made.
    missingId: {
      id = R.id.ba_battery;
      ImageView baBattery = rootView.findViewById(id);
      if (baBattery == null) {
        break missingId;
      }

      id = R.id.ba_status;
      TextView baStatus = rootView.findViewById(id);
      if (baStatus == null) {
        break missingId;
      }

      id = R.id.ba_time;
      RelativeLayout baTime = rootView.findViewById(id);
      if (baTime == null) {
        break missingId;
      }

      id = R.id.ba_tip;
      TextView baTip = rootView.findViewById(id);
      if (baTip == null) {
        break missingId;
      }

      id = R.id.colon;
      TextView colon = rootView.findViewById(id);
      if (colon == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour1;
      View hour1 = rootView.findViewById(id);
      if (hour1 == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own exception naming base or next rather than
      // hour1; that bind also requires the included root to be an AnimNumber because of its cast.
      AnimNumberBinding binding_hour1 = AnimNumberBinding.bind(hour1);

      id = R.id.hour2;
      View hour2 = rootView.findViewById(id);
      if (hour2 == null) {
        break missingId;
      }
      AnimNumberBinding binding_hour2 = AnimNumberBinding.bind(hour2);

      id = R.id.hour3;
      View hour3 = rootView.findViewById(id);
      if (hour3 == null) {
        break missingId;
      }
      AnimNumberBinding binding_hour3 = AnimNumberBinding.bind(hour3);

      id = R.id.hours;
      LinearLayout hours = rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min1;
      View min1 = rootView.findViewById(id);
      if (min1 == null) {
        break missingId;
      }
      AnimNumberBinding binding_min1 = AnimNumberBinding.bind(min1);

      id = R.id.min2;
      View min2 = rootView.findViewById(id);
      if (min2 == null) {
        break missingId;
      }
      AnimNumberBinding binding_min2 = AnimNumberBinding.bind(min2);

      id = R.id.mins;
      LinearLayout mins = rootView.findViewById(id);
      if (mins == null) {
        break missingId;
      }

      id = R.id.place_holder;
      TextView placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      // The cast makes bind valid only on a TimePanel root; any other root type raises
      // ClassCastException.
      return new AssistantBaTimeBinding((TimePanel) rootView, baBattery, baStatus, baTime, baTip,
          colon, hour, binding_hour1, binding_hour2, binding_hour3, hours, min, binding_min1,
          binding_min2, mins, placeHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
