/*
 * Gives typed access to the dark web scan progress layout. inflate builds the view tree, and bind
 * looks up the scan text and the included animation layout, wrapping the include in its own
 * AnimationLayoutBinding. The root must be a RelativeLayout, and a missing view makes bind throw a
 * NullPointerException that names the resource.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.identity.R;

public final class FragmentDarkwebScanProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView darkWebScanText;

  @NonNull
  public final AnimationLayoutBinding imgDarkWebScan;

  private FragmentDarkwebScanProgressBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView darkWebScanText, @NonNull AnimationLayoutBinding imgDarkWebScan) {
    this.rootLayout = rootLayout;
    this.darkWebScanText = darkWebScanText;
    this.imgDarkWebScan = imgDarkWebScan;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDarkwebScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarkwebScanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_darkweb_scan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarkwebScanProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view and leaves id set to that view's ID for
    // the error message.
    missingId: {
      id = R.id.darkWebScanText;
      TextView darkWebScanText = rootView.findViewById(id);
      if (darkWebScanText == null) {
        break missingId;
      }

      id = R.id.imgDarkWebScan;
      View imgDarkWebScan = rootView.findViewById(id);
      if (imgDarkWebScan == null) {
        break missingId;
      }
      // The include's root is bound as a nested binding, so its inner views are reached through
      // imgDarkWebScan.
      AnimationLayoutBinding binding_imgDarkWebScan = AnimationLayoutBinding.bind(imgDarkWebScan);

      return new FragmentDarkwebScanProgressBinding((RelativeLayout) rootView, darkWebScanText,
          binding_imgDarkWebScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
