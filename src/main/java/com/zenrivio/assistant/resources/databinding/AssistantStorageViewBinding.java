/*
 * Binds the views of the assistant_storage_view layout, two ImageViews, a TextView and a
 * placeholder View under a RelativeLayout root, to typed fields. inflate creates the layout and
 * passes its root to bind. bind finds the four children by ID and throws with the name of the
 * first one it cannot find. When all four are found it returns an instance with final references
 * to them and the root.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantStorageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icWarn;

  @NonNull
  public final TextView lable;

  /**
   * Typed as View, so whatever class the layout uses for this ID is accepted.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final ImageView scIcon;

  private AssistantStorageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icWarn,
      @NonNull TextView lable, @NonNull View placeholder, @NonNull ImageView scIcon) {
    this.rootView = rootView;
    this.icWarn = icWarn;
    this.lable = lable;
    this.placeholder = placeholder;
    this.scIcon = scIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantStorageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantStorageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a non-null parent only influences its
    // layout params here.
    View root = inflater.inflate(R.layout.assistant_storage_view, parent, false);
    // This branch calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantStorageViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // Lookups run in field order, so when ic_warn and sc_icon are both absent the error names
    // ic_warn.
    missingId: {
      id = R.id.ic_warn;
      ImageView icWarn = rootView.findViewById(id);
      if (icWarn == null) {
        break missingId;
      }

      id = R.id.lable;
      TextView lable = rootView.findViewById(id);
      if (lable == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.sc_icon;
      ImageView scIcon = rootView.findViewById(id);
      if (scIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all lookups have
      // succeeded.
      return new AssistantStorageViewBinding((RelativeLayout) rootView, icWarn, lable, placeholder,
          scIcon);
    }
    // id holds the ID that broke out of the block, and its full resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
