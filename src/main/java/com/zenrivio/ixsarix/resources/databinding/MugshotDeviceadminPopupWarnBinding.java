/*
 * Binds the mugshot_deviceadmin_popup_warn layout, a ScrollView root holding five TextViews with
 * ids mugshot_summary1 through mugshot_summary5. Callers either inflate through an overload or
 * pass an existing tree to bind. bind looks up the five views in order and builds the binding only
 * when all are found, so every public field is non-null once construction succeeds.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class MugshotDeviceadminPopupWarnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView mugshotSummary1;

  @NonNull
  public final TextView mugshotSummary2;

  @NonNull
  public final TextView mugshotSummary3;

  @NonNull
  public final TextView mugshotSummary4;

  @NonNull
  public final TextView mugshotSummary5;

  private MugshotDeviceadminPopupWarnBinding(@NonNull ScrollView rootView,
      @NonNull TextView mugshotSummary1, @NonNull TextView mugshotSummary2,
      @NonNull TextView mugshotSummary3, @NonNull TextView mugshotSummary4,
      @NonNull TextView mugshotSummary5) {
    this.rootView = rootView;
    this.mugshotSummary1 = mugshotSummary1;
    this.mugshotSummary2 = mugshotSummary2;
    this.mugshotSummary3 = mugshotSummary3;
    this.mugshotSummary4 = mugshotSummary4;
    this.mugshotSummary5 = mugshotSummary5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MugshotDeviceadminPopupWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MugshotDeviceadminPopupWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by hand afterward. Passing true
    // with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.mugshot_deviceadmin_popup_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MugshotDeviceadminPopupWarnBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if only mugshot_summary3 is absent, views 1
      // and 2 are found, the break leaves id at mugshot_summary3, and views 4 and 5 are never
      // searched.
      id = R.id.mugshot_summary1;
      TextView mugshotSummary1 = rootView.findViewById(id);
      if (mugshotSummary1 == null) {
        break missingId;
      }

      id = R.id.mugshot_summary2;
      TextView mugshotSummary2 = rootView.findViewById(id);
      if (mugshotSummary2 == null) {
        break missingId;
      }

      id = R.id.mugshot_summary3;
      TextView mugshotSummary3 = rootView.findViewById(id);
      if (mugshotSummary3 == null) {
        break missingId;
      }

      id = R.id.mugshot_summary4;
      TextView mugshotSummary4 = rootView.findViewById(id);
      if (mugshotSummary4 == null) {
        break missingId;
      }

      id = R.id.mugshot_summary5;
      TextView mugshotSummary5 = rootView.findViewById(id);
      if (mugshotSummary5 == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new MugshotDeviceadminPopupWarnBinding((ScrollView) rootView, mugshotSummary1,
          mugshotSummary2, mugshotSummary3, mugshotSummary4, mugshotSummary5);
    }
    // getResourceName turns the numeric id into a package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
