/*
 * Wraps the RelativeLayout-rooted sf_device_list layout and exposes its profile age and name
 * texts, profile image and a radio button. Both inflate overloads inflate without attaching and
 * end in bind. bind checks the four views in the order age, image, name, radio button and throws a
 * NullPointerException for the first one it cannot find. A returned binding therefore has all four
 * set.
 */
package com.zenrivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.android.R;

public final class SfDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView profileAge;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final RadioButton radioButton1;

  private SfDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull TextView profileAge,
      @NonNull ImageView profileImage, @NonNull TextView profileName,
      @NonNull RadioButton radioButton1) {
    this.rootView = rootView;
    this.profileAge = profileAge;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.radioButton1 = radioButton1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_device_list, parent, false);
    // With attachToParent true, the root is added as the parent's last child, so parent must be
    // non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so the error below names whichever of the four views
      // was missing first.
      id = R.id.profile_age;
      TextView profileAge = rootView.findViewById(id);
      if (profileAge == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      // Built only once all four lookups succeed; the root must be a RelativeLayout for the cast.
      return new SfDeviceListBinding((RelativeLayout) rootView, profileAge, profileImage,
          profileName, radioButton1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
