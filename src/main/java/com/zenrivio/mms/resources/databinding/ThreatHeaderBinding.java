/*
 * Wraps the threat_header layout, a LinearLayout root that holds one TextView exposed as
 * threatHeader. bind looks that view up and then either builds the object or throws a
 * NullPointerException naming the missing ID. The inflate overloads create the tree first and then
 * call bind.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class ThreatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView threatHeader;

  private ThreatHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView threatHeader) {
    this.rootView = rootView;
    this.threatHeader = threatHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so attachToParent set to true requires a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.threat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.threat_header;
      TextView threatHeader = rootView.findViewById(id);
      if (threatHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the text view is found, so a missing view is
      // reported before a wrong root type would raise ClassCastException.
      return new ThreatHeaderBinding((LinearLayout) rootView, threatHeader);
    }
    // id holds the threat_header ID that was not found, and getResourceName expands it to the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
