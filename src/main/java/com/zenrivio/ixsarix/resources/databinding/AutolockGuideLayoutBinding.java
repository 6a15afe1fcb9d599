/*
 * Wraps the autolock_guide_layout layout, whose LinearLayout root contains two Buttons, title and
 * description TextViews, an icon ImageView and a LinearLayout found under the autolock_guide id.
 * inflate builds the tree and passes it to bind, which finds each child by id and returns a
 * binding only when all are present, otherwise throwing with the first missing id. The root
 * appears twice: as the private field behind getRoot and as the public autolockGuideContentView,
 * both set from the same rootView.
 */
package com.zenrivio.ixsarix.resources.databinding;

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

import com.zenrivio.ixsarix.resources.R;

public final class AutolockGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button autolockCenterBtn;

  @NonNull
  public final TextView autolockDesc;

  /**
   * Found by id like the other children, so it is separate from autolockGuideContentView unless
   * the root itself carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout autolockGuide;

  /**
   * Refers to the same object as the private root field, not to a child.
   */
  @NonNull
  public final LinearLayout autolockGuideContentView;

  @NonNull
  public final ImageView autolockIcon;

  @NonNull
  public final Button autolockNotNow;

  @NonNull
  public final TextView autolockTitle;

  /**
   * Private so that bind is the only caller and each field has been checked before use.
   */
  private AutolockGuideLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button autolockCenterBtn, @NonNull TextView autolockDesc,
      @NonNull LinearLayout autolockGuide, @NonNull LinearLayout autolockGuideContentView,
      @NonNull ImageView autolockIcon, @NonNull Button autolockNotNow,
      @NonNull TextView autolockTitle) {
    this.rootLayout = rootLayout;
    this.autolockCenterBtn = autolockCenterBtn;
    this.autolockDesc = autolockDesc;
    this.autolockGuide = autolockGuide;
    this.autolockGuideContentView = autolockGuideContentView;
    this.autolockIcon = autolockIcon;
    this.autolockNotNow = autolockNotNow;
    this.autolockTitle = autolockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AutolockGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutolockGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so that inflate returns the layout root and not the parent, and
    // addView attaches afterwards on request; bind then always receives the LinearLayout it casts
    // below.
    View root = inflater.inflate(R.layout.autolock_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutolockGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when a break runs it still holds the id that returned
      // null; checks run centerBtn, desc, guide, icon, notNow, title.
      id = R.id.autolock_centerBtn;
      Button autolockCenterBtn = rootView.findViewById(id);
      if (autolockCenterBtn == null) {
        break missingId;
      }

      id = R.id.autolock_desc;
      TextView autolockDesc = rootView.findViewById(id);
      if (autolockDesc == null) {
        break missingId;
      }

      id = R.id.autolock_guide;
      LinearLayout autolockGuide = rootView.findViewById(id);
      if (autolockGuide == null) {
        break missingId;
      }

      // Taken from rootView by a cast, not looked up, so it needs no null check; if the root is
      // not a LinearLayout the cast throws ClassCastException here, after the first three lookups
      // have passed.
      LinearLayout autolockGuideContentView = (LinearLayout) rootView;

      id = R.id.autolock_icon;
      ImageView autolockIcon = rootView.findViewById(id);
      if (autolockIcon == null) {
        break missingId;
      }

      id = R.id.autolock_notNow;
      Button autolockNotNow = rootView.findViewById(id);
      if (autolockNotNow == null) {
        break missingId;
      }

      id = R.id.autolock_title;
      TextView autolockTitle = rootView.findViewById(id);
      if (autolockTitle == null) {
        break missingId;
      }

      // The same rootView fills both the private root and autolockGuideContentView.
      return new AutolockGuideLayoutBinding((LinearLayout) rootView, autolockCenterBtn,
          autolockDesc, autolockGuide, autolockGuideContentView, autolockIcon, autolockNotNow,
          autolockTitle);
    }
    // Turns the failing id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
