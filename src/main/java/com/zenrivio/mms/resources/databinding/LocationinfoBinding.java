/*
 * Binds the nine views of the location info layout to typed fields on a binding whose root is a
 * LinearLayout. The inflate overloads inflate the layout without attaching, optionally add it to
 * the parent, then pass the root to bind. bind looks up every child by ID one after another. On
 * the first one missing, it throws with that view's resource name instead of building a partial
 * binding, so every public field is non-null once a binding exists.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class LocationinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final ImageView locationInfo;

  @NonNull
  public final TextView locationInfoDescOne;

  @NonNull
  public final TextView locationInfoDescTwo;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView maybeLater;

  @NonNull
  public final TextView noOne;

  @NonNull
  public final TextView noTwo;

  /**
   * Private so every instance comes from bind, which guarantees all ten references are present.
   */
  private LocationinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull TextView locationDesc, @NonNull ImageView locationInfo,
      @NonNull TextView locationInfoDescOne, @NonNull TextView locationInfoDescTwo,
      @NonNull TextView locationTitle, @NonNull TextView maybeLater, @NonNull TextView noOne,
      @NonNull TextView noTwo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.locationDesc = locationDesc;
    this.locationInfo = locationInfo;
    this.locationInfoDescOne = locationInfoDescOne;
    this.locationInfoDescTwo = locationInfoDescTwo;
    this.locationTitle = locationTitle;
    this.maybeLater = maybeLater;
    this.noOne = noOne;
    this.noTwo = noTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent, if any, only supplies
    // layout parameters until addView below is called.
    View root = inflater.inflate(R.layout.locationinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationinfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // All nine lookups share one exit: each null result breaks here with id naming the absent
    // view. For instance, if btn_continue and location_desc exist but location_info does not, id
    // is R.id.location_info at the break and the remaining six views are never searched.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.location_desc;
      TextView locationDesc = rootView.findViewById(id);
      if (locationDesc == null) {
        break missingId;
      }

      id = R.id.location_info;
      ImageView locationInfo = rootView.findViewById(id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.location_info_desc_one;
      TextView locationInfoDescOne = rootView.findViewById(id);
      if (locationInfoDescOne == null) {
        break missingId;
      }

      id = R.id.location_info_desc_two;
      TextView locationInfoDescTwo = rootView.findViewById(id);
      if (locationInfoDescTwo == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.maybe_later;
      TextView maybeLater = rootView.findViewById(id);
      if (maybeLater == null) {
        break missingId;
      }

      id = R.id.no_one;
      TextView noOne = rootView.findViewById(id);
      if (noOne == null) {
        break missingId;
      }

      id = R.id.no_two;
      TextView noTwo = rootView.findViewById(id);
      if (noTwo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException rather than the missing-view exception.
      return new LocationinfoBinding((LinearLayout) rootView, btnContinue, locationDesc,
          locationInfo, locationInfoDescOne, locationInfoDescTwo, locationTitle, maybeLater, noOne,
          noTwo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
