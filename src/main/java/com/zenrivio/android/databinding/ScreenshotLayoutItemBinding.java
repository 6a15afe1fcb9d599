/*
 * Wraps the RelativeLayout-rooted screenshot_layout_item layout and its single image view,
 * img_screenshot. inflate inflates the layout without attaching, adds it to the parent only when
 * asked, and then calls bind. bind throws a NullPointerException naming img_screenshot if that
 * view is absent.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class ScreenshotLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgScreenshot;

  private ScreenshotLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgScreenshot) {
    this.rootView = rootView;
    this.imgScreenshot = imgScreenshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching is done by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.screenshot_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_screenshot;
      ImageView imgScreenshot = rootView.findViewById(id);
      if (imgScreenshot == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws a
      // ClassCastException.
      return new ScreenshotLayoutItemBinding((RelativeLayout) rootView, imgScreenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
